/*
 * A read-only source of a double value.
 */
package z.value;

public interface ValueProvider {
  double getDoubleValue();
}
