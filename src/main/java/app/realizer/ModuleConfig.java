package app.realizer;

/**
 * One named set of edge modules, filled by ConfigRegistry.
 */
final class ModuleConfig {
  final String name;
  qx qxModule;
  Qx QxModule;
  pB pBModule;
  ly lyModule;
  lH lHModule;
  PathCalculator pathCalculator;
  AV AVModule;
  Fn FnModule;
  h0 h0Module;
  G GModule;
  BendHandler bendHandler;
  qQ qQModule;
  z4 z4Module;
  ItemInstaller installer;
  FN FNModule;
  Q0 Q0Module;

  ModuleConfig(final String name) {
    this.name = name;
  }
}
