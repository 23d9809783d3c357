/*
 * Builds a per-instance identifier. regenerate joins device info, the current time and a random
 * long, hashes that text with MD5 and keeps the lowercase hex. toString returns that hex in
 * uppercase. Both constructors call regenerate at once, and one static Random, seeded a single
 * time from SecureRandom, serves every instance whose flag is false.
 */
package jd.wjlogin_sdk.util;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class DeviceUuid
{
  private static final int PAD_THRESHOLD = 16;
  private static final int BYTE_MASK = 255;
  private static Random random;
  private static SecureRandom secureRandom = new SecureRandom();
  private Context context;

  private String seedText = "";
  private String digestHex = "";

  static {
    // Runs once when the class loads, so all instances draw from the same seeded Random sequence.
    long l = secureRandom.nextLong();
    random = new Random(l);
  }

  public DeviceUuid(boolean isHashOnly,
                    Context context)
  {
    this.context = context;
    regenerate(isHashOnly);
  }
  public DeviceUuid(Context context)
  {
    this.context = context;
    regenerate(false);
  }

  // Builds "deviceInfo:time:random" and stores its MD5 as lowercase hex; true draws the random part from SecureRandom.
  public void regenerate(boolean isHashOnly) {
    StringBuffer buffer = new StringBuffer(128);
    MessageDigest digest = null;
    try
    {
      // If MD5 is unavailable, digest stays null and digest.update throws inside the next try.
      // That exception is caught, leaving seedText updated and digestHex at its previous value.
      digest = MessageDigest.getInstance("MD5");
    }
    catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    try
    {
      long l1 = System.currentTimeMillis();

      long l2 = 0L;
      if (isHashOnly)
        l2 = secureRandom.nextLong();
      else {
        l2 = random.nextLong();
      }

      this.seedText = buffer.append(new DeviceInfo(this.context).getDeviceInfo().toString()).append(":").append(Long.toString(l1)).append(":").append(Long.toString(l2)).toString();
      digest.update(this.seedText.getBytes());
      byte[] digestBytes = digest.digest();
      StringBuffer hex = new StringBuffer(32);
      for (int i = 0; i < digestBytes.length; i++) {
        // Masking turns the signed byte into 0 to 255, and the zero pad keeps every byte at two
        // hex digits, so 0x0A becomes "0a" and the 16-byte digest becomes 32 characters.
        int j = digestBytes[i] & 0xFF;
        if (j < 16) {
          hex.append('0');
        }

        hex.append(Integer.toHexString(j));
      }

      this.digestHex = hex.toString();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public String toString() {
    String str = this.digestHex.toUpperCase();
    // Cuts at offsets 8, 12, 16 and 20 and rejoins the pieces with no separators, so the result
    // equals the uppercased hex. It needs at least 20 characters, or substring throws.
    return new StringBuffer(64).append(str.substring(0, 8)).append(str.substring(8, 12)).append(str.substring(12, 16)).append(str.substring(16, 20)).append(str.substring(20)).toString();
  }
}
