package app.realizer;

/**
 * Where the content of a Provider comes from.
 */
public interface ContentSource {
}
