package app.realizer;

/**
 * Key of one slot of a RealizerConfig.
 */
public interface NodeDecorator {
}
