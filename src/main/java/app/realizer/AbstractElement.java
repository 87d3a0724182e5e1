package app.realizer;

import z.core.ItemOwner;

/**
 * An element that belongs to an owner.
 */
abstract class AbstractElement {
  final ItemOwner owner;

  AbstractElement(final ItemOwner owner) {
    this.owner = owner;
  }
}
