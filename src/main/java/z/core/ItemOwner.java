/*
 * A marker interface with no methods.
 */
package z.core;

public interface ItemOwner {
}
