package app.realizer;

/**
 * The bend handler of the default module configuration.
 */
class DefaultBendHandler implements BendHandler {
}
