/*
 * Hit area whose hit test is answered by the owning ShapeHandler's contains check for the view and
 * point.
 */
package app.graph.view;

import app.realizer.NodeView;
import app.realizer.Outline;

class HitTestShape extends HitArea {
   private final ShapeHandler owner;

   HitTestShape(ShapeHandler owner, NodeView view, Outline outline) {
      super(view, outline);
      this.owner = owner;
   }

   protected boolean hitTest(NodeView view, double x, double y) {
      return this.owner.contains(view, x, y);
   }
}
