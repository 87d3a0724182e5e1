/*
 * An Edge subclass whose constructor takes only GraphNode ends.
 */
package app.graph;

import z.base.Edge;

public class GraphEdge extends Edge {
  public GraphEdge(final GraphNode source, final GraphNode target) {
    super(source, target);
  }
}
