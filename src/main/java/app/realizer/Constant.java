/*
 * Holds a fixed number. The value is set once in the constructor, and the setters accept arguments
 * but change nothing, so ZERO and ONE stay constant.
 */
package app.realizer;

final class Constant implements z.value.ValueHolder, Locatable {

  public static final Constant ZERO = new Constant(0.0);
  public static final Constant ONE = new Constant(1.0);

  private final double value;

  public Constant( final double value ) {
    this.value = value;
  }

  public void setValue( final double newValue ) {
  }

  public void setOffset( final double offset ) {
  }

  public void setScale( final double scale ) {
  }

  public double getValue() {
    return value;
  }

  public double getDoubleValue() {
    return value;
  }

}
