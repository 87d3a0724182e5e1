package app.realizer;

import java.util.Map;

/**
 * A node view whose handlers come from a configuration of the one shared RealizerConfigRegistry.
 */
public abstract class BasicNodeView extends NodeView {
  private static final RealizerConfigRegistry REGISTRY = new RealizerConfigRegistry();

  protected RealizerConfig config = REGISTRY.getDefaultConfig();

  public BasicNodeView() {
  }

  public BasicNodeView(final NodeView view) {
    super(view);
    if (view instanceof BasicNodeView) {
      this.config = ((BasicNodeView)view).config;
    }
  }

  public static RealizerConfigRegistry getHandlerRegistry() {
    return REGISTRY;
  }

  /**
   * Gives this node a configuration of its own, built from the handlers and not registered.
   */
  public void setPrivateConfig(final String name, final Map handlers) {
    RealizerConfigRegistry.resetNode(this, name, handlers);
  }

  protected void copyFrom(final BasicNodeView source) {
    setContentLabel(source.getContentLabel());
    this.config = source.config;
    setFrame(source.x, source.y, source.width, source.height);
  }

  public void invalidateLayout() {
    updateBounds();
  }

  public void repaintNode() {
    if (engine != null) {
      engine.repaint(this);
    }
  }
}
