package z.base;

import java.util.ArrayList;
import java.util.List;

public class Node {
  Graph graph;
  final List outEdges = new ArrayList();
  final List inEdges = new ArrayList();

  protected Node() {
  }

  /**
   * Null once the node has been removed from its graph.
   */
  public Graph getGraph() {
    return graph;
  }

  public int outDegree() {
    return outEdges.size();
  }

  public Edge firstOutEdge() {
    return outEdges.isEmpty() ? null : (Edge)outEdges.get(0);
  }

  public Edge firstInEdge() {
    return inEdges.isEmpty() ? null : (Edge)inEdges.get(0);
  }

  /**
   * The in-edges, then the out-edges.
   */
  public EdgeCursor edges() {
    final List all = new ArrayList(inEdges);
    all.addAll(outEdges);
    return new Cursor(all);
  }
}
