/*
 * An untyped ArrayList that can start empty or already hold a single Item.
 */
package z.core;

import java.util.ArrayList;

public class ItemList extends ArrayList {
  public ItemList() {
  }

  public ItemList(final Item item) {
    add(item);
  }
}
