package app.graph.view;

/**
 * One change of a GraphHierarchy: 0 node added, 1 node removed, 2 inner graph created or detached,
 * 3 nodes moved, 10 and 11 before and after an operation of several changes.
 */
public class HierarchyChange {
  private final int type;
  private final Object data;
  private final Object parent;

  HierarchyChange(final int type, final Object data, final Object parent) {
    this.type = type;
    this.data = data;
    this.parent = parent;
  }

  public int getType() {
    return type;
  }

  /**
   * The node concerned, or for a move the NodeList of the moved nodes.
   */
  public Object getData() {
    return data;
  }

  /**
   * The graph the data was in: for a removal or a move, the graph it left.
   */
  public Object getParent() {
    return parent;
  }
}
