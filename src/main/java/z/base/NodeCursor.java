/*
 * A forward-only walk over nodes: node is meaningful only while valid is true, and next advances
 * by one.
 */
package z.base;

public interface NodeCursor {
  boolean valid();

  Node node();

  void next();
}
