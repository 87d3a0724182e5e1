/*
 * Holds one named configuration's node handlers, with one field for each handler interface.
 */
package app.realizer;

import app.graph.view.NodeGeometry;

/**
 * One named set of node handlers, filled by RealizerConfigRegistry.
 */
public final class RealizerConfig {
  final String name;
  NodeShapeRealizer shape;
  NodeLabelRealizer label;
  NodePainterRealizer painter;
  NodeColorRealizer color;
  NodeBorderRealizer border;
  NodeIconRealizer icon;
  NodeDecorator decorator;
  NodeTooltipRealizer tooltip;
  NodeSelectionRealizer selection;
  NodeFocusRealizer focus;
  NodeHighlightRealizer highlight;
  /**
   * The only public slot, so code outside this package can read the geometry handler directly.
   */
  public NodeGeometry geometry;
  NodeStateRealizer state;
  NodeUpdater updater;
  NodeTransformRealizer transform;
  NodeBoundsRealizer bounds;
  NodeContentRealizer content;

  RealizerConfig(final String name) {
    this.name = name;
  }
}
