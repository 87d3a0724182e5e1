/*
 * An ordered list of nodes that keeps duplicates; its cursors walk a snapshot, so adding during a
 * walk leaves that walk unchanged.
 */
package z.base;

import java.util.ArrayList;
import java.util.List;

public class NodeList {
  private final List nodes = new ArrayList();

  public void add(final Node node) {
    nodes.add(node);
  }

  /**
   * Returns null rather than throwing when the list is empty.
   */
  public Node first() {
    return nodes.isEmpty() ? null : (Node)nodes.get(0);
  }

  public NodeCursor nodes() {
    return new Cursor(nodes);
  }
}
