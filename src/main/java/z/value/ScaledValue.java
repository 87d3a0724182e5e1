/*
 * Takes an offset and a scale factor, each as a double.
 */
package z.value;

public interface ScaledValue {
  void setOffset(double offset);

  void setScale(double scale);
}
