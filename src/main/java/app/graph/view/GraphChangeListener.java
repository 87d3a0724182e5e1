/*
 * Refreshes the owning hierarchy on graph events of types 0, 1, 3, 5, 6, 7, 9, 10 and 11 and
 * ignores all other types.
 */
package app.graph.view;

import z.base.GraphEvent;
import z.base.GraphListener;

class GraphChangeListener implements GraphListener {
   private final GraphHierarchy owner;

   GraphChangeListener(GraphHierarchy owner) {
      this.owner = owner;
   }

   public void onGraphEvent(GraphEvent event) {
      switch(event.getType()) {
      case 0:
      case 1:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 10:
      case 11:
         GraphHierarchy.refresh(this.owner);
         break;
      default:
         break;
      }
   }
}
