package app.graph.view;

import z.base.Graph;

/**
 * Styles each inner graph the hierarchy creates with its settings. For a ViewGraph the settings
 * must be a ViewSettings.
 */
public class GraphDecorator implements HierarchyChangeListener {
  private final Object settings;
  private final GraphHierarchy hierarchy;
  private final GraphStyler styler = new StyleApplier(this);

  public GraphDecorator(final GraphHierarchy hierarchy, final Object settings) {
    this.hierarchy = hierarchy;
    this.settings = settings;
    hierarchy.addHierarchyChangeListener(this);
  }

  public void onChange(final HierarchyChange change) {
    if (change.getType() == 2) {
      final Graph inner = hierarchy.getInnerGraph((z.base.Node)change.getData());
      if (inner != null) {
        styler.applyStyle(inner);
      }
    }
  }

  static Object getSettings(final GraphDecorator decorator) {
    return decorator.settings;
  }
}
