package jd.wjlogin_sdk.util;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the login SDK's native crypto library (not available here): the same members, done
 * with the JDK. The key exchange is ECDH on P-256; the keys, the random key and the sid are SHA-256
 * of the shared secret; messages are AES-GCM under SHA-256 of the key. Output buffers take their
 * length in index 0 of the matching int array; each call returns 0, or -1 when it fails.
 * The formats are this stand-in's own; the login server stand-in speaks them.
 */
public class DecryptorJni {
    private static final SecureRandom random = new SecureRandom();

    /** Nothing to load: the JDK does the work. */
    public static void ensureLoaded() {
    }

    /**
     * out: this client's public key as Base64 text, the request body; rsp: its private key, kept
     * for step 2.
     */
    public static int jniFirstExchangeStep1(byte[] out, int[] outLen, byte[] rsp, int[] rspLen) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256, random);
            KeyPair pair = generator.generateKeyPair();
            put(Base64.getEncoder().encode(pair.getPublic().getEncoded()), out, outLen);
            put(pair.getPrivate().getEncoded(), rsp, rspLen);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Agrees the secret from the peer's public key and step 1's private key, and derives the keys.
     */
    public static int jniFirstExchangeStep2(byte[] encryptKey, int[] encryptKeyLen, byte[] decryptKey,
            int[] decryptKeyLen, byte[] randomKey, int[] randomKeyLen, byte[] sid, int[] sidLen,
            byte[] publicKey, int publicKeyLen, byte[] rsp, int rspLen) {
        try {
            KeyFactory factory = KeyFactory.getInstance("EC");
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(factory.generatePrivate(new PKCS8EncodedKeySpec(Arrays.copyOf(rsp, rspLen))));
            agreement.doPhase(factory.generatePublic(
                    new X509EncodedKeySpec(Arrays.copyOf(publicKey, publicKeyLen))), true);
            derive(agreement.generateSecret(), encryptKey, encryptKeyLen, decryptKey, decryptKeyLen,
                    randomKey, randomKeyLen, sid, sidLen);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * out: "sid:nonce" (nonce in Base64), the request body; rsp: the nonce, kept for step 2.
     */
    public static int jniFollowExchangeStep1(byte[] out, int[] outLen, byte[] rsp, int[] rspLen,
            byte[] randomKey, int randomKeyLen, byte[] sid, int sidLen) {
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        put((new String(sid, 0, sidLen) + ":" + Base64.getEncoder().encodeToString(nonce)).getBytes(), out, outLen);
        put(nonce, rsp, rspLen);
        return 0;
    }

    /**
     * Derives the new keys from the old random key, step 1's nonce and the server's random key.
     */
    public static int jniFollowExchangeStep2(byte[] encryptKey, int[] encryptKeyLen, byte[] decryptKey,
            int[] decryptKeyLen, byte[] randomKey, int[] randomKeyLen, byte[] sid, int[] sidLen,
            byte[] serverRandom, int serverRandomLen, byte[] rsp, int rspLen, byte[] oldRandom,
            int oldRandomLen) {
        try {
            ByteBuffer secret = ByteBuffer.allocate(oldRandomLen + rspLen + serverRandomLen);
            secret.put(oldRandom, 0, oldRandomLen).put(rsp, 0, rspLen).put(serverRandom, 0, serverRandomLen);
            derive(secret.array(), encryptKey, encryptKeyLen, decryptKey, decryptKeyLen, randomKey,
                    randomKeyLen, sid, sidLen);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The sid (after its 2-byte length) ahead of the sealed data, so the server knows whose key
     * opens it.
     */
    public static byte[] jniEncryptMessage(byte[] data, int dataLen, byte[] key, int keyLen, byte[] sid,
            int sidLen) {
        byte[] sealed = seal(Arrays.copyOf(key, keyLen), Arrays.copyOf(data, dataLen));
        return ByteBuffer.allocate(2 + sidLen + sealed.length)
                .putShort((short) sidLen).put(sid, 0, sidLen).put(sealed).array();
    }

    /** Null when the key doesn't open the message. */
    public static byte[] jniDecryptMessage(byte[] message, int messageLen, byte[] key, int keyLen) {
        return open(Arrays.copyOf(key, keyLen), Arrays.copyOf(message, messageLen));
    }

    public static byte[] jniEncryptMsg(byte[] data, int dataLen, String key) {
        return seal(key.getBytes(), Arrays.copyOf(data, dataLen));
    }

    public static byte[] jniDecryptMsg(byte[] message, int messageLen, String key) {
        return open(key.getBytes(), Arrays.copyOf(message, messageLen));
    }

    /** 32 hex digits. */
    public static String jniRandomKey() {
        byte[] key = new byte[16];
        random.nextBytes(key);
        return hex(key);
    }

    private static void derive(byte[] secret, byte[] encryptKey, int[] encryptKeyLen, byte[] decryptKey,
            int[] decryptKeyLen, byte[] randomKey, int[] randomKeyLen, byte[] sid, int[] sidLen)
            throws Exception {
        put(hex(sha256("enc", secret)).getBytes(), encryptKey, encryptKeyLen);
        put(hex(sha256("dec", secret)).getBytes(), decryptKey, decryptKeyLen);
        put(Arrays.copyOf(sha256("rnd", secret), 16), randomKey, randomKeyLen);
        put(hex(sha256("sid", secret)).substring(0, 24).getBytes(), sid, sidLen);
    }

    private static byte[] seal(byte[] key, byte[] data) {
        try {
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(data);
            return ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] open(byte[] key, byte[] message) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new GCMParameterSpec(128, message, 0, 12));
            return cipher.doFinal(message, 12, message.length - 12);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec aesKey(byte[] key) throws Exception {
        return new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16), "AES");
    }

    private static byte[] sha256(String label, byte[] secret) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(label.getBytes());
        return digest.digest(secret);
    }

    private static String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02x", b & 0xFF));
        }
        return text.toString();
    }

    private static void put(byte[] data, byte[] buffer, int[] length) {
        System.arraycopy(data, 0, buffer, 0, data.length);
        length[0] = data.length;
    }
}
