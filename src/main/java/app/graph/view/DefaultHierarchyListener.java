package app.graph.view;

import java.util.ArrayList;
import java.util.List;

/**
 * The default policy: it keeps every change it is told of, in order.
 */
public class DefaultHierarchyListener implements HierarchyChangeListener {
  private final List changes = new ArrayList();

  public void onChange(final HierarchyChange change) {
    changes.add(change);
  }

  public List getChanges() {
    return changes;
  }
}
