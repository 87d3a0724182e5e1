package app.realizer;

import z.base.Graph;
import z.base.Node;

/**
 * A graph that is shown: it keeps its view settings and gives each node a sort key.
 */
public class ViewGraph extends Graph {
  private ViewSettings viewSettings;

  /**
   * The node's position in this graph.
   */
  public Comparable getSortKey(final Node node) {
    return Integer.valueOf(indexOf(node));
  }

  public void applyViewSettings(final ViewSettings viewSettings) {
    this.viewSettings = viewSettings;
  }

  public ViewSettings getViewSettings() {
    return viewSettings;
  }
}
