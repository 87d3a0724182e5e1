package app.realizer;

/**
 * The path calculator of the default module configuration.
 */
class DefaultPathCalculator implements PathCalculator {
}
