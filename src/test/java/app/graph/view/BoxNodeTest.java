/*
 * JUnit tests for BoxNode: expanding and collapsing against a stored size, separate collapsed and
 * expanded insets, copies and stream round-trips, refusal of an unknown state, and wiring through
 * a listener map registered with the shared registry. Each test that registers a name unregisters
 * it at its end, since the registry is static and visible to every test in the run.
 */
package app.graph.view;

import static org.junit.Assert.*;

import java.awt.Insets;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.awt.geom.Rectangle2D;
import java.util.Map;

import org.junit.Test;

import app.realizer.BasicNodeView;
import app.realizer.ContentLabel;
import app.realizer.NodeFocusRealizer;
import app.realizer.NodeShapeRealizer;
import app.realizer.NodeStateRealizer;
import app.realizer.NodeContentRealizer;
import app.realizer.NodeUpdater;
import app.realizer.NodeView;
import app.realizer.RealizerConfigRegistry;
import z.geom.Margins;
import z.io.InvalidFormatException;

public class BoxNodeTest {
  /**
   * One registry instance shared by all tests, taken from BasicNodeView.
   */
  private static final RealizerConfigRegistry REGISTRY = BasicNodeView.getHandlerRegistry();

  @Test
  public void expandingRestoresTheStoredSizeGrownToTheLabel() {
    final BoxNode node = new BoxNode();
    node.setContentLabel(new ContentLabel(120.0, 30.0));
    // With no frame set, expanding gives 120 by 80 at the origin: the width equals the label's
    // 120, and the height 80 exceeds the label's 30.
    node.setExpanded(true);
    assertEquals(new Rectangle2D.Double(0, 0, 120, 80), node.getShapeBounds());

    // A 200 by 90 frame set while expanded is what expanding restores later, even after the
    // collapsed frame shrinks to 30 by 20. It already exceeds the 120 by 30 label, so it returns
    // unchanged.
    node.setFrame(5, 6, 200, 90);
    node.setExpanded(false);
    node.setFrame(5, 6, 30, 20);
    node.setExpanded(true);
    assertEquals(new Rectangle2D.Double(5, 6, 200, 90), node.getShapeBounds());
  }

  @Test
  public void collapsedAndExpandedInsetsAreKeptApart() {
    final BoxNode node = new BoxNode();
    // Insets take top, left, bottom, right, and the Margins read back hold the same four numbers
    // by name.
    node.setCollapsedInsets(new Insets(1, 2, 3, 4));
    node.setExpandedInsets(new Insets(5, 6, 7, 8));
    assertMargins(1, 2, 3, 4, node.getCollapsedInsets());
    assertMargins(5, 6, 7, 8, node.getExpandedInsets());
  }

  @Test
  public void copyAndStateRoundTripKeepEveryField() throws Exception {
    final BoxNode node = new BoxNode();
    node.setFrame(1, 2, 50, 40);
    node.setCollapsedInsets(new Insets(1, 2, 3, 4));
    node.setExpandedInsets(new Insets(5, 6, 7, 8));
    node.setExpanded(true);
    node.setFitContent(false);

    // Both the createCopy factory and the copy constructor must carry every field.
    final BoxNode copy = (BoxNode)node.createCopy(node);
    assertSameState(node, copy);
    assertSameState(node, new BoxNode(node));

    // writeState and readState must agree on the field order; the bytes pass through a real pair
    // of object streams.
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final ObjectOutputStream out = new ObjectOutputStream(bytes);
    node.writeState(out);
    out.close();
    final BoxNode read = new BoxNode();
    read.readState(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    assertSameState(node, read);

    // The node is still expanded, so the new 150 by 90 frame is also the expanded size the copy
    // must carry.
    node.setFrame(1, 2, 150, 90);
    assertSameState(node, (BoxNode)node.createCopy(node));
  }

  /**
   * Passes only if readState throws InvalidFormatException, or a subclass of it, for a stream
   * holding just the byte 1.
   */
  @Test(expected = InvalidFormatException.class)
  public void unknownStateVersionIsRefused() throws Exception {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeByte(1);
    out.close();
    new BoxNode().readState(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
  }

  @Test
  public void listenerMapConfiguresTheNode() {
    // The map's keys are handler interfaces. The test adds a geometry that counts invalidations
    // and an updater that records the view it was given.
    final Map map = BoxNode.createListenerMap();
    final int[] invalidations = {0};
    final BasicNodeView[] updated = {null};
    map.put(NodeGeometry.class, new NodeGeometry() {
      public Rectangle2D computeBounds(NodeView view) {
        return null;
      }

      public void invalidate(NodeView view) {
        invalidations[0]++;
      }

      public Margins computeInsets(NodeView view) {
        return null;
      }
    });
    map.put(NodeUpdater.class, new NodeUpdater() {
      public void update(BasicNodeView view) {
        updated[0] = view;
      }
    });
    REGISTRY.register("box", map);
    final BoxNode node = new BoxNode();
    // Before any configuration is applied, the node has no handles.
    assertNull(node.getHandles());

    // Applying the configuration must run the updater exactly with this node.
    REGISTRY.applyConfig(node, "box");
    assertSame(node, updated[0]);
    // One ShapeHandler object fills both the shape and content slots, and one PassiveHandler fills
    // both the state and focus slots.
    assertTrue(REGISTRY.lookup("box", NodeShapeRealizer.class) instanceof ShapeHandler);
    assertSame(REGISTRY.lookup("box", NodeShapeRealizer.class), REGISTRY.lookup("box", NodeContentRealizer.class));
    assertTrue(REGISTRY.lookup("box", NodeStateRealizer.class) instanceof PassiveHandler);
    assertSame(REGISTRY.lookup("box", NodeStateRealizer.class), REGISTRY.lookup("box", NodeFocusRealizer.class));

    // Each inset setter invalidates the geometry once, so the two calls add exactly two.
    final int before = invalidations[0];
    node.setCollapsedInsets(new Insets(1, 1, 1, 1));
    node.setExpandedInsets(new Insets(2, 2, 2, 2));
    assertEquals(before + 2, invalidations[0]);
    final HandleSet handles = node.getHandles();
    assertTrue(handles instanceof BoxHandles);
    // Repeated calls return the same handle set instead of building a new one.
    assertSame(handles, node.getHandles());
    REGISTRY.unregister("box");
  }

  @Test
  public void handlesWorkOnTheNodeFrameAndCollapsedInsets() {
    final Map map = BoxNode.createListenerMap();
    map.put(NodeGeometry.class, new NodeGeometry() {
      public Rectangle2D computeBounds(NodeView view) {
        return null;
      }

      public void invalidate(NodeView view) {
      }

      public Margins computeInsets(NodeView view) {
        return null;
      }
    });
    REGISTRY.register("handles", map);
    final BoxNode node = new BoxNode();
    REGISTRY.applyConfig(node, "handles");
    node.setFrame(10, 20, 30, 40);
    final HandleSet handles = node.getHandles();
    // Handle bounds follow the node frame: setFrame(10, 20, 30, 40) yields the same rectangle.
    assertEquals(new Rectangle2D.Double(10, 20, 30, 40), handles.getHandleBounds());
    // Handles are selectable only once the node stops fitting its content.
    assertFalse(handles.isSelectable());
    node.setFitContent(false);
    assertTrue(handles.isSelectable());
    handles.setInsets(new Margins(1, 2, 3, 4));
    // Margins(1, 2, 3, 4) means left 1, right 2, top 3, bottom 4, which the collapsed insets
    // report as top 3, left 1, bottom 4, right 2.
    assertMargins(3, 1, 4, 2, node.getCollapsedInsets());
    REGISTRY.unregister("handles");
  }

  /**
   * Arguments follow the Insets order top, left, bottom, right, and each is compared with zero
   * tolerance.
   */
  private static void assertMargins(double top, double left, double bottom, double right, Margins margins) {
    assertEquals(top, margins.top, 0);
    assertEquals(left, margins.left, 0);
    assertEquals(bottom, margins.bottom, 0);
    assertEquals(right, margins.right, 0);
  }

  /**
   * Compares the frame through getShapeBounds, both flags, the expanded size and both sets of
   * insets.
   */
  private static void assertSameState(BoxNode expected, BoxNode actual) {
    assertEquals(expected.getShapeBounds(), actual.getShapeBounds());
    assertEquals(expected.isExpanded(), actual.isExpanded());
    assertEquals(expected.isFitContent(), actual.isFitContent());
    assertEquals(expected.getExpandedWidth(), actual.getExpandedWidth(), 0);
    assertEquals(expected.getExpandedHeight(), actual.getExpandedHeight(), 0);
    final Margins c = expected.getCollapsedInsets();
    final Margins e = expected.getExpandedInsets();
    assertMargins(c.top, c.left, c.bottom, c.right, actual.getCollapsedInsets());
    assertMargins(e.top, e.left, e.bottom, e.right, actual.getExpandedInsets());
  }
}
