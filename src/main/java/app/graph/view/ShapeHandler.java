package app.graph.view;

import app.realizer.HandlerOptions;
import app.realizer.NodeBoundsRealizer;
import app.realizer.NodeContentRealizer;
import app.realizer.NodePainterRealizer;
import app.realizer.NodeShapeRealizer;
import app.realizer.NodeView;
import app.realizer.Outline;

/**
 * Shape, painter, bounds and content handler of a box node: its shape is the view's frame.
 */
class ShapeHandler implements NodeShapeRealizer, NodePainterRealizer, NodeBoundsRealizer, NodeContentRealizer {
  private final HandlerOptions options;

  ShapeHandler(final HandlerOptions options) {
    this.options = options;
  }

  boolean contains(final NodeView view, final double x, final double y) {
    return view.getShapeBounds().contains(x, y);
  }

  /**
   * A hit area of the view whose test is this handler's shape, not the outline.
   */
  HitArea createHitArea(final NodeView view, final Outline outline) {
    return new HitTestShape(this, view, outline);
  }
}
