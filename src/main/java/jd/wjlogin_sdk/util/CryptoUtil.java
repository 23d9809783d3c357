/*
 * Wraps native cipher calls from DecryptorJni behind Base64 strings. Encrypt methods hand raw
 * bytes to native code and Base64-encode what comes back, and decrypt methods Base64-decode their
 * input before passing it to native code. Every method calls DecryptorJni.ensureLoaded before any
 * native call. encryptMessage and decryptMessage take their key, and for encryption also a session
 * id, from the shared KeyExchange state.
 */
package jd.wjlogin_sdk.util;

import jd.wjlogin_sdk.common.KeyExchange;

public class CryptoUtil
{
  public static String encryptWithKey(byte[] data, String key)
          throws Exception
  {
      DecryptorJni.ensureLoaded();
      return Base64Util.encode(DecryptorJni.jniEncryptMsg(data, data.length, key));

  }
  public static byte[] decryptWithDefaultKey(String data) throws Exception {
      byte[] resultData = null;
      DecryptorJni.ensureLoaded();
      // The embedded key is used as the bytes of its characters, not Base64-decoded, and its byte
      // length goes to native code alongside it.
      byte[] key = "+XhedidFtFgxKd7AoNH0w1zY13I7cUHuyQoT0CWp2zI22qe3W1jr4KD7QqzbHdtSRnpX5jXz3Cwf4g57JfwsQUoVCgQzZYa+BOJDcMI6czPkU6xBh2ghNBuD59dZotRcr3JMpZosZCDui35JCGFeJWEJDKWGJKvEHGhxjEMrZ+KAILzjMBYr5Gz5GsX/uj9JwKI+bJTvZn89d98JU552uLAWvmp613kjDnrQPuIIaSqoIMh6YQx5vql0oJLEtREFoh3yt3jLR1WbO79AbavECUC1/YLkaRBmKhT9kaRDtNjJUMlgY+RpZ7CQ6+41WbfhDellAnQcDg==".getBytes();
      byte[] dataByte = Base64Util.decode(data);
      resultData = DecryptorJni.jniDecryptMessage(dataByte, dataByte.length, key, key.length);
      return resultData;
  }

  public static byte[] decryptWithKey(String key, String key2)
          throws Exception
  {
    DecryptorJni.ensureLoaded();
    // The first parameter holds the Base64 ciphertext despite its name, while key2 is the key
    // handed to native code as a String.
    byte[] decoded = Base64Util.decode(key);
    byte[] decrypted = DecryptorJni.jniDecryptMsg(decoded, decoded.length, key2);
    return decrypted;
  }

  public static String generateRandomKey()
  {
    DecryptorJni.ensureLoaded();
    return DecryptorJni.jniRandomKey();
  }

  // Falls back to a freshly generated random key when no key is set, and to the current time when no sid is set.
  public static String encryptMessage(byte[] data)
          throws Exception
  {
    // A null input gives an empty string instead of reaching native code.
    if (data == null) return "";

    DecryptorJni.ensureLoaded();
    byte[] keyBytes = KeyExchange.getEncryptKey() != null ? KeyExchange.getEncryptKey().getBytes() : generateRandomKey().getBytes();

    // The fallback sid is the decimal text of the current millisecond time, so a clock value of
    // 1234 would give the four bytes of "1234".
    byte[] sidBytes = KeyExchange.getSid() != null ? KeyExchange.getSid().getBytes() : new Long(System.currentTimeMillis()).toString().getBytes();

    byte[] encrypted =
            DecryptorJni.jniEncryptMessage(data, data.length, keyBytes, keyBytes.length, sidBytes, sidBytes.length);

    return Base64Util.encode(encrypted);
  }

  public static byte[] decryptMessage(String encoded)
          throws Exception
  {
    DecryptorJni.ensureLoaded();
    // There is no null check here, so a decrypt key must already be set in KeyExchange or getBytes
    // throws NullPointerException.
    byte[] encryptKeyBytes = KeyExchange.getDecryptKey().getBytes();
    byte[] message = Base64Util.decode(encoded);

    byte[] data = DecryptorJni.jniDecryptMessage(message, message.length, encryptKeyBytes, encryptKeyBytes.length);
    return data;
  }
}
