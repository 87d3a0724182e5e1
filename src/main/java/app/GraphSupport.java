/*
 * Hands out a new NodeIndex on each createIndex call through the single INDEXES object.
 */
package app;

import app.graph.NodeIndex;

public final class GraphSupport {
  public static final GraphSupport INDEXES = new GraphSupport();

  private GraphSupport() {
  }

  public NodeIndex createIndex() {
    return new NodeIndex();
  }
}
