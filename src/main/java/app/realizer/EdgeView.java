/*
 * Models a directed edge between two node views. Each end has a Port that the edge registers
 * itself with as owner. Replacing either port clears the cached bounds. getBounds rebuilds them
 * lazily from the two ports and their nodes. Selection is kept as a plain flag; it does not touch
 * the bounds.
 */
package app.realizer;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * An edge between two node views, with a port at each end.
 */
public class EdgeView {
  private final NodeView sourceNode;
  private final NodeView targetNode;
  private Port sourcePort;
  private Port targetPort;
  private boolean selected;
  private Rectangle2D bounds;

  public EdgeView(final NodeView sourceNode, final NodeView targetNode) {
    this.sourceNode = sourceNode;
    this.targetNode = targetNode;
    // Both ports go through the setters, so each new Port gets this edge as its owner just as a
    // later replacement would.
    setSourcePort(new Port());
    setTargetPort(new Port());
  }

  public NodeView getSourceNode() {
    return sourceNode;
  }

  public NodeView getTargetNode() {
    return targetNode;
  }

  public Port getSourcePort() {
    return sourcePort;
  }

  public void setSourcePort(final Port port) {
    port.setOwner(this);
    this.sourcePort = port;
    invalidate();
  }

  public Port getTargetPort() {
    return targetPort;
  }

  public void setTargetPort(final Port port) {
    port.setOwner(this);
    this.targetPort = port;
    invalidate();
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(final boolean selected) {
    this.selected = selected;
  }

  /**
   * The area between the two ports, computed again after each invalidate.
   */
  public Rectangle2D getBounds() {
    // A null value means the cache was invalidated. The bounds start as a zero-size rectangle at
    // the source port's computed point, and the target port then adds itself against the target
    // node.
    if (bounds == null) {
      bounds = new Rectangle2D.Double(sourcePort.computeX(sourceNode), sourcePort.computeY(sourceNode), 0.0, 0.0);
      targetPort.addToBounds(bounds, targetNode);
    }
    return bounds;
  }

  /**
   * Only the port setters call this here, so moving a node leaves the cached bounds unchanged
   * until invalidate is called.
   */
  public void invalidate() {
    bounds = null;
  }

  /**
   * Ports are painted only on a selected edge.
   */
  static boolean shouldPaintPorts(final EdgeView edge, final Graphics2D graphics) {
    // A null edge yields false rather than failing; the graphics argument plays no part in the
    // answer.
    return edge != null && edge.isSelected();
  }
}
