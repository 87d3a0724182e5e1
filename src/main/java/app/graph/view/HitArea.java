package app.graph.view;

import app.realizer.NodeView;
import app.realizer.Outline;

/**
 * The area of one view that takes hits; by default the outline decides.
 */
class HitArea {
  private final NodeView view;
  private final Outline outline;

  HitArea(final NodeView view, final Outline outline) {
    this.view = view;
    this.outline = outline;
  }

  boolean contains(final double x, final double y) {
    return hitTest(view, x, y);
  }

  protected boolean hitTest(final NodeView view, final double x, final double y) {
    return outline.contains(x, y);
  }
}
