package app.graph.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.realizer.ViewGraph;
import z.base.Edge;
import z.base.Graph;
import z.base.Node;
import z.base.NodeCursor;
import z.base.NodeList;

/**
 * Nested graphs: a group node of one graph anchors an inner graph. Nodes are created, removed and
 * moved through the hierarchy, so its HierarchyChangeListeners hear of each change. An edge
 * between nodes of different graphs is kept in their nearest common ancestor, between the nodes
 * that stand for its ends there, and its real ends are kept as an EndpointPair.
 */
public class GraphHierarchy {
  static boolean flowFlag;

  private final Graph root;
  private final Map innerGraphs = new HashMap();
  private final Map anchors = new HashMap();
  private final Map steps = new HashMap();
  private final Map endpoints = new HashMap();
  private final List listeners = new ArrayList();
  /**
   * The hierarchy as one tree: the root's tree node, then a tree node for each node, below the
   * tree node of its graph's anchor. nodeMap leads from a tree node to its node.
   */
  private final Graph tree = new Graph();
  private final Map nodeMap = new HashMap();
  private final Map treeNodes = new HashMap();
  private Node removedNode;
  private Graph removedFrom;

  public GraphHierarchy(final Graph root) {
    this.root = root;
    attach(root, null);
    refresh(this);
  }

  public Graph getRootGraph() {
    return root;
  }

  public void addHierarchyChangeListener(final HierarchyChangeListener listener) {
    listeners.add(listener);
  }

  /**
   * Opens an operation of several changes; listeners hear 10 now and 11 at endChanges.
   */
  public void beginChanges() {
    fire(10, null, null);
  }

  public void endChanges() {
    fire(11, null, null);
  }

  public Node createNode(final Graph graph) {
    final Node node = graph.createNode();
    fire(0, node, graph);
    return node;
  }

  /**
   * Makes the node a group node with a new, empty inner graph.
   */
  public Graph createInnerGraph(final Node node) {
    final Graph inner = new ViewGraph();
    innerGraphs.put(node, inner);
    attach(inner, node);
    fire(2, node, node.getGraph());
    return inner;
  }

  public Graph getInnerGraph(final Node node) {
    return (Graph)innerGraphs.get(node);
  }

  public boolean hasInnerGraph(final Node node) {
    return node != null && innerGraphs.containsKey(node);
  }

  /**
   * The inner graph stays as it is, but is no longer part of the hierarchy.
   */
  public void detachInnerGraph(final Node node) {
    final Graph inner = (Graph)innerGraphs.remove(node);
    anchors.remove(inner);
    steps.remove(inner);
    refresh(this);
    fire(2, node, node.getGraph());
  }

  public Graph getParentGraph(final Graph graph) {
    final Node anchor = getAnchorNode(graph);
    return anchor != null ? anchor.getGraph() : null;
  }

  public Node getAnchorNode(final Graph graph) {
    return (Node)anchors.get(graph);
  }

  /**
   * The deepest graph that holds both graphs, or null where they are in no common hierarchy.
   */
  public Graph getNearestCommonAncestor(final Graph first, final Graph second) {
    final Set above = new HashSet();
    for (Graph graph = first; graph != null; graph = getParentGraph(graph)) {
      above.add(graph);
    }
    Graph graph = second;
    while (graph != null && !above.contains(graph)) {
      graph = getParentGraph(graph);
    }
    return graph;
  }

  /**
   * The tree path to the object's parent: the root graph, then the anchor nodes down to the
   * node's graph. A graph's own path ends at its anchor node.
   */
  public Object[] getPath(final Object object) {
    return getPath(object, false);
  }

  /**
   * As getPath(Object); with withNode, a node's path ends at the node itself.
   */
  public Object[] getPath(final Object object, final boolean withNode) {
    final LinkedList path = new LinkedList();
    Graph graph;
    if (object instanceof Node) {
      final Node node = (Node)object;
      if (withNode) {
        path.add(node);
      }
      graph = node == removedNode ? removedFrom : node.getGraph();
    } else {
      graph = (Graph)object;
    }
    for (Node anchor = getAnchorNode(graph); anchor != null; anchor = getAnchorNode(graph)) {
      path.addFirst(anchor);
      graph = anchor.getGraph();
    }
    path.addFirst(root);
    return path.toArray();
  }

  /**
   * The nodes shown below a graph or a group node, in their graph's order.
   */
  public NodeCursor getChildren(final Object parent) {
    final Object key = parent instanceof Graph && parent != root ? getAnchorNode((Graph)parent) : parent;
    final Node start = (Node)treeNodes.get(key);
    if (start == null) {
      return new NodeList().nodes();
    }
    final EdgeWalker walker = new ChildEdgeIterator(this, start);
    walker.next();
    return walker;
  }

  /**
   * Creates an edge; between nodes of different graphs it is kept in their nearest common
   * ancestor, between the nodes that stand for the two ends there.
   */
  public Edge createEdge(final Node source, final Node target) {
    final Graph graph = getNearestCommonAncestor(source.getGraph(), target.getGraph());
    final PathStep step = stepFor(this, graph);
    final Node first = last(step.buildPathTo(source));
    final Node second = last(step.buildPathTo(target));
    final Edge edge = graph.createEdge(first, second);
    if (first != source || second != target) {
      endpoints.put(edge, new EndpointPair(source, target));
    }
    return edge;
  }

  /**
   * Removes the node, its inner graph and every edge that touches it. A group node's removal is
   * one operation of several changes.
   */
  public void removeNode(final Node node) {
    final boolean group = hasInnerGraph(node);
    if (group) {
      beginChanges();
    }
    final Graph graph = node.getGraph();
    stepFor(this, graph).clearEdges(node);
    removedNode = node;
    removedFrom = graph;
    try {
      graph.removeNode(node);
      fire(1, node, graph);
    } finally {
      removedNode = null;
      removedFrom = null;
    }
    if (group) {
      endChanges();
    }
  }

  /**
   * Moves the nodes, without their edges, to the end of the target graph, ordered by their
   * places in their graphs (which must be ViewGraphs). The change names the first node's graph
   * as the old place.
   */
  public void moveNodes(final NodeList nodes, final Graph target) {
    final List sorted = new ArrayList();
    for (NodeCursor cursor = nodes.nodes(); cursor.valid(); cursor.next()) {
      sorted.add(cursor.node());
    }
    if (sorted.isEmpty()) {
      return;
    }
    Collections.sort(sorted, new DepthComparator());
    final Graph from = ((Node)sorted.get(0)).getGraph();
    final NodeList moved = new NodeList();
    for (int i = 0; i < sorted.size(); ++i) {
      final Node node = (Node)sorted.get(i);
      node.getGraph().moveNode(node, target);
      moved.add(node);
    }
    fire(3, moved, from);
  }

  static void refresh(final GraphHierarchy owner) {
    owner.tree.clear();
    owner.nodeMap.clear();
    owner.treeNodes.clear();
    final Node top = owner.tree.createNode();
    owner.treeNodes.put(owner.root, top);
    owner.addTreeNodes(top, owner.root);
  }

  static Map nodeMapOf(final GraphHierarchy owner) {
    return owner.nodeMap;
  }

  static PathStep stepFor(final GraphHierarchy owner, final Graph graph) {
    return (PathStep)owner.steps.get(graph);
  }

  static EndpointPair endpointsOf(final GraphHierarchy owner, final Edge edge) {
    return (EndpointPair)owner.endpoints.get(edge);
  }

  private void attach(final Graph graph, final Node anchor) {
    if (anchor != null) {
      anchors.put(graph, anchor);
    }
    steps.put(graph, new PathStep(this, graph, anchor));
    graph.addGraphListener(new GraphChangeListener(this));
  }

  private void addTreeNodes(final Node parent, final Graph graph) {
    for (NodeCursor cursor = graph.nodes(); cursor.valid(); cursor.next()) {
      final Node node = cursor.node();
      final Node treeNode = tree.createNode();
      tree.createEdge(parent, treeNode);
      nodeMap.put(treeNode, node);
      treeNodes.put(node, treeNode);
      if (hasInnerGraph(node)) {
        addTreeNodes(treeNode, getInnerGraph(node));
      }
    }
  }

  private static Node last(final NodeList list) {
    Node last = null;
    for (NodeCursor cursor = list.nodes(); cursor.valid(); cursor.next()) {
      last = cursor.node();
    }
    return last;
  }

  private void fire(final int type, final Object data, final Object parent) {
    final HierarchyChange change = new HierarchyChange(type, data, parent);
    final Object[] current = listeners.toArray();
    for (int i = 0; i < current.length; ++i) {
      ((HierarchyChangeListener)current[i]).onChange(change);
    }
  }
}
