package com.qihoo.jiasdk.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts push data: Base64 text, AES/ECB/PKCS5 with the MD5 of the user's push key as the key.
 */
public final class AesCrypto {
    private static SecretKeySpec key(String pushKey) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(pushKey.getBytes("UTF-8")), "AES");
    }

    public static String decrypt(String pushKey, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(pushKey));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
