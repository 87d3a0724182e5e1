package app.realizer;

/**
 * Key of one module slot of a ModuleConfig.
 */
public interface AV {
}
