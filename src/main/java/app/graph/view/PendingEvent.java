/*
 * Holds one TreeModelEvent with a kind byte, and when fired, passes the event to every listener in
 * a list through the treeNodes callback that the kind selects.
 */
package app.graph.view;

import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree event held back during a batch, with its kind: 0 removal, 1 insertion, 2 change.
 */
final class PendingEvent {
  final TreeModelEvent event;
  private final byte kind;

  PendingEvent(final TreeModelEvent event, final byte kind) {
    this.event = event;
    this.kind = kind;
  }

  void fire(final List listeners) {
    // The listeners are copied first, so a listener that adds or removes listeners during delivery
    // does not disturb this loop.
    final Object[] current = listeners.toArray();
    for (int i = 0; i < current.length; ++i) {
      final TreeModelListener listener = (TreeModelListener)current[i];
      if (kind == 0) {
        listener.treeNodesRemoved(event);
      } else if (kind == 1) {
        listener.treeNodesInserted(event);
      } else {
        listener.treeNodesChanged(event);
      }
    }
  }
}
