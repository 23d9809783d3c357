package jd.wjlogin_sdk.util;

import java.security.MessageDigest;

public class MD5 {

    /**
     * The middle 16 of the 32 hex digits of the text's MD5.
     */
    public static String encrypt16(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return ByteUtil.parseByte2HexStr(digest).toLowerCase().substring(8, 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
