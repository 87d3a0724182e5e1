package app.graph.view;

/**
 * A node view that can be expanded and collapsed.
 */
public interface FoldableNode {
  boolean isExpanded();

  void setExpanded(boolean expanded);
}
