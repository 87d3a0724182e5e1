package app.graph.view;

import z.base.Edge;
import z.base.Node;
import z.base.NodeCursor;

/**
 * Walks the nodes below a start node of the hierarchy's tree. It ends where the edge after the
 * start node's own in-edge is reached.
 */
abstract class EdgeWalker implements NodeCursor {
  Edge currentEdge;
  Edge pendingEdge;
  final Edge sentinelEdge;
  Node currentNode;
  boolean hasCurrent;

  EdgeWalker(final GraphHierarchy owner, final Node start) {
    final Edge in = start.firstInEdge();
    this.sentinelEdge = in != null ? in.nextEdge() : null;
    this.pendingEdge = this.sentinelEdge;
  }

  abstract Edge firstEdgeOf(Node node);

  abstract Edge nextEdgeOf(Edge edge);

  abstract void advance();

  public boolean valid() {
    return hasCurrent;
  }

  public Node node() {
    return currentNode;
  }

  public void next() {
    advance();
  }
}
