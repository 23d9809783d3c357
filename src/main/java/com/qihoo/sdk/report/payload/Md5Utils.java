/*
 * Returns the MD5 digest of the string's UTF-8 bytes as 32 lowercase hex characters, or an empty
 * string when the MD5 algorithm is unavailable.
 */
package com.qihoo.sdk.report.payload;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String getMd5(String input) {
        StringBuffer stringBuffer = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(CommonUtil2.toUtf8Bytes(input));
            byte[] resultByte = messageDigest.digest();
            stringBuffer = new StringBuffer(64);
            for (int i = 0; i < resultByte.length; i++) {
                // Masking turns the signed byte into 0..255, so byte -1 becomes 255 and prints as
                // "ff".
                int resultChatoABS = resultByte[i] & 0xFF;
                // Pads values under 0x10, so 0x0a prints as "0a" and every byte takes two
                // characters.
                if (resultChatoABS < 0x10) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer
                        .toHexString(resultChatoABS));
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            CommonUtil2.logError("MD5Utility", "getMD5 error", e);
        }
        return "";
    }
}
