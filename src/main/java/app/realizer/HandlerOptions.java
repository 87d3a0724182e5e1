package app.realizer;

/**
 * Options a shape handler is created with; the plain handler uses the defaults.
 */
public class HandlerOptions {
}
