/*
 * A marker type with no methods; ItemList's one-item constructor takes it.
 */
package z.core;

public interface Item {
}
