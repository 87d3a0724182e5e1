package z.base;

/**
 * A change of a graph: 0 node created, 1 edge created, 3 node removed, 5 edge removed.
 */
public class GraphEvent {
  private final int type;

  public GraphEvent(final int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }
}
