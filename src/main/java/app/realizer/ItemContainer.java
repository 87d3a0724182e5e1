/*
 * Keeps an ItemList of children for an element of an ItemOwner. One constructor seeds the list
 * with a first item, and addItem appends more.
 */
package app.realizer;

import z.core.Item;
import z.core.ItemList;
import z.core.ItemOwner;

/**
 * The ItemContainer holds a collection of child items.
 */
abstract class ItemContainer extends AbstractElement {

  final ItemList items;

  ItemContainer(final ItemOwner owner) {
    super(owner);
    this.items = new ItemList();
  }

  ItemContainer(final ItemOwner owner, final Item item) {
    super(owner);
    this.items = new ItemList(item);
  }

  void addItem(final Item item) {
    items.add(item);
  }
}
