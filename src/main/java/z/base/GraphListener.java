/*
 * Called by Graph once for each node or edge it creates or removes, with an event carrying the
 * change type.
 */
package z.base;

public interface GraphListener {
  void onGraphEvent(GraphEvent event);
}
