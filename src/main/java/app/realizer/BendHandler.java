package app.realizer;

/**
 * Handles an edge's bends. ConfigRegistry.register refuses a configuration without one.
 */
public interface BendHandler {
}
