package app.realizer;

import app.graph.GraphEdge;
import app.graph.GraphNode;

/**
 * Told of the nodes and edges a walk over a graph meets, level by level.
 */
interface EdgeVisitor {
  void onIndex(int type);

  boolean commitEdges(int type);

  void recordEdge(GraphNode source, GraphEdge edge, GraphNode target, int type);

  boolean addTargetNode(GraphNode source, GraphEdge edge, GraphNode target, int type);

  void addNode(GraphNode node);
}
