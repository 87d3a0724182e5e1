package z.base;

import java.util.List;

/**
 * Walks a snapshot of a list, so removing elements while walking does not disturb it.
 */
final class Cursor implements NodeCursor, EdgeCursor {
  private final Object[] items;
  private int index;

  Cursor(final List items) {
    this.items = items.toArray();
  }

  public boolean valid() {
    return index < items.length;
  }

  public Node node() {
    return (Node)items[index];
  }

  public Object current() {
    return items[index];
  }

  public void next() {
    ++index;
  }
}
