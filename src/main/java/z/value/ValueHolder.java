/*
 * A double value that can be both read and written.
 */
package z.value;

public interface ValueHolder {
  double getValue();

  void setValue(double value);
}
