/*
 * Wraps an RSA public key given as X.509 SubjectPublicKeyInfo bytes and encrypts data with it
 * using PKCS#1 v1.5 padding.
 */
package com.qihoo.security.codec;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaEncryptor {

	private RSAPublicKey mPbk;
	private static final byte[] paddingBytes = {};


    /**
     * Accepts 162 bytes, used as they are, or 140 bytes, copied into a 162-byte buffer after the
     * paddingBytes prefix. Any other length throws. A null array throws NullPointerException, and
     * bytes that are not an RSA key fail in generatePublic.
     */
    public RsaEncryptor(final byte[] pbk) throws Exception {
        byte[] buffer = pbk;
        
        if (pbk.length == 140) {
            buffer = new byte[162];

            int offset = 0, offset1 = 0;
            while (offset < paddingBytes.length) {
                buffer[offset++] = paddingBytes[offset1++];
            }

            offset1 = 0;
            while (offset < buffer.length) {
                buffer[offset++] = pbk[offset1++];
            }
        } else if (pbk.length != 162) {
            throw new Exception("Invalid Buffer Length: " + pbk.length
                    + " of Public Key");
        }

        this.mPbk = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(buffer));
    }

    public final byte[] encrypt(byte[] pwdArray) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        RSAPublicKey mPublicKey = this.mPbk;
        // A new Cipher is created on each call. The input may be at most the modulus length minus
        // 11 bytes, and the output is always the modulus length. Because the padding is random,
        // repeated encryptions of the same input differ.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, mPublicKey);
        return cipher.doFinal(pwdArray);
    }
}
