/*
 * Contract for a node's handles: highlighting, selectability, bounds and insets.
 */
package app.graph.view;

import java.awt.geom.Rectangle2D;

import z.geom.Margins;

public interface HandleSet {
   void setHighlighted(boolean highlighted);

   boolean isSelectable();

   Rectangle2D getHandleBounds();

   void setInsets(Margins insets);

   Margins getInsets();
}
