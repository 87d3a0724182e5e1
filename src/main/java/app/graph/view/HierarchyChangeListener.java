/*
 * GraphHierarchy calls this with each HierarchyChange, in the order listeners registered.
 */
package app.graph.view;

public interface HierarchyChangeListener {
  void onChange(HierarchyChange change);
}
