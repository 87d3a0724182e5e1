/*
 * JUnit tests for GraphHierarchy on a fixed tree: root holds group and plain, group's inner graph
 * holds child and subgroup, and subgroup's inner graph holds leaf. They check parent and anchor
 * lookups, paths, child order, and where edges between graphs are stored. They also check
 * cascading removal, the changes hierarchy listeners receive, and the settings GraphDecorator
 * gives new inner graphs.
 */
package app.graph.view;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.realizer.ViewGraph;
import app.realizer.ViewSettings;
import z.base.Edge;
import z.base.Graph;
import z.base.Node;
import z.base.NodeCursor;
import z.base.NodeList;

public class GraphHierarchyTest {
  /**
   * The fields build the tree top-down in declaration order, each using graphs or nodes made above
   * it; JUnit rebuilds them for every test.
   */
  private final GraphHierarchy hierarchy = new GraphHierarchy(new ViewGraph());
  private final Graph root = hierarchy.getRootGraph();
  private final Node group = hierarchy.createNode(root);
  private final Node plain = hierarchy.createNode(root);
  private final Graph inner = hierarchy.createInnerGraph(group);
  private final Node child = hierarchy.createNode(inner);
  private final Node subgroup = hierarchy.createNode(inner);
  private final Graph deep = hierarchy.createInnerGraph(subgroup);
  private final Node leaf = hierarchy.createNode(deep);

  @Test
  public void nestedGraphsKnowParentsAnchorsAndPaths() {
    assertTrue(hierarchy.hasInnerGraph(group));
    assertFalse(hierarchy.hasInnerGraph(plain));
    // hasInnerGraph accepts null and answers false.
    assertFalse(hierarchy.hasInnerGraph(null));
    assertSame(root, hierarchy.getParentGraph(inner));
    assertSame(inner, hierarchy.getParentGraph(deep));
    assertSame(subgroup, hierarchy.getAnchorNode(deep));
    assertSame(inner, hierarchy.getNearestCommonAncestor(deep, inner));
    assertSame(root, hierarchy.getNearestCommonAncestor(deep, root));
    // A graph outside this hierarchy shares no ancestor with it, so the answer is null.
    assertNull(hierarchy.getNearestCommonAncestor(deep, new Graph()));
    // A path lists the root graph, then each anchor node above the node; passing true also appends
    // the node itself.
    assertEquals(Arrays.asList(root, group, subgroup), Arrays.asList(hierarchy.getPath(leaf)));
    assertEquals(Arrays.asList(root, group, subgroup, leaf), Arrays.asList(hierarchy.getPath(leaf, true)));
    // For a graph, the path ends at its own anchor node.
    assertEquals(Arrays.asList(root, group), Arrays.asList(hierarchy.getPath(inner)));
    assertEquals(Arrays.asList(root), Arrays.asList(hierarchy.getPath(plain)));
  }

  @Test
  public void childrenComeInGraphOrder() {
    assertEquals(Arrays.asList(group, plain), children(root));
    assertEquals(Arrays.asList(child, subgroup), children(group));
    // A group node and its inner graph report the same children.
    assertEquals(Arrays.asList(child, subgroup), children(inner));
    assertEquals(Arrays.asList(leaf), children(subgroup));
    // A node without an inner graph yields an empty cursor, not null.
    assertEquals(Arrays.asList(), children(plain));
    // A node added later comes last, and the parent level is unchanged.
    final Node last = hierarchy.createNode(inner);
    assertEquals(Arrays.asList(child, subgroup, last), children(group));
    assertEquals(Arrays.asList(group, plain), children(root));
  }

  @Test
  public void edgeBetweenGraphsLivesInTheirCommonAncestor() {
    // An edge from leaf, two levels down, to plain is stored in root, their nearest common
    // ancestor. It runs between the top-level nodes that contain its ends, group and plain.
    final Edge edge = hierarchy.createEdge(leaf, plain);
    assertSame(root, edge.source().getGraph());
    assertSame(group, edge.source());
    assertSame(plain, edge.target());
    // endpointsOf recovers the real ends leaf and plain; for an edge inside one graph it returns
    // null.
    final EndpointPair ends = GraphHierarchy.endpointsOf(hierarchy, edge);
    assertSame(leaf, ends.getFirst());
    assertSame(plain, ends.getSecond());

    final Edge local = hierarchy.createEdge(child, subgroup);
    assertSame(child, local.source());
    assertNull(GraphHierarchy.endpointsOf(hierarchy, local));
  }

  @Test
  public void removingANodeClearsItsEdgesAndInnerGraph() {
    hierarchy.createEdge(leaf, plain);
    final Edge kept = hierarchy.createEdge(child, plain);
    // Removing leaf drops its edge, stored as group to plain. The child-to-plain edge, also stored
    // on group, remains.
    hierarchy.removeNode(leaf);
    assertEquals(1, group.outDegree());
    assertSame(kept, group.firstOutEdge());
    assertFalse(deep.nodes().valid());

    // Removing subgroup also removes the edge of a node in its inner graph, so group keeps only
    // one out-edge.
    hierarchy.createEdge(hierarchy.createNode(deep), plain);
    hierarchy.removeNode(subgroup);
    assertEquals(1, group.outDegree());

    // Removing group cascades: its inner graph is forgotten and emptied, the node leaves root, and
    // plain loses its last in-edge.
    hierarchy.removeNode(group);
    assertFalse(hierarchy.hasInnerGraph(group));
    assertFalse(inner.nodes().valid());
    assertNull(group.getGraph());
    assertNull(plain.firstInEdge());
    assertEquals(Arrays.asList(plain), children(root));
  }

  @Test
  public void changesReachTheListeners() {
    // createPolicy returns a DefaultHierarchyListener, which records every change it receives.
    final DefaultHierarchyListener policy = (DefaultHierarchyListener)BoxNode.createPolicy();
    hierarchy.addHierarchyChangeListener(policy);
    final Node added = hierarchy.createNode(root);
    final NodeList moving = new NodeList();
    moving.add(added);
    hierarchy.moveNodes(moving, inner);
    hierarchy.removeNode(plain);
    hierarchy.removeNode(subgroup);
    // Seven changes for the four calls above, in this order.
    final int[] types = {0, 3, 1, 10, 2, 1, 11};
    final List changes = policy.getChanges();
    assertEquals(types.length, changes.size());
    for (int i = 0; i < types.length; ++i) {
      assertEquals("change " + i, types[i], ((HierarchyChange)changes.get(i)).getType());
    }
    // Change 1, of type 3, is the move: it names root as the parent and carries the moved NodeList
    // as data. Change 2 also names root as its parent.
    final HierarchyChange move = (HierarchyChange)changes.get(1);
    assertSame(root, move.getParent());
    assertSame(added, ((NodeList)move.getData()).first());
    assertSame(inner, added.getGraph());
    assertSame(root, ((HierarchyChange)changes.get(2)).getParent());
  }

  @Test
  public void movedNodesKeepTheirOrder() {
    final NodeList moving = new NodeList();
    moving.add(plain);
    moving.add(group);
    final Graph target = new ViewGraph();
    final DefaultHierarchyListener policy = new DefaultHierarchyListener();
    hierarchy.addHierarchyChangeListener(policy);
    hierarchy.moveNodes(moving, target);
    // The recorded list holds group then plain, the reverse of the list passed in, and group ends
    // up at index 0 of the target.
    final NodeCursor moved = ((NodeList)((HierarchyChange)policy.getChanges().get(0)).getData()).nodes();
    assertSame(group, moved.node());
    moved.next();
    assertSame(plain, moved.node());
    assertEquals(0, ((ViewGraph)target).getSortKey(group));
  }

  @Test
  public void newInnerGraphsGetTheDecoratorsSettings() {
    final ViewSettings settings = new ViewSettings();
    // The decorator is not kept, yet it still affects inner graphs created afterwards.
    new GraphDecorator(hierarchy, settings);
    final ViewGraph created = (ViewGraph)hierarchy.createInnerGraph(plain);
    // The new inner graph gets the settings both as plain Graph settings and as ViewSettings;
    // inner, made before the decorator, gets none.
    assertSame(settings, created.getSettings());
    assertSame(settings, created.getViewSettings());
    assertNull(inner.getSettings());
  }

  /**
   * Collects a child cursor into a list; parent may be a node or a graph.
   */
  private List children(Object parent) {
    final List list = new ArrayList();
    for (NodeCursor cursor = hierarchy.getChildren(parent); cursor.valid(); cursor.next()) {
      list.add(cursor.node());
    }
    return list;
  }
}
