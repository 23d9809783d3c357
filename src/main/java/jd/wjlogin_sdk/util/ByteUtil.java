package jd.wjlogin_sdk.util;

public class ByteUtil {

    /**
     * Upper-case hex, two digits a byte.
     */
    public static String parseByte2HexStr(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
