/*
 * Keeps named module configurations and attaches them to items. register builds a ModuleConfig
 * from a map keyed by module class and requires a PathCalculator and a BendHandler. lookup returns
 * one module of a named config. apply installs a config on a ConfigurableItem and invalidates it.
 * A separate default config with its own default bend handler and path calculator is held apart
 * from the named ones.
 */
package app.realizer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry {

  /**
   * Maps each registered name to its ModuleConfig. The default config is not stored here, so
   * lookup and apply cannot reach it by name.
   */
  Map configs;
  /**
   * Unmodifiable live view of the map's keys, created once in the constructor, so later register
   * and unregister calls show through it.
   */
  Set configNames;
  private final ModuleConfig defaultConfig;

  ConfigRegistry() {
    defaultConfig = new ModuleConfig("DEFAULT");
    defaultConfig.bendHandler = new DefaultBendHandler();
    defaultConfig.pathCalculator = new DefaultPathCalculator();

    configs = new HashMap();
    configNames = Collections.unmodifiableSet(configs.keySet());
  }

  /**
   * Returns a new map on each call holding only the two modules that register requires, so
   * register(name, createDefaultModules()) passes its checks.
   */
  public Map createDefaultModules() {
    final Map res = new HashMap();
    res.put(BendHandler.class, new DefaultBendHandler());
    res.put(PathCalculator.class, new DefaultPathCalculator());
    return res;
  }

  /**
   * Each module is read by its exact class key. A missing key leaves the field null, and a value
   * of the wrong type fails its cast with ClassCastException.
   */
  public void register( final String name, final Map modules ) {
    final ModuleConfig c = new ModuleConfig(name);
    c.qxModule = (qx)modules.get(qx.class);
    c.QxModule = (Qx)modules.get(Qx.class);
    c.pBModule = (pB)modules.get(pB.class);
    c.lyModule = (ly)modules.get(ly.class);
    c.lHModule = (lH)modules.get(lH.class);
    c.pathCalculator = (PathCalculator)modules.get(PathCalculator.class);
    c.AVModule = (AV)modules.get(AV.class);
    c.FnModule = (Fn)modules.get(Fn.class);
    c.h0Module = (h0)modules.get(h0.class);
    c.GModule = (G)modules.get(G.class);
    c.bendHandler = (BendHandler)modules.get(BendHandler.class);
    c.qQModule = (qQ)modules.get(qQ.class);
    c.z4Module = (z4)modules.get(z4.class);
    c.installer = (ItemInstaller)modules.get(ItemInstaller.class);
    c.FNModule = (FN)modules.get(FN.class);
    c.Q0Module = (Q0)modules.get(Q0.class);

    // perform some sanity checks
    if ( c.pathCalculator == null ) {
      throw new IllegalArgumentException( "Need PathCalculator instance!" );
    }
    if ( c.bendHandler == null ) {
      throw new IllegalArgumentException( "Need BendHandler instance!" );
    }

    // Reached only when both required modules are present, so a rejected map never stores a
    // partial config. An existing entry under the same name is overwritten.
    configs.put( name, c );
  }

  /**
   * Matches type by identity against the known module classes, so a subclass or any other class
   * yields null, as does an unknown config name.
   */
  public Object lookup( final String config, final Class type ) {
    final ModuleConfig c = (ModuleConfig) configs.get( config );
    // we can tolerate a null value here.
    if ( c == null )
      return null;

    if ( type == qx.class ) return c.qxModule;
    if ( type == Qx.class ) return c.QxModule;
    if ( type == pB.class ) return c.pBModule;
    if ( type == ly.class ) return c.lyModule;
    if ( type == lH.class ) return c.lHModule;
    if ( type == PathCalculator.class ) return c.pathCalculator;
    if ( type == AV.class ) return c.AVModule;
    if ( type == Fn.class ) return c.FnModule;
    if ( type == h0.class ) return c.h0Module;
    if ( type == G.class ) return c.GModule;
    if ( type == BendHandler.class ) return c.bendHandler;
    if ( type == qQ.class ) return c.qQModule;
    if ( type == z4.class ) return c.z4Module;
    if ( type == ItemInstaller.class ) return c.installer;
    if ( type == FN.class ) return c.FNModule;
    if ( type == Q0.class ) return c.Q0Module;

    return null;
  }

  ModuleConfig getDefaultConfig() {
    return defaultConfig;
  }


  /**
   * Throws IllegalArgumentException for an unknown name. On a change of config, the new config's
   * installer, if any, runs on the item before invalidate. Reapplying the config the item already
   * has does nothing.
   */
  public void apply( final ConfigurableItem item, final String configName ) {
    final ModuleConfig cfg = (ModuleConfig) configs.get( configName );
    if ( cfg == null )
      throw new IllegalArgumentException();
    // nothing to do if the item already uses this configuration
    if ( ConfigurableItem.getConfig(item) != cfg ) {
      ConfigurableItem.setConfig(item, cfg);
      if ( ConfigurableItem.getConfig(item).installer != null )
	ConfigurableItem.getConfig(item).installer.install(item);
      item.invalidate();
    }
  }

	
  public Set getConfigNames() {
    return configNames;
  }
	
  /**
   * Removing an unknown name does nothing. Items already given this config keep their reference to
   * it.
   */
  public void unregister( final String name ) {
    configs.remove( name );
  }
}
