/*
 * Declares a checked exception that adds nothing to Exception itself.
 */
package com.intellij.strings;

public class StringDecodeException extends Exception {
}
