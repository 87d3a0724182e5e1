package app.realizer;

/**
 * Single-method interface through which implementations expose their ContentSource.
 */
public interface Provider {
    
  public ContentSource getSource();

}
