/*
 * Tests Port and the geometry of the node frame it sits on. Two 20 by 20 node frames at (100,50)
 * and (300,200) are joined by an edge; ports attached to the edge are placed as offsets from their
 * node's frame corner, move the edge bounds, and are hit-tested and painted only while the edge is
 * selected. Other tests write and read port state through object streams and check
 * NodeView.findIntersection.
 */
package app.realizer;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import z.io.BadVersionException;

public class PortTest {
  private final NodeView source = view(100, 50);
  private final NodeView target = view(300, 200);
  private final EdgeView edge = new EdgeView(source, target);

  @Test
  public void portIsPlacedAgainstItsNode() {
    final Port port = new Port(4, 5);
    edge.setSourcePort(port);
    assertSame(edge, port.getOwner());
    // Offsets (4,5) are added to the source frame corner (100,50), giving (104,55).
    assertEquals(104, port.computeX(source), 0);
    assertEquals(55, port.computeY(source), 0);
    final Port flipped = port.flipped();
    assertEquals(5, flipped.getX(), 0);
    // Flipping turns (4,5) into (5,-4) and gives a new port with no owner.
    assertEquals(-4, flipped.getY(), 0);
    assertNull(flipped.getOwner());

    edge.setTargetPort(new Port(1, 1));
    // Target port (1,1) on the frame at (300,200) gives point (301,201); bounds from (104,55) are
    // therefore 197 wide and 146 high.
    assertEquals(new java.awt.geom.Rectangle2D.Double(104, 55, 197, 146), edge.getBounds());
    port.setX(0);
    // Bounds follow a later setX on the port, so x is back at the frame corner 100.
    assertEquals(100, edge.getBounds().getX(), 0);
  }

  @Test
  public void onlyPortsOfASelectedEdgeAreNearOrPainted() {
    final Port port = new Port();
    edge.setTargetPort(port);
    final BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
    final Graphics2D graphics = image.createGraphics();
    graphics.setColor(Color.white);
    graphics.fillRect(0, 0, 400, 400);
    assertFalse(port.isNear(300, 200));
    port.paint(graphics, target);
    // While the edge is not selected the port is not near its own point and painting leaves the
    // white pixel.
    assertEquals(Color.white.getRGB(), image.getRGB(300, 200));

    edge.setSelected(true);
    assertTrue(port.isNear(303, 197));
    // Once selected, (303,197), 3 away on each axis, counts as near, but (304,200), 4 away on x,
    // does not.
    assertFalse(port.isNear(304, 200));
    port.paint(graphics, target);
    assertEquals(Color.black.getRGB(), image.getRGB(300, 200));
    // The painted mark covers the port point (300,200) but not (304,200).
    assertEquals(Color.white.getRGB(), image.getRGB(304, 200));
  }

  @Test
  public void stateRoundTripAndVersions() throws Exception {
    final Port read = new Port();
    read.readState(stream(bytes(new Port(1.5, -2))));
    assertEquals(1.5, read.getX(), 0);
    assertEquals(-2, read.getY(), 0);

    final ByteArrayOutputStream old = new ByteArrayOutputStream();
    final ObjectOutputStream out = new ObjectOutputStream(old);
    out.writeByte(0);
    out.writeByte(9);
    out.writeFloat(3);
    out.writeFloat(4);
    out.close();
    // A hand-built stream of two bytes and two floats is accepted and gives x 3 and y 4.
    read.readState(stream(old.toByteArray()));
    assertEquals(3, read.getX(), 0);
    assertEquals(4, read.getY(), 0);

    final byte[] bad = bytes(new Port());
    // The byte nine from the end is set to 2, and readState rejects the result with
    // BadVersionException.
    bad[bad.length - 9] = 2;
    try {
      read.readState(stream(bad));
      fail("read version 2");
    } catch (BadVersionException expected) {
      // The refused read leaves x at 3 from the earlier read.
      assertEquals(3, read.getX(), 0);
    }
  }

  @Test
  public void segmentMeetsTheFrameWhereItCrossesTheBorder() {
    final Point2D out = new Point2D.Double();
    assertTrue(source.findIntersection(110, 60, 0, 60, out));
    // The source frame spans 100 to 120 on x and 50 to 70 on y; the segment from inside (110,60)
    // to (0,60) crosses the left side at (100,60).
    assertEquals(new Point2D.Double(100, 60), out);
    assertTrue(source.findIntersection(110, 0, 110, 60, out));
    // Coming down from (110,0) to (110,60), the segment meets the top side at (110,50).
    assertEquals(new Point2D.Double(110, 50), out);
    assertFalse(source.findIntersection(0, 0, 10, 10, out));
    // No crossing is found for a segment that stops short of the frame or one that lies wholly
    // inside it.
    assertFalse(source.findIntersection(101, 51, 102, 52, out));
  }

  private static byte[] bytes(Port port) throws Exception {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final ObjectOutputStream out = new ObjectOutputStream(bytes);
    port.writeState(out);
    out.close();
    return bytes.toByteArray();
  }

  private static ObjectInputStream stream(byte[] bytes) throws Exception {
    return new ObjectInputStream(new ByteArrayInputStream(bytes));
  }

  private static NodeView view(double x, double y) {
    final NodeView view = new ConfigRegistryTest.BasicNodeViewForTest();
    view.setFrame(x, y, 20, 20);
    return view;
  }
}
