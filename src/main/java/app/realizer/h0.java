package app.realizer;

/**
 * Key of one module slot of a ModuleConfig.
 */
public interface h0 {
}
