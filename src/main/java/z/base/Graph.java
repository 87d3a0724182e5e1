package z.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Nodes and directed edges. Each change is reported to the graph listeners.
 */
public class Graph {
  private final List nodes = new ArrayList();
  private final List listeners = new ArrayList();
  private Object settings;

  public Node createNode() {
    final Node node = new Node();
    add(node);
    return node;
  }

  public Edge createEdge(final Node source, final Node target) {
    final Edge edge = new Edge(source, target);
    source.outEdges.add(edge);
    target.inEdges.add(edge);
    fire(1);
    return edge;
  }

  public void removeEdge(final Edge edge) {
    if (edge.source().outEdges.remove(edge)) {
      edge.target().inEdges.remove(edge);
      fire(5);
    }
  }

  /**
   * Removes the node together with all its edges.
   */
  public void removeNode(final Node node) {
    final EdgeCursor edges = node.edges();
    for (; edges.valid(); edges.next()) {
      removeEdge((Edge)edges.current());
    }
    nodes.remove(node);
    node.graph = null;
    fire(3);
  }

  /**
   * Takes the node out of this graph, without its edges, and appends it to the target graph.
   */
  public void moveNode(final Node node, final Graph target) {
    removeNode(node);
    target.add(node);
  }

  public void clear() {
    final NodeCursor cursor = nodes();
    for (; cursor.valid(); cursor.next()) {
      removeNode(cursor.node());
    }
  }

  public NodeCursor nodes() {
    return new Cursor(nodes);
  }

  /**
   * The position of the node in this graph, or -1.
   */
  public int indexOf(final Node node) {
    return nodes.indexOf(node);
  }

  public void applySettings(final Object settings) {
    this.settings = settings;
  }

  public Object getSettings() {
    return settings;
  }

  public void addGraphListener(final GraphListener listener) {
    listeners.add(listener);
  }

  private void add(final Node node) {
    node.graph = this;
    nodes.add(node);
    fire(0);
  }

  private void fire(final int type) {
    final GraphEvent event = new GraphEvent(type);
    final Object[] current = listeners.toArray();
    for (int i = 0; i < current.length; ++i) {
      ((GraphListener)current[i]).onGraphEvent(event);
    }
  }
}
