/*
 * Combines the value-provider and scaled-value contracts, declaring nothing of its own.
 */
package app.realizer;

interface Locatable extends z.value.ValueProvider, z.value.ScaledValue {
}
