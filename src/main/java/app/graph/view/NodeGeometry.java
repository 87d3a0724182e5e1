/*
 * Computes a view's bounds and insets and takes invalidation requests per view.
 */
package app.graph.view;

import java.awt.geom.Rectangle2D;

import app.realizer.NodeView;
import z.geom.Margins;

public interface NodeGeometry {
   Rectangle2D computeBounds(NodeView view);

   void invalidate(NodeView view);

   Margins computeInsets(NodeView view);
}
