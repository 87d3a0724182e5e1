package app.realizer;

/**
 * Calculates an edge's path. ConfigRegistry.register refuses a configuration without one.
 */
public interface PathCalculator {
}
