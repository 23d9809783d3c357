/*
 * Groups stateless helpers for the app: regex checks on input text, VIN normalization, MD5 hashing
 * and device-ID derivation, network type lookup, query-string parsing, upload-key and
 * signed-request building, logout and toasts. getGmid tries getDeviceFingerprint first, falls back
 * to a UUID, and stores the result in shared preferences. buildSignedQuery calls computeSign on
 * the same parameter map, so both see the same non-null entries. logout runs the push call, the
 * storage clearing and the navigation in a fixed order.
 */
package com.taltelio.legend.business.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.widget.Toast
import com.taltelio.legend.business.model.OssUploadType
import com.taltelio.legend.common.manager.SharedPreferencesManager
import com.taltelio.legend.common.util.RouterUtil
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap
import java.util.Random
import java.util.regex.Pattern

object AppUtil {

    /**
     * Needs at least one character, and every character must be A-Z or 0-9, so empty text fails. A
     * new Pattern is compiled on every call.
     */
    @JvmStatic
    fun isUpperAlphanumeric(text: String?): Boolean = Pattern.compile("^[A-Z0-9]+$").matcher(text).matches()

    /**
     * The dot matches any character except a line terminator, and the length must be 11 to 20
     * inclusive: 10 characters fail and 20 pass.
     */
    @JvmStatic
    fun hasValidLength(text: String?): Boolean = Pattern.compile("^.{11,20}$").matcher(text).matches()

    /**
     * Accepts 4 to 20 characters from the CJK range U+4E00 to U+9FA5, ASCII letters, digits,
     * underscore and hyphen.
     */
    @JvmStatic
    fun isValidUsername(text: String?): Boolean = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9_-]{4,20}+$").matcher(text).matches()

    @JvmStatic
    fun isAlphanumeric(text: String?): Boolean = Pattern.compile("^[A-Za-z0-9]+$").matcher(text).matches()

    /**
     * The * quantifier lets empty text match here and in isDigitsOnly, unlike isAlphanumeric,
     * which needs at least one character.
     */
    @JvmStatic
    fun isLettersOnly(text: String?): Boolean = Pattern.compile("^[A-Za-z]*$").matcher(text).matches()

    @JvmStatic
    fun isDigitsOnly(text: String?): Boolean = Pattern.compile("^[0-9]*$").matcher(text).matches()

    /**
     * Empty text also matches. The class mixes ASCII punctuation with full-width punctuation and
     * several currency signs.
     */
    @JvmStatic
    fun isSymbolsOnly(text: String?): Boolean = Pattern.compile("^[`~!@#\$%^&*()_\\-+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？₱¥€£¢]*$").matcher(text).matches()

    /**
     * Every rejected input returns an empty string instead of null. Example: "1HGCMO2633A004352"
     * has 17 characters, its O becomes 0, and it is returned as "1HGCM02633A004352".
     */
    fun normalizeVin(vin: String?): String {
        if (vin == null) {
            return ""
        }
        if (vin.length != 17) {
            return ""
        }
        // I, O and Q are mapped to look-alike digits before validation, so they never appear in
        // the result. Lowercase letters are not converted and fail the final check.
        var nvin = vin.replace("I", "1")
        nvin = nvin.replace("O", "0")
        nvin = nvin.replace("Q", "0")

        // Rejects a VIN made only of digits or only of letters after substitution.
        if (nvin.matches("^[0-9]*$".toRegex()) || nvin.matches("^[A-Za-z]+$".toRegex())) {
            return ""
        }

        if (!nvin.matches("^[A-Z0-9]{17}$".toRegex())) {
            return ""
        }
        return nvin
    }

    /**
     * Returns null only for a null context. An exception from getDeviceFingerprint, or a null
     * result from it, falls back to the UUID with hyphens removed. The chosen value overwrites
     * "gmid" on every call.
     */
    @JvmStatic
    fun getGmid(context: Context?): String? {
        if (context == null)
            return null

        var gmid: String? = null

        try {
            gmid = getDeviceFingerprint(context)
        } catch (e: Exception) {
        }

        if (gmid == null)
            gmid = DeviceUUIDFactory(context).getDeviceUuid().toString().replace("-", "")

        SharedPreferencesManager.putString("gmid", gmid)

        return gmid
    }

    @JvmStatic
    fun isValidPhoneNumber(number: String): Boolean = !TextUtils.isEmpty(number) && number.length == 11

    @JvmStatic
    fun md5(source: String): String? {
        var result: String? = null
        try {
            val md = MessageDigest.getInstance("MD5")
            md.reset()
            md.update(source.toByteArray())
            val b = md.digest()
            var bi: Int
            val buf = StringBuilder()
            for (offset in b.indices) {
                bi = b[offset].toInt()
                if (bi < 0) {
                    bi += 256
                }
                if (bi < 16) {
                    buf.append(0)
                }
                buf.append(Integer.toHexString(bi))
            }
            result = buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return result
    }

    // Uppercase MD5 of IMEI, build properties, Android ID and Wi-Fi MAC address
    @SuppressLint("HardwareIds", "MissingPermission")
    @JvmStatic
    fun getDeviceFingerprint(context: Context): String? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val imei: String? = tm.deviceId

        // Each of the 13 Build fields adds one digit, its length modulo 10. A BRAND of length 7
        // adds "7" and a MODEL of length 12 adds "2".
        var seed = "35" + (Build.BOARD.length % 10) + (Build.BRAND.length % 10) + (Build.CPU_ABI.length % 10) + (Build.DEVICE.length % 10) + (Build.DISPLAY.length % 10) + (Build.HOST.length % 10) + (Build.ID.length % 10) + (Build.MANUFACTURER.length % 10) + (Build.MODEL.length % 10) + (Build.PRODUCT.length % 10) + (Build.TAGS.length % 10) + (Build.TYPE.length % 10) + (Build.USER.length % 10)

        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wm.connectionInfo
        val mac = info.macAddress
        // A null IMEI, Android ID or MAC is concatenated as the text "null", so a seed string is
        // still produced.
        seed = imei + seed + androidId + mac

        val deviceId: String?

        var msgDigest: MessageDigest?
        try {
            msgDigest = MessageDigest.getInstance("MD5")
        } catch (e1: NoSuchAlgorithmException) {
            msgDigest = null
            e1.printStackTrace()
        }

        if (msgDigest != null) {
            msgDigest.update(seed.toByteArray(), 0, seed.length)
            val byteArray = msgDigest.digest()
            // Each byte is masked to 0..255 and values up to 0x0F get a leading zero, which gives
            // 32 hex digits before uppercasing.
            deviceId = byteArray.fold("") { result, byte -> result + byte.toInt().and(0xFF).let { if (it <= 0x0F) "0" + Integer.toHexString(it) else Integer.toHexString(it) } }
            return deviceId.uppercase()
        }
        return null
    }

    /*
    * 1.WiFi，2.2G，3.3G，4.4G
    */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getNetworkType(context: Context?): Int {
        // Returns -1 for a null context, for no active network, for a network that is neither
        // Wi-Fi nor mobile, and for a mobile subtype not listed below.
        if (context == null) {
            return -1
        }
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
            return 1
        } else if (activeNetworkInfo != null && activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
            val telephonyManager = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var typeNetWork = -1
            if (telephonyManager != null) {
                // EDGE, GPRS, CDMA, 1xRTT and iDEN give 2, the HSPA, UMTS, EVDO and eHRPD variants
                // give 3, and LTE gives 4.
                when (telephonyManager.networkType) {
                    TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> typeNetWork = 2
                    TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_B -> typeNetWork = 3
                    TelephonyManager.NETWORK_TYPE_LTE -> typeNetWork = 4
                }
            }
            return typeNetWork
        }
        return -1
    }

    /**
     * A URI syntax error is caught and logged, leaving an empty map. A URL without a query also
     * gives an empty map, because parseQuery accepts null.
     */
    fun parseUrlParams(url: String, splitChar: String): Map<String, String> {
        var map: Map<String, String> = HashMap()
        try {
            val uri = URI(url)
            map = parseQuery(uri.query, splitChar)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return map
    }

    /**
     * splitChar is used as a regex, so "|" or "." must be escaped. Pairs without "=" or starting
     * with "=" are skipped, a value keeps any later "=", and a repeated key keeps its last value.
     * For example, "a=1&b=x=y&=z&c" split on "&" gives {a=1, b=x=y}.
     */
    fun parseQuery(query: String?, splitChar: String): Map<String, String> {
        val queryParams = HashMap<String, String>()
        if (query != null) {
            val array_params = query.split(splitChar.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (tempstr in array_params) {
                val p = tempstr.indexOf("=")
                if (p > 0) {
                    val pkey = tempstr.substring(0, p)
                    val pvalue = tempstr.substring(p + 1, tempstr.length)
                    queryParams[pkey] = pvalue
                }
            }
        }
        return queryParams
    }

    /**
     * The path holds the year, month and day without zero padding, then the user ID, Unix seconds,
     * a random number from 0 to 99 and the type's suffix. The date segment's length therefore
     * varies.
     */
    fun buildOssKey(type: OssUploadType): String {
        val calendar = Calendar.getInstance()
        return "merchant/app/${calendar.get(Calendar.YEAR)}${calendar.get(Calendar.MONTH) + 1}${calendar.get(Calendar.DAY_OF_MONTH)}${File.separator}${SpUtil.getUserId()}_${System.currentTimeMillis() / 1000}${Random().nextInt(100)}${type.suffix}"
    }

    /**
     * The output starts with "sign=...", followed by each non-null value URL-encoded in map
     * iteration order; keys are not encoded. If encoding fails, it returns whatever was appended
     * so far.
     */
    fun buildSignedQuery(accessToken: String?, secret: String, paramMap: Map<String, Any?>): String {
        val sb = StringBuilder()
        try {
            val sign = computeSign(accessToken, secret, paramMap)
            sb.append("sign=").append(sign)
            for ((key, value) in paramMap) {
                if (value == null) continue
                sb.append('&').append(key).append('=').append(URLEncoder.encode(value.toString(), "UTF-8"))
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return sb.toString()
    }

    // Token followed by the case-insensitively sorted non-null params and the secret, URL-encoded, SHA-1 hashed as uppercase hex
    @Throws(UnsupportedEncodingException::class)
    fun computeSign(accessToken: String?, secret: String, paramMap: Map<String, Any?>): String {
        val arr = paramMap.keys.toTypedArray()
        // Sorting makes the signature independent of the map's iteration order.
        Arrays.sort(arr, String.CASE_INSENSITIVE_ORDER)
        val sb = StringBuilder()
        // A null token is appended as "null".
        sb.append(accessToken)
        for (aParam in arr) {
            val value = paramMap[aParam]
            if (value != null) {
                sb.append(aParam).append(value)
            }
        }
        val encodedStr = URLEncoder.encode(sb.append(secret).toString(), "UTF-8")
        // URLEncoder turns spaces into "+", so this replacement hashes them as %20. A literal plus
        // was already encoded as %2B and is unaffected.
        val sha1Base64Str = encodedStr.replace("\\+".toRegex(), "%20")
        return String(Hex.encodeHex(DigestUtils.sha1(sha1Base64Str.toByteArray(charset("UTF-8"))))).uppercase()
    }

    /**
     * The push call runs before login info, user data and cache are cleared, and navigation to the
     * login screen with FLAG_ACTIVITY_CLEAR_TOP comes last.
     */
    fun logout(context: Context) {
        PushUtil.pushAll(context)
        SpUtil.clearLoginInfo()
        SpUtil.clearUserData()
        SpUtil.clearCache()
        RouterUtil.navigateToWithFlags(
                context
                , "/login/LoginActivity"
                , Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * Uses the long duration and shows nothing for null or empty text. showToastIfNotEmpty does
     * the same with the short duration.
     */
    fun showToast(context: Context?, message: CharSequence?) {
        if (!message.isNullOrEmpty())
            Toast.makeText(context, message!!, Toast.LENGTH_LONG).show()
    }

    fun showToastById(context: Context?, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    fun showToastIfNotEmpty(context: Context?, message: CharSequence?) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
