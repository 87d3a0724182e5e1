/*
 * Turns encrypted character data held in the class into plain strings on demand. The static
 * initializer derives a 64-bit seed through HashChain, builds a DES key from it, decrypts chunked
 * source text into table and sizes cache to match. select mixes the caller's key with the seed and
 * a per-index constant and passes it to decryptEntry. decryptEntry picks a table slot from the low
 * 15 bits, decrypts that slot again with a DES key built from all 64 bits, and caches the text.
 */
package com.intellij.strings;

import com.intellij.ide.cipher.HashChain;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class StringDecryptor {
  private static final long seed = HashChain.create(
    -7467283948723603606L,
    -2941662624458564864L,
    null
  ).advance(26388709846485L
  );


  private static final String[] table;
  private static final String[] cache;
  private static final Map threadParams = new HashMap(13);

  static {
    try {
      long keyBits = seed ^ 0x46f9e55a6e1L;
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      byte[] keyBytes = new byte[8];

      // DES key bytes are taken from the 64-bit value, most significant byte first
      keyBytes[0] = (byte)(int)(keyBits >>> 56);
      for (int i=1; i<8; ++i) {
        // For i=1, shifting 0x0102030405060708 left by 8 gives 0x0203040506070800, and >>>56
        // leaves 0x02, so the loop yields bytes 01 through 08.
        keyBytes[i] = (byte)(int)((keyBits << 8*i) >>> 56);
      }

      AlgorithmParameterSpec paramSpec = new IvParameterSpec(new byte[8]);
      cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)), paramSpec);

      // Sized to the chunk count of both blocks below together, and cache gets the same length so
      // slot numbers match table positions.
      String[] entries = new String[9];
      String source;
      int n = 0;
      {
        source = "";
        int sourceLength = source.length();
        char chunkSize = 24;
        int pos = -1;
        // each chunk after the first is prefixed by its length as a char
        do {
          pos++;
          // ISO-8859-1 maps each char to exactly one byte, which recovers the raw ciphertext bytes
          // for doFinal.
          String chunk = decodeUtf8(cipher.doFinal(source.substring(pos, pos + chunkSize).getBytes("ISO-8859-1"))).intern();
          entries[n++] = chunk;
          // Example: the first chunk spans chars 0..23 and pos becomes 24. The char there gives
          // the next length L, and after pos++ that chunk spans 25..24+L.
          if ((pos += chunkSize) >= sourceLength) break;
          chunkSize = source.charAt(pos);
        }
        while(true);
      }
      {
        source = "";
        int sourceLength = source.length();
        char chunkSize = 24;
        int pos = -1;
        do {
          pos++;
          String chunk = decodeUtf8(cipher.doFinal(source.substring(pos, pos + chunkSize).getBytes("ISO-8859-1"))).intern();
          entries[n++] = chunk;
          if ((pos += chunkSize) >= sourceLength) break;
          chunkSize = source.charAt(pos);
        }
        while(true);
      }
      table = entries;
      cache = new String[9];
    }
    catch(Throwable t) {
      // A throw from a static initializer reaches callers as ExceptionInInitializerError, and
      // later uses of the class fail with NoClassDefFoundError.
      throw sneakyThrow(t);
    }
  }

  /**
   * Handles indexes 0..7; any other index throws IllegalArgumentException whose message is
   * decrypted entry text followed by the index. Both the slot and the DES key derive from key, so
   * each index needs its matching caller key.
   */
  public static String select(int index, long key) {

    key = seed ^ key;

    try {
      switch(index) {
        case 0:
          key ^= 0x436020a76a4b8170L;
          return decryptEntry(6682, key);
        case 1:
          key ^= 0x7571bf1a2e116a12L;
          return decryptEntry(29051, key);
        case 2:
          key ^= 0x463e337ef931adc1L;
          return decryptEntry(13999, key);
        case 3:
          key ^= 0x4314a96bbea7ce22L;
          return decryptEntry(21833, key);
        case 4:
          key ^= 0x27612895b5a2b77aL;
          return decryptEntry(11285, key);
        case 5:
          key ^= 0x3a59c9309402d9e6L;
          return decryptEntry(17038, key);
        case 6:
          key ^= 0x74da0af936c9db1eL;
          return decryptEntry(16498, key);
        case 7:
          key ^= 0x7bdd66d8c2eb92d5L;
          return decryptEntry(2488, key);
        default:
          throw new IllegalArgumentException(decryptEntry(20472, key ^ 0x5951b512f6d9549aL) + index);
      }
    } catch (IllegalArgumentException e) {
      throw e;
    }

  }


  /**
   * Decodes one-, two- and three-byte UTF-8 sequences without validation. Example: C3 A9 gives
   * (0x03<<6)|0x29 = 0xE9, and E2 82 AC gives 0x2000|0x80|0x2C = 0x20AC. Bytes below 0xC0 are
   * copied as they are, and a three-byte lead with fewer than two bytes after it is dropped.
   */
  private static String decodeUtf8(byte[] data) {
    char[] outChars = new char[data.length];
    int outIdx = 0;
    for( int i = 0, limit = data.length; i < limit; i++ ) {
      int ch;
      ch = 0xff & data[i];
      if( ch < 0xc0) {
        outChars[outIdx++] = (char)ch;
      }
      else if( ch < 0xe0 ) {
        int temp = (char)(ch & 0x1F) << 6;
        ch = data[++i];
        ch = temp | (char)(ch & 0x3F);
        outChars[outIdx++] = (char)ch;
      }
      else if( i < limit - 2 ){
        int temp = (char)(ch & 0x0F) << 12;
        ch = data[++i];
        int temp2 = (char)(ch & 0x3F) << 6;
        ch = data[++i];
        ch = temp | temp2 | (char)(ch & 0x3F);
        outChars[outIdx++] = (char)ch;
      }
    }

    return new String(outChars, 0, outIdx);
  }

  private static String decryptEntry(int e, long key) {
    // Only the low 15 bits of key pick the slot, which must land in 0..8 to index cache and table.
    // All 64 bits then form the DES key.
    int idx = (int)(key & 0x7fffL) ^ e ^ 0x74b7;
    if (cache[idx] != null) {
      return cache[idx];
    }
    else {
      Object[] params = null;
      try {
        // Each thread gets its own Cipher, so one thread's init cannot change another thread's
        // doFinal.
        Long tid = Thread.currentThread().getId();
        params = (Object[])threadParams.get(tid);
        if (params == null) {
          params = new Object[3];
          params[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
          params[1] = SecretKeyFactory.getInstance("DES");
          params[2] = new IvParameterSpec(new byte[8]);
          threadParams.put(tid, params);
        }
      }
      catch (Exception e2) {
        throw new RuntimeException("", e2);
      }

      byte[] keyBytes = new byte[8];
      keyBytes[0] = (byte)(int)(key >>> 56);
      for(int i=1; i<8; ++i) {
        byte b = (byte)(int)((key << 8*i) >>> 56);
        keyBytes[i] = b;
      }

      try {
        DESKeySpec keySpec = new DESKeySpec(keyBytes);
        SecretKey secret = ((SecretKeyFactory)params[1]).generateSecret(keySpec);
        ((Cipher) params[0]).init(Cipher.DECRYPT_MODE, secret, (IvParameterSpec) params[2]);
        byte[] bytes = table[idx].getBytes("ISO-8859-1");
        String result = decodeUtf8(((Cipher)params[0]).doFinal(bytes));
        return (cache[idx] = result);
      }
      catch (Exception ex) {
        throw sneakyThrow(ex);
      }
    }
  }

  // rethrows the original throwable unchanged, checked or not
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked under erasure, so a checked exception escapes without a throws clause.
    // The RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
