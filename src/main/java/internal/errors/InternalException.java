/*
 * An unchecked exception type with no fields or constructors of its own, so throwing it needs no
 * throws clause.
 */
package internal.errors;

public class InternalException extends RuntimeException {
}
