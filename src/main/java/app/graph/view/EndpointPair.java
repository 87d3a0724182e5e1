package app.graph.view;

import z.base.Node;

/**
 * The real end points of an edge that the hierarchy keeps between two other nodes.
 */
public class EndpointPair {
  private final Node first;
  private final Node second;

  EndpointPair(final Node first, final Node second) {
    this.first = first;
    this.second = second;
  }

  public Node getFirst() {
    return first;
  }

  public Node getSecond() {
    return second;
  }
}
