package app.graph.view;

import java.awt.geom.Rectangle2D;

import app.realizer.RenderEngine;
import z.geom.Margins;

/**
 * The handles of one box node: its frame, and its collapsed insets.
 */
class BoxHandles implements HandleSet {
  private final BoxNode node;

  BoxHandles(final BoxNode node) {
    this.node = node;
  }

  public void setHighlighted(final boolean highlighted) {
    node.setHighlightedFlag(highlighted);
    final RenderEngine engine = BoxNode.engineOf(node);
    if (engine != null) {
      engine.repaint(node);
    }
  }

  /**
   * Handles can be dragged only while the node does not fit its content by itself.
   */
  public boolean isSelectable() {
    return !BoxNode.isFitContentOf(node);
  }

  public Rectangle2D getHandleBounds() {
    return new Rectangle2D.Double(BoxNode.xOf(node), BoxNode.yOf(node),
        BoxNode.widthOf(node), BoxNode.heightOf(node));
  }

  public void setInsets(final Margins insets) {
    node.applyCollapsedInsets(insets);
  }

  public Margins getInsets() {
    return node.getCollapsedInsets();
  }
}
