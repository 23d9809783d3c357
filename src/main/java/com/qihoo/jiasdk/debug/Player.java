package com.qihoo.jiasdk.debug;

import java.security.MessageDigest;

/**
 * Signs a request: the lower-case hex MD5 of the sorted parameters followed by the SDK key.
 */
public final class Player {
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
