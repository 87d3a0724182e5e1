/*
 * Checks several painting and helper classes by drawing into small BufferedImages and reading
 * pixels back. StyledShape must fill and outline its shape and restore the color and paint of the
 * Graphics2D. DirectionArrowIcon must point toward the side named by its direction code.
 * EdgeCollector keeps only edges going one level forward from collected nodes, and
 * DropTargetSupport converts dropped data of its own flavor and passes it to a consumer.
 */
package app.realizer;

import static org.junit.Assert.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import app.graph.GraphEdge;
import app.graph.GraphNode;

public class PaintingAndHelpersTest {
  @Test
  public void styledShapePaintsFillAndOutlineAndRestoresTheGraphics() {
    final BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
    final Graphics2D graphics = image.createGraphics();
    graphics.setColor(Color.green);
    final StyledShape shape = new StyledShape(new Rectangle(10, 10, 20, 20), Color.red, null, Color.blue, new BasicStroke(2.5f));
    // Bounds grow by 3 on each side for the 2.5 stroke: x 10 becomes 7 and width 20 becomes 26.
    assertEquals(new Rectangle(7, 7, 26, 26), shape.getBounds());
    shape.paint(graphics);
    assertEquals(Color.red.getRGB(), image.getRGB(20, 20));
    assertEquals(Color.blue.getRGB(), image.getRGB(10, 20));
    // The pixel at (20,20) gets the fill, (10,20) lies on the outline, and (2,2) outside the shape
    // keeps the image's initial black.
    assertEquals(Color.black.getRGB(), image.getRGB(2, 2));
    // Painting restores the color that was set before the call.
    assertEquals(Color.green, graphics.getColor());

    // Without a fill color only the outline is drawn, so the black background shows through at the
    // center.
    shape.setFillColor(null);
    graphics.setColor(Color.black);
    graphics.fillRect(0, 0, 40, 40);
    shape.paint(graphics);
    assertEquals(Color.black.getRGB(), image.getRGB(20, 20));
    assertEquals(Color.blue.getRGB(), image.getRGB(10, 20));

    final GradientPaint gradient = new GradientPaint(0, 0, Color.red, 40, 0, Color.blue);
    graphics.setColor(Color.white);
    graphics.setPaint(gradient);
    new StyledShape(new Rectangle(10, 10, 20, 20), Color.white).paint(graphics);
    assertEquals(Color.white.getRGB(), image.getRGB(20, 20));
    // The shape's own white is used for painting, and afterwards the gradient paint object itself
    // is back in the graphics, not merely a color.
    assertSame(gradient, graphics.getPaint());
  }

  @Test
  public void arrowIconPointsItsWay() {
    final byte[] directions = {4, 8, 2, 1};
    // For each direction code, tips and tails list the expected tip pixel and the opposite pixel;
    // each pair mirrors the other about (8,8).
    final int[][] tips = {{13, 8}, {3, 8}, {8, 13}, {8, 3}};
    final int[][] tails = {{3, 8}, {13, 8}, {8, 3}, {8, 13}};
    for (int i = 0; i < directions.length; ++i) {
      final BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
      final Graphics2D graphics = image.createGraphics();
      new DirectionArrowIcon(null, directions[i]).paintIcon(null, graphics, 0, 0);
      assertNotEquals("tip " + i, Color.white.getRGB(), image.getRGB(tips[i][0], tips[i][1]));
      assertEquals("tail " + i, Color.white.getRGB(), image.getRGB(tails[i][0], tails[i][1]));
      // Corner (0,0) stays black, so the icon leaves the image outside the arrow as it was.
      assertEquals(Color.black.getRGB(), image.getRGB(0, 0));
    }
  }

  @Test
  public void edgeCollectorKeepsOnlyEdgesOneLevelForward() {
    final GraphNode a = new GraphNode();
    final GraphNode b = new GraphNode();
    final GraphNode c = new GraphNode();
    final GraphNode outside = new GraphNode();
    final Set nodes = new HashSet();
    final List selected = new ArrayList();
    final EdgeCollector collector = new EdgeCollector(nodes, selected);
    collector.addNode(a);
    collector.addTargetNode(a, new GraphEdge(a, b), b, 1);
    // Collected levels are a at 0, b at 1 and c at 2.
    collector.addTargetNode(b, new GraphEdge(b, c), c, 2);
    final GraphEdge forward = new GraphEdge(b, c);
    final GraphEdge same = new GraphEdge(c, c);
    final GraphEdge back = new GraphEdge(c, b);
    final GraphEdge skip = new GraphEdge(a, c);
    final GraphEdge away = new GraphEdge(b, outside);
    for (GraphEdge edge : new GraphEdge[] {forward, same, back, skip, away}) {
      collector.recordEdge((GraphNode)edge.source(), edge, (GraphNode)edge.target(), 0);
    }
    selected.add(new GraphEdge(a, b));
    assertTrue(collector.commitEdges(0));
    assertEquals(2, selected.size());
    // The pre-selected edge stays at index 0 and commit appends only forward.
    assertSame(forward, selected.get(1));
    assertTrue(collector.commitEdges(0));
    // A second commit appends nothing, though it still returns true.
    assertEquals(2, selected.size());
  }

  @Test
  public void dropSupportHandsOnDataOfItsFlavor() {
    final List received = new ArrayList();
    final DropTargetSupport support = new DropTargetSupport(DataFlavor.stringFlavor, received::add);
    final TransferDropHandler handler = (TransferDropHandler)support.getListener();
    assertFalse(handler.rejectDrag(null));
    // A string transferable matches the string flavor, so it is converted and handed to the
    // consumer once.
    assertEquals("text", handler.convertTransferable(new StringSelection("text")));
    assertEquals(1, received.size());
    final DropTargetSupport images = new DropTargetSupport(DataFlavor.imageFlavor, received::add);
    // With the image flavor the same transferable gives null and the consumer is not called.
    assertNull(((TransferDropHandler)images.getListener()).convertTransferable(new StringSelection("text")));
    assertEquals(1, received.size());
  }
}
