package app.realizer;

/**
 * An edge view whose modules come from a configuration of the one shared ConfigRegistry; a new
 * item starts on the registry's default configuration.
 */
public class ConfigurableItem extends EdgeView {
  private static final ConfigRegistry REGISTRY = new ConfigRegistry();

  ModuleConfig config = REGISTRY.getDefaultConfig();

  public ConfigurableItem(final NodeView sourceNode, final NodeView targetNode) {
    super(sourceNode, targetNode);
  }

  public static ConfigRegistry getConfigRegistry() {
    return REGISTRY;
  }

  static ModuleConfig getConfig(final ConfigurableItem item) {
    return item.config;
  }

  static void setConfig(final ConfigurableItem item, final ModuleConfig config) {
    item.config = config;
  }
}
