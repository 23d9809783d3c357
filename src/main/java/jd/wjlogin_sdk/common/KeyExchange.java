/*
 * Negotiates session keys with a server and keeps them in static volatile fields mirrored into
 * shared preferences. Each exchange runs a native step 1 that builds the request and saves private
 * state, one HTTP round trip, then a native step 2 that uses the server's reply and the step-1
 * state to produce an encrypt key, a decrypt key, a random key and a sid. The first exchange
 * starts from nothing. The follow exchange needs the stored random key and sid, and falls back to
 * the first exchange when either is empty. refreshKeysIfNeeded picks which one to run, but it
 * reads only the in-memory fields, so loadKeys must run first or every call starts a first
 * exchange. Failures go to ErrorReporter with stage 1 or 2 and end in false instead of an
 * exception.
 */
package jd.wjlogin_sdk.common;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import java.io.IOException;

import jd.wjlogin_sdk.net.NetworkException;
import jd.wjlogin_sdk.net.request.RequestBuilder;
import jd.wjlogin_sdk.response.ResponseHeader;
import jd.wjlogin_sdk.response.TlvResponseParser;
import jd.wjlogin_sdk.tlvtype.TlvBody;
import jd.wjlogin_sdk.tlvtype.TlvExpireTime;
import jd.wjlogin_sdk.tlvtype.TlvKeyData;
import jd.wjlogin_sdk.tlvtype.TlvRandomKey;
import jd.wjlogin_sdk.util.BytesCodec;
import jd.wjlogin_sdk.util.DecryptorJni;
import jd.wjlogin_sdk.util.ErrorReporter;
import jd.wjlogin_sdk.util.PayloadCodec;
import jd.wjlogin_sdk.util.ShareStore;
import jd.wjlogin_sdk.util.config.UrlConfig;

/**
 * 密钥交换工具类
 *
 * 提供首次交换和密钥跟随交换功能
 * 密钥交换后将密钥保存到ShareStore
 */
public class KeyExchange {

    // 内存缓存的密钥
    private static volatile String encryptKey;  // 加密密钥
    private static volatile String decryptKey;  // 解密密钥
    /**
     * Kept as Base64 NO_WRAP text, unlike the other three keys, which are BytesCodec-encoded;
     * performFollowExchange decodes it back to raw bytes.
     */
    private static volatile String randomKey;  // 随机密钥(Base64)
    /**
     * performFollowExchange passes this string to the native code as its default-charset bytes.
     */
    private static volatile String sid;         // 会话ID

    // 编码后的常量数据
    public static final String encodedPayload = "+XhedidFtFgxKd7AoNH0w1zY13I7cUHuyQoT0CWp2zI22qe3W1jr4KD7QqzbHdtSRnpX5jXz3Cwf4g57JfwsQUoVCgQzZYa+BOJDcMI6czPkU6xBh2ghNBuD59dZotRcr3JMpZosZCDui35JCGFeJWEJDKWGJKvEHGhxjEMrZ+KAILzjMBYr5Gz5GsX/uj9JwKI+bJTvZn89d98JU552uLAWvmp613kjDnrQPuIIaSqoIMh6YQx5vql0oJLEtREFoh3yt3jLR1WbO79AbavECUC1/YLkaRBmKhT9kaRDtNjJUMlgY+RpZ7CQ6+41WbfhDellAnQcDg==";
    // ==================== Getter方法 ====================

    /**
     * 获取加密密钥
     * @return 加密密钥字符串
     */
    public static String getEncryptKey() {
        // Returns only the in-memory copy, which is null until loadKeys or saveKeys runs and an
        // empty string after clearKeys.
        return encryptKey;
    }

    /**
     * 获取解密密钥
     * @return 解密密钥字符串
     */
    public static String getDecryptKey() {
        return decryptKey;
    }

    /**
     * 获取会话ID
     * @return 会话ID字符串
     */
    public static String getSid() {
        return sid;
    }

    /**
     * 首次密钥交换
     *
     * @return 是否成功
     */
    public static boolean performFirstExchange() {
        // Step 1 writes the request into outBuffer (length in outLenArr[0]) and its private state
        // into rspBuffer (length in rspLenArr[0]). That state must come from the same call as the
        // request sent, because step 2 reads it back.
        byte[] outBuffer = new byte[8192];
        int[] outLenArr = new int[2];
        byte[] rspBuffer = new byte[8192];
        int[] rspLenArr = new int[2];

        // 第一阶段：准备密钥交换数据
        int code = DecryptorJni.jniFirstExchangeStep1(outBuffer, outLenArr, rspBuffer, rspLenArr);
        // A non-zero native code is reported as is, cast to byte, with stage 1.
        if (code != 0) {
            ErrorReporter.report((byte) code, 1);
            return false;
        }

        try {
            // 发送HTTP请求
            String url = UrlConfig.getUrl("ftexchange");
            Pair result;

            // Only the first outLenArr[0] bytes are encoded, so the unused tail of the 8192-byte
            // buffer is never sent.
            result = new RequestBuilder().url(url).body(BytesCodec
                    .encode(outBuffer, outLenArr[0]).getBytes()).build().execute();

            // Both a null result and any status other than 200 are reported as network failure -1.
            if (result == null || ((Integer) result.first).intValue() != 200) {
                ErrorReporter.report((byte) -1, 1);
                return false;
            }

            // 处理响应体
            byte[] processedBody = PayloadCodec.decode(
                    (byte[]) result.second, 2);

            // 解析响应体
            TlvResponseParser parser = new TlvResponseParser(processedBody);
            ResponseHeader resHeader = parser.parseHeader();

            // The header type is the server reply code, and only 0 means success.
            byte replyCode = resHeader.getType();

            // 解析TLV数据
            TlvBody tlvBody = parser.parseTlvs();

            if (replyCode == 0) {
                // 获取密钥数据
                TlvKeyData tlvKeyData = tlvBody.getKeyData();
                if (tlvKeyData == null || tlvKeyData.getData() == null) {
                    ErrorReporter.report((byte) -86, 1);
                    return false;
                }

                // The server key data is combined with the step-1 state in rspBuffer, so steps 1
                // and 2 must run in this order inside one call.
                byte[] publicKey = tlvKeyData.getData();

                // 第二阶段：处理服务器响应，计算密钥
                int[] encryptKeyLenArr = new int[2];
                int[] decryptKeyLenArr = new int[2];
                int[] randomKeyLenArr = new int[2];
                int[] sidLenArr = new int[2];
                // Fixed capacities of 512, 512, 1024 and 256 bytes. The native code writes each
                // actual length into slot 0 of the matching int array, and saveKeys uses only that
                // many bytes.
                byte[] encryptKeyBuffer = new byte[512];
                byte[] decryptKeyBuffer = new byte[512];
                byte[] randomKeyBuffer = new byte[1024];
                byte[] sidBuffer = new byte[256];

                code = DecryptorJni.jniFirstExchangeStep2(
                        encryptKeyBuffer, encryptKeyLenArr,
                        decryptKeyBuffer, decryptKeyLenArr,
                        randomKeyBuffer, randomKeyLenArr,
                        sidBuffer, sidLenArr,
                        publicKey, publicKey.length,
                        rspBuffer, rspLenArr[0]
                );

                if (code != 0) {
                    ErrorReporter.report((byte) code, 1);
                    return false;
                }

                // 获取过期时间
                TlvExpireTime tlvExpireTime = tlvBody.getExpireTime();
                if (tlvExpireTime == null) {
                    ErrorReporter.report((byte) -84, 1);
                    return false;
                }
                // The server sends seconds, so 3600 becomes 3,600,000 ms. It is stored as a
                // duration and paired with the current time saved as the refresh time.
                long expireTime = tlvExpireTime.getValue() * 1000L;

                // 保存密钥到ShareStore
                saveKeys(encryptKeyBuffer, decryptKeyBuffer,
                        randomKeyBuffer, sidBuffer,
                        encryptKeyLenArr[0], decryptKeyLenArr[0],
                        randomKeyLenArr[0], sidLenArr[0],
                        System.currentTimeMillis(), expireTime);
                return true;
            } else {
                // replyCode不为0，处理错误
                if (replyCode == 30) {
                    // 清除本地密钥
                    clearKeys();
                    // Only reply code 30 clears the keys and is reported. Any other non-zero code
                    // returns false without a report.
                    ErrorReporter.report(replyCode, 1);
                }
                return false;
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
            try {
                // A NetworkException whose direct cause is an IOException counts as network
                // failure -1. Every other throwable, parse errors included, becomes -87. The inner
                // try keeps a failure inside reporting from escaping this method.
                if (ex instanceof NetworkException && isIoError(ex)) {
                    // IOException：网络失败
                    ErrorReporter.report((byte) -1, 1);
                } else {
                    // 解析或其他异常
                    ErrorReporter.report((byte) -87, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 密钥跟随交换
     *
     * 根据现有密钥和sid，计算新的加密/解密密钥，用于后续的安全通信
     *
     * @return 是否成功
     */
    public static boolean performFollowExchange() {
        try {
            // 从内存获取密钥和sid
            String randomKeyStr = randomKey;
            // The fields are read once into locals, so the emptiness check and the decoding below
            // see the same values even if another thread replaces the fields.
            String sidStr = sid;


            // 检查必要参数
            if (TextUtils.isEmpty(randomKeyStr) || TextUtils.isEmpty(sidStr)) {
                // 缺少密钥时重新首次交换
                return performFirstExchange();
            }

// 准备输出缓冲区
            byte[] outBuffer = new byte[8192];
            int[] outLenArr = new int[2];
            byte[] rspBuffer = new byte[8192];
            int[] rspLenArr = new int[2];

            // This reverses the Base64 encoding done in saveKeys. The same bytes are passed to
            // step 2 as the previous random key.
            byte[] randomKeyBytes = Base64.decode(randomKeyStr, Base64.NO_WRAP);
            int randomKeyLen = randomKeyBytes.length;
            // getBytes uses the platform default charset.
            byte[] sidBytes = sidStr.getBytes();
            int sidLen = sidBytes.length;

            // 第一阶段：准备跟随交换数据
            int code = DecryptorJni.jniFollowExchangeStep1(
                    outBuffer, outLenArr,
                    rspBuffer, rspLenArr,
                    randomKeyBytes, randomKeyLen,
                    sidBytes, sidLen
            );

            if (code != 0) {
                // Follow-exchange failures use stage 2. Otherwise the code mirrors the first
                // exchange's mapping.
                ErrorReporter.report((byte) code, 2);
                return false;
            }

            // 发送HTTP请求
            String url = UrlConfig.getUrl("flexchange");

            Pair httpResult;
            httpResult = new RequestBuilder().url(url).body(BytesCodec
                    .encode(outBuffer, outLenArr[0]).getBytes()).build().execute();
            // A null result or any status other than 200 is reported as -1, the same rule as the
            // first exchange.
            if (httpResult == null || ((Integer) httpResult.first).intValue() != 200) {
                ErrorReporter.report((byte) -1, 2);
                return false;
            }

            // 处理响应体
            byte[] processedBody = PayloadCodec.decode(
                    (byte[]) httpResult.second, 2);

            // 解析响应体
            TlvResponseParser parser = new TlvResponseParser(processedBody);
            ResponseHeader resHeader = parser.parseHeader();

            TlvBody tlvBody = parser.parseTlvs();
            byte replyCode = resHeader.getType();

            if (replyCode == 0) {
                // 获取随机密钥
                TlvRandomKey tlvRandomKey = tlvBody.getRandomKey();
                if (tlvRandomKey == null || tlvRandomKey.getData() == null) {
                    ErrorReporter.report((byte) -86, 2);
                    return false;
                }

                // The random key from the server. Step 2 gets it along with the step-1 state and
                // the previous random key bytes.
                byte[] randomKey = tlvBody.getRandomKey().getData();

                // 第二阶段：处理服务器响应，计算密钥
                int[] encryptKeyLenArr = new int[2];
                int[] decryptKeyLenArr = new int[2];
                int[] randomKeyLenArr1 = new int[2];
                int[] sidLenArr = new int[2];
                byte[] encryptKeyBuffer = new byte[512];
                byte[] decryptKeyBuffer = new byte[512];
                byte[] randomKeyBuffer1 = new byte[1024];
                byte[] sidBuffer = new byte[256];

                code = DecryptorJni.jniFollowExchangeStep2(
                        encryptKeyBuffer, encryptKeyLenArr,
                        decryptKeyBuffer, decryptKeyLenArr,
                        randomKeyBuffer1, randomKeyLenArr1,
                        sidBuffer, sidLenArr,
                        randomKey, randomKey.length,
                        rspBuffer, rspLenArr[0],
                        randomKeyBytes, randomKeyLen
                );

                if (code != 0) {
                    ErrorReporter.report((byte) code, 2);
                    return false;
                }

                // 获取过期时间
                TlvExpireTime tlvExpireTime = tlvBody.getExpireTime();
                if (tlvExpireTime == null) {
                    ErrorReporter.report((byte) -84, 2);
                    return false;
                }
                // Seconds to milliseconds, the same conversion as the first exchange.
                long expireTime = tlvExpireTime.getValue() * 1000L;

                // 保存密钥到ShareStore
                saveKeys(encryptKeyBuffer, decryptKeyBuffer,
                        randomKeyBuffer1, sidBuffer,
                        encryptKeyLenArr[0], decryptKeyLenArr[0],
                        randomKeyLenArr1[0], sidLenArr[0],
                        System.currentTimeMillis(), expireTime);
                return true;
            } else {
                // replyCode不为0，处理错误
                if (replyCode == 30) {
                    // 清除本地密钥
                    clearKeys();
                    // Code 30 wipes memory and preferences, so the next refreshKeysIfNeeded call
                    // sees empty keys and runs a first exchange.
                    ErrorReporter.report(replyCode, 2);
                }
                return false;
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
            try {
                // The same error mapping as the first exchange, reported under stage 2.
                if (ex instanceof NetworkException && isIoError(ex)) {
                    // IOException：网络失败
                    ErrorReporter.report((byte) -1, 2);
                } else {
                    // 解析或其他异常
                    ErrorReporter.report((byte) -87, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 清除密钥
     */
    public static void clearKeys() {
        // Empty strings, not null, are written, and refreshKeysIfNeeded treats them as missing
        // keys.
        encryptKey = "";
        decryptKey = "";
        randomKey = "";
        sid = "";
        // Zeroing both times makes the stored elapsed time equal to the current time, which
        // exceeds an expire duration of 0. apply() writes asynchronously while the in-memory
        // fields are already cleared.
        ShareStore.getPrefs().edit().putString("wj_encrypt_key", "").putString("wj_decrypt_key", "")
                .putString("wj_random_key_v1", "").putString("wj_sid_key", "")
                .putLong("wj_sid_expire_time", 0L).putLong("wj_key_refresh_time", 0L).apply();
    }

    /**
     * 从ShareStore加载密钥到内存
     */
    public static void loadKeys() {
        // Only the four strings are loaded. The two timestamps are read straight from storage by
        // refreshKeysIfNeeded.
        encryptKey = ShareStore.getString2("wj_encrypt_key", "");
        decryptKey = ShareStore.getString2("wj_decrypt_key", "");
        randomKey = ShareStore.getString2("wj_random_key_v1", "");
        sid = ShareStore.getString2("wj_sid_key", "");
    }

    /**
     * 按需刷新密钥：缺少密钥时首次交换，过期时跟随交换
     */
    public static void refreshKeysIfNeeded(){
        long expireTime = ShareStore.getLong2("wj_sid_expire_time", 0L);
        long refreshTime = ShareStore.getLong2("wj_key_refresh_time", 0L);
        // Example: refresh time 1,000,000, expire duration 3,600,000 and now 4,700,000 give an
        // elapsed time of 3,700,000, which is greater than 3,600,000, so the keys are expired. At
        // exactly 3,600,000 they are not.
        boolean isKeyExpired = (System.currentTimeMillis() - refreshTime) > expireTime;


        // The missing-key check comes before expiry, so the first exchange wins even when the keys
        // are also expired. It reads the memory fields only.
        if (TextUtils.isEmpty(encryptKey)
                || TextUtils.isEmpty(decryptKey)
                || TextUtils.isEmpty(randomKey)
                || TextUtils.isEmpty(sid)) {
            KeyExchange.performFirstExchange();
            return;
        }

        // When the keys are present and not expired, nothing runs. The boolean results of both
        // exchanges are ignored here.
        if (isKeyExpired) {
            KeyExchange.performFollowExchange();
            return;
        }


    }

    /**
     * 判断是否是IO异常（网络失败）
     *
     * @param e 异常
     * @return true表示是IO异常，false表示其他异常
     */
    static boolean isIoError(Throwable e) {
        // Only the direct cause is checked, so an IOException wrapped deeper is not counted as a
        // network failure.
        return (e.getCause() instanceof IOException);
    }

    /**
     * 保存密钥到ShareStore
     *
     * @param encryptKeyBuffer 加密密钥缓冲区
     * @param decryptKeyBuffer 解密密钥缓冲区
     * @param randomKeyBuffer 随机密钥缓冲区
     * @param sidBuffer sid缓冲区
     * @param encryptKeyLen 加密密钥长度
     * @param decryptKeyLen 解密密钥长度
     * @param randomKeyLen 随机密钥长度
     * @param sidLen sid长度
     * @param refreshTime 刷新时间
     * @param expireTime 过期时长
     */
    public static void saveKeys(byte[] encryptKeyBuffer, byte[] decryptKeyBuffer,
                           byte[] randomKeyBuffer, byte[] sidBuffer,
                           int encryptKeyLen, int decryptKeyLen,
                           int randomKeyLen, int sidLen,
                           long refreshTime, long expireTime) {
        // The memory fields are set before the preferences write. Because apply() is asynchronous,
        // the getters return the new keys before they reach storage.
        encryptKey = BytesCodec.encode(encryptKeyBuffer, encryptKeyLen);
        decryptKey = BytesCodec.encode(decryptKeyBuffer, decryptKeyLen);
        // Only the first randomKeyLen bytes are Base64-encoded, with NO_WRAP so the text holds no
        // line breaks, matching the decode in performFollowExchange.
        randomKey = Base64.encodeToString(randomKeyBuffer, 0,randomKeyLen, Base64.NO_WRAP);
        sid = BytesCodec.encode(sidBuffer, sidLen);
        ShareStore.getPrefs().edit().putString("wj_encrypt_key", encryptKey)
                .putString("wj_decrypt_key", decryptKey).putString("wj_random_key_v1", randomKey)
                .putString("wj_sid_key", sid).putLong("wj_sid_expire_time", expireTime)
                .putLong("wj_key_refresh_time", refreshTime).apply();

    }

}
