package com.intellij.ide.cipher;

/**
 * Only lets the string decryptors compile: it derives no key, and advance always gives 0.
 */
public final class HashChain {
  private HashChain() {
  }

  public static HashChain create(final long first, final long second, final Object context) {
    return new HashChain();
  }

  public long advance(final long steps) {
    return 0L;
  }
}
