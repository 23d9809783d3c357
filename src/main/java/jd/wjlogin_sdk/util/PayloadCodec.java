package jd.wjlogin_sdk.util;

import android.util.Base64;

/**
 * Decodes a reply body that the server sends as Base64 text; flags as android.util.Base64's
 * (2 is NO_WRAP).
 */
public class PayloadCodec {

    public static byte[] decode(byte[] body, int flags) {
        return Base64.decode(body, flags);
    }
}
