package z.base;

public class Edge {
  private final Node source;
  private final Node target;

  protected Edge(final Node source, final Node target) {
    this.source = source;
    this.target = target;
  }

  public Node source() {
    return source;
  }

  public Node target() {
    return target;
  }

  /**
   * The next out-edge of the same source, or null after the last one.
   */
  public Edge nextEdge() {
    final int index = source.outEdges.indexOf(this) + 1;
    return index > 0 && index < source.outEdges.size() ? (Edge)source.outEdges.get(index) : null;
  }

  /**
   * The first edge into this edge's source, or this edge where there is none.
   */
  public Edge linkedEdge() {
    final Edge in = source.firstInEdge();
    return in != null ? in : this;
  }
}
