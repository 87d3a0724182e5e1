/*
 * A forward-only walk over edges: call current only while valid is true, then next to move on;
 * Cursor indexes past its end otherwise.
 */
package z.base;

public interface EdgeCursor {
  boolean valid();

  Object current();

  void next();
}
