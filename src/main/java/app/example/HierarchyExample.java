/*
 * Runs a console demonstration in two parts. First it builds a root graph holding a group node and
 * a plain node, gives the group an inner graph with one child, and links that child to the plain
 * node. It then prints what a JTree over the hierarchy's tree model reports. Second, it registers
 * BoxNode's listener map under "box" and applies it to a new BoxNode. It then prints the box's
 * shape size as it is expanded, collapsed and expanded again.
 */
package app.example;

import java.util.Map;

import javax.swing.JTree;

import app.graph.view.BoxNode;
import app.graph.view.GraphHierarchy;
import app.graph.view.HierarchyTreeModel;
import app.realizer.BasicNodeView;
import app.realizer.ContentLabel;
import app.realizer.ViewGraph;
import z.base.Graph;
import z.base.Node;

/**
 * Builds a small hierarchy with a group node, shows it through a HierarchyTreeModel, and folds a
 * BoxNode configured from createListenerMap().
 */
public final class HierarchyExample {
  private HierarchyExample() {
  }

  public static void main(final String[] args) {
    final GraphHierarchy hierarchy = new GraphHierarchy(new ViewGraph());
    final HierarchyTreeModel model = new HierarchyTreeModel(hierarchy);
    final JTree tree = new JTree(model);
    final Graph root = hierarchy.getRootGraph();
    final Node group = hierarchy.createNode(root);
    final Node plain = hierarchy.createNode(root);
    final Graph inner = hierarchy.createInnerGraph(group);
    final Node child = hierarchy.createNode(inner);
    // The two ends lie in different graphs, so createEdge stores the edge in their nearest common
    // ancestor, the root graph, and keeps child and plain as its EndpointPair.
    hierarchy.createEdge(child, plain);
    tree.expandRow(1);
    System.out.println("tree rows: " + tree.getRowCount());
    System.out.println("root children: " + model.getChildCount(model.getRoot())
        + ", group children: " + model.getChildCount(group));
    // The ancestor walk collects inner and its parent, root, and then finds root in that set at
    // once, so this part prints true.
    System.out.println("child's parent graph is the group's inner graph: " + (child.getGraph() == inner)
        + "; common ancestor is the root: " + (hierarchy.getNearestCommonAncestor(inner, root) == root));

    final Map handlers = BoxNode.createListenerMap();
    BasicNodeView.getHandlerRegistry().register("box", handlers);
    final BoxNode box = new BoxNode();
    BasicNodeView.getHandlerRegistry().applyConfig(box, "box");
    box.setContentLabel(new ContentLabel(120.0, 30.0));
    box.setExpanded(true);
    System.out.println("expanded: " + box.getShapeBounds().getWidth() + " x " + box.getShapeBounds().getHeight());
    // The frame is set once while expanded (150 x 90) and once while collapsed (40 x 20), so the
    // last print shows which size the box takes on expanding again.
    box.setFrame(box.getX(), box.getY(), 150.0, 90.0);
    box.setExpanded(false);
    box.setFrame(box.getX(), box.getY(), 40.0, 20.0);
    System.out.println("collapsed: " + box.getShapeBounds().getWidth() + " x " + box.getShapeBounds().getHeight());
    box.setExpanded(true);
    System.out.println("expanded again: " + box.getShapeBounds().getWidth() + " x " + box.getShapeBounds().getHeight());
  }
}
