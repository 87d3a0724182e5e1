package app.realizer;

/**
 * Settings a ViewGraph is shown with.
 */
public class ViewSettings {
}
