package app.graph.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import z.base.Graph;
import z.base.Node;
import z.base.NodeCursor;

/**
 * Shows a GraphHierarchy as a Swing tree: the root graph is the root, a graph's nodes are its
 * children, and a group node's children are the nodes of its inner graph.
 */
public class HierarchyTreeModel implements TreeModel {
  final GraphHierarchy hierarchy;
  final List listeners = new ArrayList();
  /**
   * For each node, the list of siblings it was last shown in, so a removed node's old index is
   * still known. Siblings share one list.
   */
  final Map nodeCache = new HashMap();
  /**
   * When set, a changed node is reported as removed and inserted again.
   */
  private boolean replaceOnChange;

  public HierarchyTreeModel(final GraphHierarchy hierarchy) {
    this.hierarchy = hierarchy;
    hierarchy.addHierarchyChangeListener(new TreeEventBuffer(this));
    afterChange();
  }

  public Object getRoot() {
    return hierarchy.getRootGraph();
  }

  public Object getChild(final Object parent, final int index) {
    return children(parent).get(index);
  }

  public int getChildCount(final Object parent) {
    return children(parent).size();
  }

  public boolean isLeaf(final Object node) {
    return node instanceof Node && !hierarchy.hasInnerGraph((Node)node);
  }

  /**
   * The tree is not edited through the model.
   */
  public void valueForPathChanged(final TreePath path, final Object newValue) {
  }

  public int getIndexOfChild(final Object parent, final Object child) {
    return children(parent).indexOf(child);
  }

  public void addTreeModelListener(final TreeModelListener listener) {
    listeners.add(listener);
  }

  public void removeTreeModelListener(final TreeModelListener listener) {
    listeners.remove(listener);
  }

  public void setReplaceOnChange(final boolean replaceOnChange) {
    this.replaceOnChange = replaceOnChange;
  }

  /**
   * Drops the remembered places before queued events are delivered; afterChange takes them anew.
   */
  void prepareFlush() {
    nodeCache.clear();
  }

  /**
   * Remembers the place of every node as the tree shows it now.
   */
  void afterChange() {
    nodeCache.clear();
    cacheBelow(getRoot());
  }

  /**
   * A node about to be reported removed keeps the place it was last shown at; one never shown
   * gets its present place.
   */
  void prepareRemoval(final Node node) {
    if (!nodeCache.containsKey(node)) {
      cacheChildren(parentOf(node));
    }
  }

  static int insertionIndex(final HierarchyTreeModel owner, final Node node) {
    return owner.cacheChildren(owner.parentOf(node)).indexOf(node);
  }

  static int childIndex(final HierarchyTreeModel owner, final Node node) {
    return owner.getIndexOfChild(owner.parentOf(node), node);
  }

  /**
   * The index the node was last shown at; it leaves its sibling list, so the next removal among
   * the same siblings gets the index after this one's removal. -1 for a node never shown.
   */
  static int removalIndex(final HierarchyTreeModel owner, final Node node) {
    final List siblings = (List)owner.nodeCache.get(node);
    final int index = siblings != null ? siblings.indexOf(node) : -1;
    if (index >= 0) {
      siblings.remove(index);
    }
    return index;
  }

  static boolean replacesOnChange(final HierarchyTreeModel owner) {
    return owner.replaceOnChange;
  }

  private Object parentOf(final Node node) {
    final Graph graph = node.getGraph();
    return graph == hierarchy.getRootGraph() ? graph : hierarchy.getAnchorNode(graph);
  }

  private List children(final Object parent) {
    final List children = new ArrayList();
    for (NodeCursor cursor = hierarchy.getChildren(parent); cursor.valid(); cursor.next()) {
      children.add(cursor.node());
    }
    return children;
  }

  private List cacheChildren(final Object parent) {
    final List children = children(parent);
    for (int i = 0; i < children.size(); ++i) {
      nodeCache.put(children.get(i), children);
    }
    return children;
  }

  private void cacheBelow(final Object parent) {
    final List children = cacheChildren(parent);
    for (int i = 0; i < children.size(); ++i) {
      if (hierarchy.hasInnerGraph((Node)children.get(i))) {
        cacheBelow(children.get(i));
      }
    }
  }
}
