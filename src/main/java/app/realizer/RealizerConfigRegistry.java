package app.realizer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.graph.view.NodeGeometry;

/**
 * class for accessing and manipulating the internal configurations of a
 * {@link BasicNodeView}.
 */
public final class RealizerConfigRegistry {
  /**
   * This config is never put into configs, so getConfig("DEFAULT") fails and getConfigNames omits
   * it unless a config of that name is registered.
   */
  private final RealizerConfig defaultConfig = new RealizerConfig("DEFAULT");
  Map configs = new HashMap();
  /**
   * This is a live read-only view of the keys of configs, so later register and unregister calls
   * show up in it without rebuilding.
   */
  Set configNames = Collections.unmodifiableSet(configs.keySet());

  RealizerConfigRegistry() {
  }

  /**
   * Returns a new, empty map that can be filled with implementations keyed by
   * their class and then passed to {@link #register(String,Map)}.
   * @see RealizerConfigRegistry#register(String,Map)
   */
  public Map createMap() {
    return new HashMap();
  }

  /**
   * Registers a configuration built from the specified map under the
   * specified name.
   * <p>
   * If the specified name denotes an already existent configuration, this
   * configuration will be overwritten.
   * @param name the name to be associated with the configuration.
   * @param map the implementations keyed by their class
   */
  public void register(final String name, final Map map) {
    final RealizerConfig config = createConfig(name, map);
    // Registering an existing name replaces its entry. Realizers already holding the old config
    // object keep it until applyConfig assigns the new one.
    this.configs.put(name, config);
  }

  /**
   * Returns the implementation of the given class in the named configuration,
   * or <code>null</code> if there is no such configuration or implementation.
   * @param name a name of a configuration
   * @param type a class used in the configuration
   */
  public Object lookup(final String name, final Class type) {
    // A null result can mean three things: no such config, an empty slot, or a class not listed
    // below.
    final RealizerConfig config = (RealizerConfig)this.configs.get(name);
    if (config == null) {
      return null;
    }
    // Classes are compared by identity, so a subclass or an implementing class never matches. Only
    // these exact class objects are recognised.
    if (type == NodeShapeRealizer.class) {
      return config.shape;
    }
    else if (type == NodeLabelRealizer.class) {
      return config.label;
    }
    else if (type == NodePainterRealizer.class) {
      return config.painter;
    }
    else if (type == NodeColorRealizer.class) {
      return config.color;
    }
    else if (type == NodeBorderRealizer.class) {
      return config.border;
    }
    else if (type == NodeIconRealizer.class) {
      return config.icon;
    }
    else if (type == NodeDecorator.class) {
      return config.decorator;
    }
    else if (type == NodeTooltipRealizer.class) {
      return config.tooltip;
    }
    else if (type == NodeSelectionRealizer.class) {
      return config.selection;
    }
    else if (type == NodeFocusRealizer.class) {
      return config.focus;
    }
    else if (type == NodeHighlightRealizer.class) {
      return config.highlight;
    }
    else if (type == NodeGeometry.class) {
      return config.geometry;
    }
    else if (type == NodeStateRealizer.class) {
      return config.state;
    }
    else if (type == NodeUpdater.class) {
      return config.updater;
    }
    else if (type == NodeTransformRealizer.class) {
      return config.transform;
    }
    else if (type == NodeBoundsRealizer.class) {
      return config.bounds;
    }
    else if (type == NodeContentRealizer.class) {
      return config.content;
    }

    return null;
  }

  RealizerConfig getDefaultConfig() {
    return this.defaultConfig;
  }

  RealizerConfig getConfig(final String name) {
    // Unlike lookup, a missing name throws instead of returning null.
    final RealizerConfig config = (RealizerConfig)this.configs.get(name);
    if (config == null) {
      throw new IllegalArgumentException("Given configuration for BasicNodeView does not exist: \""+name+"\"");
    }
    return config;
  }

  /**
   * Applies the specified registered configuration to the given
   * BasicNodeView.
   * @throws IllegalArgumentException if the given configuration does not exist
   */
  public void applyConfig(final BasicNodeView realizer, final String configuration) {
    final RealizerConfig config = getConfig(configuration);
    // The identity check means reapplying the same config object does not trigger another refresh.
    if (realizer.config != config) {
      realizer.config = config;
      refreshNode(realizer);
    }
  }

  /**
   * Returns a set of names of the existent configurations.
   *
   * @return an unmodifiable set of names of all currently existent
   * configurations.
   */
  public Set getConfigNames() {
    return this.configNames;
  }

  /**
   * Unregisters the specified configuration.
   */
  public void unregister(final String configuration) {
    this.configs.remove(configuration);
  }

  static void refreshNode(final BasicNodeView node) {
    // The updater runs before the layout is invalidated and the node repainted. A config without
    // an updater still gets both steps.
    final NodeUpdater updater = node.config.updater;
    if (updater != null) {
      updater.update(node);
    }
    node.invalidateLayout();
    node.repaintNode();
  }

  static void resetNode(final BasicNodeView node, final String name, final Map map) {
    // This config is private to the node and is never stored in the registry, so neither
    // getConfigNames nor getConfig can see it.
    node.config = createConfig(name, map);
    refreshNode(node);
  }

  /**
   * Every absent key leaves its slot null, and keys other than these classes are ignored. A value
   * of the wrong type makes its cast throw ClassCastException. The map is read only here, so
   * changing it afterwards does not alter the config.
   */
  private static RealizerConfig createConfig(final String name, final Map map) {
    final RealizerConfig config = new RealizerConfig(name);
    config.shape = (NodeShapeRealizer)map.get(NodeShapeRealizer.class);
    config.label = (NodeLabelRealizer)map.get(NodeLabelRealizer.class);
    config.painter = (NodePainterRealizer)map.get(NodePainterRealizer.class);
    config.color = (NodeColorRealizer)map.get(NodeColorRealizer.class);
    config.border = (NodeBorderRealizer)map.get(NodeBorderRealizer.class);
    config.icon = (NodeIconRealizer)map.get(NodeIconRealizer.class);
    config.decorator = (NodeDecorator)map.get(NodeDecorator.class);
    config.tooltip = (NodeTooltipRealizer)map.get(NodeTooltipRealizer.class);
    config.selection = (NodeSelectionRealizer)map.get(NodeSelectionRealizer.class);
    config.focus = (NodeFocusRealizer)map.get(NodeFocusRealizer.class);
    config.highlight = (NodeHighlightRealizer)map.get(NodeHighlightRealizer.class);
    config.geometry = (NodeGeometry)map.get(NodeGeometry.class);
    config.state = (NodeStateRealizer)map.get(NodeStateRealizer.class);
    config.updater = (NodeUpdater)map.get(NodeUpdater.class);
    config.transform = (NodeTransformRealizer)map.get(NodeTransformRealizer.class);
    config.bounds = (NodeBoundsRealizer)map.get(NodeBoundsRealizer.class);
    config.content = (NodeContentRealizer)map.get(NodeContentRealizer.class);
    return config;
  }
}
