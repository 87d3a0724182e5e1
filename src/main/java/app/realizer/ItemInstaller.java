package app.realizer;

/**
 * Module installed on an item when a configuration holding it is applied.
 */
public interface ItemInstaller {
  void install(ConfigurableItem item);
}
