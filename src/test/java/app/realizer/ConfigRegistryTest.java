/*
 * Tests the named configuration registries: ConfigRegistry, which maps names to modules keyed by
 * class for ConfigurableItem, and the RealizerConfigRegistry of BasicNodeView. Each test registers
 * a map under a name, looks up entries by class, applies the config to an item or view and
 * unregisters it, and checks that refused calls throw IllegalArgumentException without changing
 * earlier state. Both registries come from static getters, so the tests share them and unregister
 * the names they add.
 */
package app.realizer;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;

public class ConfigRegistryTest {
  private final ConfigRegistry registry = ConfigurableItem.getConfigRegistry();

  @Test
  public void registeredConfigIsLookedUpAppliedAndUnregistered() {
    final Map modules = registry.createDefaultModules();
    // One-element array so the anonymous installer can record the item it was given.
    final ConfigurableItem[] installed = {null};
    modules.put(ItemInstaller.class, new ItemInstaller() {
      public void install(ConfigurableItem item) {
        installed[0] = item;
      }
    });
    registry.register("edge", modules);
    assertTrue(registry.getConfigNames().contains("edge"));
    assertSame(modules.get(BendHandler.class), registry.lookup("edge", BendHandler.class));
    // A class that is not in the registered map gives null rather than an exception.
    assertNull(registry.lookup("edge", qx.class));

    final ConfigurableItem item = new ConfigurableItem(new BasicNodeViewForTest(), new BasicNodeViewForTest());
    // Before apply, an item reports the registry's default config.
    assertSame(registry.getDefaultConfig(), ConfigurableItem.getConfig(item));
    registry.apply(item, "edge");
    assertSame(item, installed[0]);
    // Applying runs the map's installer with the item and puts the map's PathCalculator into the
    // item's config.
    assertSame(modules.get(PathCalculator.class), ConfigurableItem.getConfig(item).pathCalculator);

    registry.unregister("edge");
    assertFalse(registry.getConfigNames().contains("edge"));
    assertNull(registry.lookup("edge", BendHandler.class));
  }

  @Test
  public void registrationWithoutPathCalculatorOrBendHandlerIsRefused() {
    // A valid entry under kept is registered first so the test can check that refused
    // registrations leave it in place.
    registry.register("kept", registry.createDefaultModules());
    final Object before = registry.lookup("kept", BendHandler.class);
    for (Class missing : new Class[] {PathCalculator.class, BendHandler.class}) {
      final Map modules = registry.createDefaultModules();
      modules.remove(missing);
      try {
        registry.register("kept", modules);
        fail("registered without " + missing);
      } catch (IllegalArgumentException expected) {
        // A refused registration keeps the earlier entry, shown by the same BendHandler still
        // being found.
        assertSame(before, registry.lookup("kept", BendHandler.class));
      }
    }
    registry.unregister("kept");
  }

  @Test(expected = IllegalArgumentException.class)
  public void applyingAnUnknownConfigIsRefused() {
    registry.apply(new ConfigurableItem(new BasicNodeViewForTest(), new BasicNodeViewForTest()), "none");
  }

  @Test
  public void realizerRegistryRegistersLooksUpAppliesAndUnregisters() {
    final RealizerConfigRegistry realizers = BasicNodeView.getHandlerRegistry();
    final NodeLabelRealizer label = new NodeLabelRealizer() {
    };
    final Map map = realizers.createMap();
    map.put(NodeLabelRealizer.class, label);
    realizers.register("labelled", map);
    assertSame(label, realizers.lookup("labelled", NodeLabelRealizer.class));
    assertNull(realizers.lookup("labelled", NodeIconRealizer.class));
    // Lookup of an unknown name returns null, while applyConfig with an unknown name throws.
    assertNull(realizers.lookup("unknown", NodeLabelRealizer.class));

    final BasicNodeViewForTest view = new BasicNodeViewForTest();
    realizers.applyConfig(view, "labelled");
    assertSame(label, view.config.label);
    realizers.unregister("labelled");
    assertFalse(realizers.getConfigNames().contains("labelled"));
    try {
      realizers.applyConfig(view, "labelled");
      fail("applied an unregistered config");
    } catch (IllegalArgumentException expected) {
      // The refused apply leaves the view's label as set by the earlier apply.
      assertSame(label, view.config.label);
    }
  }

  @Test
  public void privateConfigIsAppliedButNeverRegistered() {
    final NodeLabelRealizer label = new NodeLabelRealizer() {
    };
    final int[] updates = {0};
    final Map map = BasicNodeView.getHandlerRegistry().createMap();
    map.put(NodeLabelRealizer.class, label);
    map.put(NodeUpdater.class, new NodeUpdater() {
      public void update(BasicNodeView view) {
        updates[0]++;
      }
    });
    final BasicNodeViewForTest view = new BasicNodeViewForTest();
    // setPrivateConfig applies the map at once, so the updater has run once and the label is set.
    view.setPrivateConfig("own", map);
    assertEquals(1, updates[0]);
    assertSame(label, view.config.label);
    assertFalse(BasicNodeView.getHandlerRegistry().getConfigNames().contains("own"));
    try {
      BasicNodeView.getHandlerRegistry().applyConfig(new BasicNodeViewForTest(), "own");
      fail("applied a private config");
    } catch (IllegalArgumentException expected) {
      // The private name was never registered, so applying it to another view throws before the
      // updater runs again.
      assertEquals(1, updates[0]);
    }
  }

  /**
   * Smallest concrete BasicNodeView, also used by PortTest; createCopy ignores its argument and
   * returns a new empty view.
   */
  static final class BasicNodeViewForTest extends BasicNodeView {
    public NodeView createCopy(NodeView view) {
      return new BasicNodeViewForTest();
    }
  }
}
