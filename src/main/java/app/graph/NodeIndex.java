package app.graph;

import java.util.HashMap;
import java.util.Map;

/**
 * An int for each key; a key without one reads as 0.
 */
public class NodeIndex {
  private final Map values = new HashMap();

  public void put(final Object key, final int value) {
    values.put(key, Integer.valueOf(value));
  }

  public int getInt(final Object key) {
    final Integer value = (Integer)values.get(key);
    return value != null ? value.intValue() : 0;
  }
}
