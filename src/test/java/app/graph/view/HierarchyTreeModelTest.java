/*
 * Tests that HierarchyTreeModel presents a GraphHierarchy as a Swing tree model and turns each
 * hierarchy change into TreeModelEvents. Each test instance builds the same fixture: a root graph
 * holding group and plain, where group owns the inner graph that holds child. A listener
 * registered in the constructor records every event as a string in events and keeps inserted
 * events in inserted. Tests change the hierarchy and compare the recorded strings, including
 * batches between beginChanges and endChanges that collapse into structure changes.
 */
package app.graph.view;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.Test;

import app.realizer.ViewGraph;
import z.base.Graph;
import z.base.Node;
import z.base.NodeList;

public class HierarchyTreeModelTest {
  private final GraphHierarchy hierarchy = new GraphHierarchy(new ViewGraph());
  private final Graph root = hierarchy.getRootGraph();
  private final Node group = hierarchy.createNode(root);
  private final Node plain = hierarchy.createNode(root);
  /**
   * Creating the inner graph makes group a non-leaf whose tree children are the inner graph's
   * nodes, so child's tree path is root, group.
   */
  private final Graph inner = hierarchy.createInnerGraph(group);
  private final Node child = hierarchy.createNode(inner);
  private final HierarchyTreeModel model = new HierarchyTreeModel(hierarchy);
  private final List events = new ArrayList();
  /**
   * Keeps the insertion event objects themselves, so a test can describe them again after later
   * events and see whether they still report the same path and index.
   */
  private final List inserted = new ArrayList();

  public HierarchyTreeModelTest() {
    model.addTreeModelListener(new TreeModelListener() {
      public void treeNodesChanged(TreeModelEvent e) {
        events.add("changed " + describe(e));
      }

      public void treeNodesInserted(TreeModelEvent e) {
        events.add("inserted " + describe(e));
        inserted.add(e);
      }

      public void treeNodesRemoved(TreeModelEvent e) {
        events.add("removed " + describe(e));
      }

      public void treeStructureChanged(TreeModelEvent e) {
        // Structure events are recorded by path alone, since the recorded ones here carry no child
        // index.
        events.add("structure " + Arrays.asList(e.getPath()));
      }
    });
  }

  @Test
  public void jTreeShowsTheHierarchy() {
    final JTree tree = new JTree(model);
    assertSame(root, model.getRoot());
    assertEquals(Arrays.asList(group, plain), Arrays.asList(model.getChild(root, 0), model.getChild(root, 1)));
    assertSame(child, model.getChild(group, 0));
    assertEquals(1, model.getIndexOfChild(root, plain));
    assertTrue(model.isLeaf(plain));
    assertFalse(model.isLeaf(group));
    // JTree starts with root shown and expanded, so rows are root, group and plain; expanding row
    // 1 (group) adds child, giving 4 rows. Adding a node to inner makes 5, and removing plain
    // makes 4 again.
    tree.expandRow(1);
    assertEquals(4, tree.getRowCount());
    hierarchy.createNode(inner);
    assertEquals(5, tree.getRowCount());
    hierarchy.removeNode(plain);
    assertEquals(4, tree.getRowCount());
  }

  @Test
  public void eachChangeBecomesATreeEvent() {
    // The new node lands at index 1 under group because child already holds index 0.
    final Node added = hierarchy.createNode(inner);
    hierarchy.removeNode(child);
    // Giving plain an inner graph is reported as a change of plain at index 1 under root, not as
    // an insertion.
    hierarchy.createInnerGraph(plain);
    assertEquals(Arrays.asList(
        "inserted [" + root + ", " + group + "] 1 " + added,
        "removed [" + root + ", " + group + "] 0 " + child,
        "changed [" + root + "] 1 " + plain), events);
  }

  @Test
  public void withReplaceOnChangeAChangedNodeIsRemovedAndInsertedAgain() {
    // With replace on change, the same change to plain arrives as a removal followed by an
    // insertion at the same index 1.
    model.setReplaceOnChange(true);
    hierarchy.createInnerGraph(plain);
    assertEquals(Arrays.asList("removed [" + root + "] 1 " + plain, "inserted [" + root + "] 1 " + plain), events);
  }

  @Test
  public void movedNodesAreRemovedThenInsertedWithTheirSubtrees() {
    final Node other = hierarchy.createNode(root);
    final Node second = hierarchy.createNode(inner);
    events.clear();
    final NodeList moving = new NodeList();
    moving.add(group);
    moving.add(other);
    final Graph target = hierarchy.createInnerGraph(plain);
    events.clear();
    inserted.clear();
    // Removals come first in list order: group leaves root index 0, then other, which started at
    // index 2, is reported at index 1 because group is already gone. Insertions then add group,
    // its subtree child and second under the path that now runs through plain, and finally other
    // at index 1.
    hierarchy.moveNodes(moving, target);
    assertEquals(Arrays.asList(
        "removed [" + root + "] 0 " + group,
        "removed [" + root + "] 1 " + other,
        "inserted [" + root + ", " + plain + "] 0 " + group,
        "inserted [" + root + ", " + plain + ", " + group + "] 0 " + child,
        "inserted [" + root + ", " + plain + ", " + group + "] 1 " + second,
        "inserted [" + root + ", " + plain + "] 1 " + other), events);
    // the events keep what they told, after later ones
    for (int i = 0; i < inserted.size(); ++i) {
      assertEquals(events.get(i + 2), "inserted " + describe((TreeModelEvent)inserted.get(i)));
    }
  }

  @Test
  public void batchBecomesOneStructureChangeBelowTheCommonGraph() {
    // subgroup sits in inner and owns deep, so nodes in deep have the tree path root, group,
    // subgroup.
    final Node subgroup = hierarchy.createNode(inner);
    final Graph deep = hierarchy.createInnerGraph(subgroup);
    events.clear();

    hierarchy.beginChanges();
    hierarchy.beginChanges();
    hierarchy.createNode(deep);
    hierarchy.createNode(deep);
    hierarchy.endChanges();
    // The batches nest: closing the inner one sends nothing, and only the outer endChanges
    // delivers events.
    assertEquals(0, events.size());
    hierarchy.endChanges();
    // Two insertions into deep arrive as one structure event at path root, group rather than as
    // two insertion events.
    assertEquals(Arrays.asList("structure [" + root + ", " + group + "]"), events);

    events.clear();
    hierarchy.beginChanges();
    final Node single = hierarchy.createNode(deep);
    hierarchy.endChanges();
    // A batch holding one change still arrives as a plain insertion; its index is 2 because deep
    // already holds the two nodes added above.
    assertEquals(Arrays.asList("inserted [" + root + ", " + group + ", " + subgroup + "] 2 " + single), events);

    events.clear();
    hierarchy.removeNode(subgroup);
    hierarchy.beginChanges();
    hierarchy.createNode(inner);
    hierarchy.createNode(root);
    hierarchy.endChanges();
    // The batch changes both inner and root, whose common graph is the root, and the expected list
    // holds two structure events at the root.
    assertEquals(Arrays.asList("structure [" + root + "]", "structure [" + root + "]"), events);
  }

  @Test
  public void moreThanFiveHundredChangesRestructureTheWholeTree() {
    final Node subgroup = hierarchy.createNode(inner);
    final Graph deep = hierarchy.createInnerGraph(subgroup);
    events.clear();
    hierarchy.beginChanges();
    // 501 changes in one batch, one past five hundred, give one structure event at the root even
    // though all of them are in deep.
    for (int i = 0; i < 501; ++i) {
      hierarchy.createNode(deep);
    }
    hierarchy.endChanges();
    assertEquals(Arrays.asList("structure [" + root + "]"), events);
    // Every insertion still took effect even though only one structure event was sent.
    assertEquals(501, model.getChildCount(subgroup));
  }

  private static String describe(TreeModelEvent e) {
    // Only the first child index and first child are read; each event recorded as changed,
    // inserted or removed in these tests carries one child.
    return Arrays.asList(e.getPath()) + " " + e.getChildIndices()[0] + " " + e.getChildren()[0];
  }
}
