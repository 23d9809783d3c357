/*
 * Builds request packets: a fixed header plus a series of TLV records, each a 2-byte tag, a 4-byte
 * body length and the body, all written through a `TlvWriter`. Composite records add up the byte
 * lengths of their fields before writing the header, so the declared length precedes a body that
 * must match it field for field. `writeLoginTlvs` emits records 4, 8, 72 and 101 in that order,
 * taking its inputs from `SessionCache` and `AppInfo`, and inlines the same layouts as the
 * single-record methods.
 */
package jd.wjlogin_sdk.packet;

import android.text.TextUtils;

import jd.wjlogin_sdk.common.AccountInfo;
import jd.wjlogin_sdk.common.AppContext;
import jd.wjlogin_sdk.common.WJLoginExtendProxy;
import jd.wjlogin_sdk.common.config.AppInfo;
import jd.wjlogin_sdk.model.FLDeviceInfo;
import jd.wjlogin_sdk.response.ResponseHeader;
import jd.wjlogin_sdk.tlvtype.tlv_0x4;
import jd.wjlogin_sdk.util.Base64Util;
import jd.wjlogin_sdk.util.LogUtil;
import jd.wjlogin_sdk.util.NetworkUtil;
import jd.wjlogin_sdk.util.SessionCache;

import org.json.JSONObject;

public class RequestBuilder {

    /**
     * Only fills in a `ResponseHeader`; nothing is written until it is handed to `TlvWriter`. The
     * flag 274 is the value `TlvParser.parseTlvs` reads as the int-length TLV format.
     */
    public static ResponseHeader buildPacket(short cmd, short subCmd, AccountInfo accountInfo,
                                             int appId) {
        ResponseHeader header = new ResponseHeader();

        header.setResult((short) 1);
        header.setExpireTime(0L);
        header.setSequence(1);
        header.setAppId(appId);
        header.setTimestamp(0);
        header.setStatus(cmd);
        header.setSubStatus(subCmd);
        if (accountInfo != null) {
            // The header's length field carries the account's client type. Without an account it
            // keeps whatever `ResponseHeader` defaults to.
            header.setLength(accountInfo.getClientType());
        }
        header.setFlag((short) 274);
        header.setType((byte) 0);
        LogUtil.logWarn("cmd=" + cmd + "  subCmd=" + subCmd);
        return header;
    }

    public static void writeTlv10(TlvWriter writer, String value)
            throws Exception {
        // The Base64 decode runs before the tag is written, so a decode failure throws without
        // leaving a half-written record.
        byte[] data = Base64Util.decode(value);
        writer.writeTag((short) 10);
        // `writeBytes` emits an int length and then the data, which doubles as the TLV length
        // field.
        writer.writeBytes(data);
    }

    public static void writeTlv93(TlvWriter writer, String value) {
        if ((value == null) || (value.length() == 0)) {
            // A null or empty value still produces the record, as tag plus a zero length with no
            // body.
            writer.writeHeader((short) 93, 0);
            return;
        }
        writer.writeTag((short) 93);
        // The int prefix of `writeIntString` serves as the TLV length. It counts encoded bytes, so
        // the tag-plus-string layout matches `writeHeader` exactly.
        writer.writeIntString(value);
    }

    public static void writeTlv24(TlvWriter writer, String value) {
        if ((value == null) || (value.length() == 0)) {
            writer.writeHeader((short) 24, 0);
            return;
        }
        writer.writeTag((short) 24);
        writer.writeIntString(value);
    }

    public static void writeTlv103(TlvWriter writer, String value) {
        // `TextUtils.isEmpty` covers both null and zero-length, the same test as the explicit
        // checks in the sibling methods.
        if (TextUtils.isEmpty(value)) {
            writer.writeHeader((short) 103, 0);
            return;
        }
        writer.writeTag((short) 103);
        writer.writeIntString(value);
    }

    public static void writeTlv101(TlvWriter writer, String value) {
        if (value == null) {
            value = "";
        }
        // The 8 covers four 2-byte prefixes, and the three empty strings add no bytes. For
        // example, a value "abc" declares 3 + 8 = 11.
        writer.writeHeader((short) 101,
                writer.encodedLength(value) + 8);
        writer.writeShortString("");
        writer.writeShortString("");
        writer.writeShortString("");
        writer.writeShortString(value);
    }

    public static void writeTlv4(TlvWriter writer, tlv_0x4 tlv4) {
        if (tlv4 == null) {
            writer.writeHeader((short) 4, 0);
            return;
        }
        // The declared length is always 52 and is not derived from the two strings. The two
        // unprefixed strings must therefore together encode to exactly 52 bytes for the record to
        // stay aligned.
        writer.writeHeader((short) 4, 52);
        writer.writeRawString(tlv4.getStrHexVer());
        writer.writeRawString(tlv4.getstrHexGuid());
    }

    public static void writeTlv8(TlvWriter writer,
                                 AccountInfo accountInfo, String networkType,
                                 WJLoginExtendProxy proxy) {
        if (accountInfo == null) {
            writer.writeHeader((short) 8, 0);
            return;
        }
        // The constant covers the fixed fields (two shorts, the long and eleven 2-byte string
        // prefixes), and each string adds its encoded length. Any field added or removed below must
        // be reflected in this sum.
        int length = 34 + writer.encodedShortLength(accountInfo.getAppName())
                + writer.encodedShortLength(accountInfo.getOsVersion());
        // Empty or null app values are replaced by "" before measuring, so each still takes its
        // 2-byte prefix and matches the fixed part of the sum.
        String versionName = AppInfo.getVersionName();
        String packageName = AppInfo.getPackageName();
        if (TextUtils.isEmpty(versionName)) {
            versionName = "";
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
        }
        length += writer.encodedShortLength(packageName);

        String deviceBrand = accountInfo.getDeviceBrand();
        length += writer.encodedShortLength(deviceBrand);
        length += writer.encodedShortLength(networkType)
                + writer.encodedShortLength(accountInfo.getAppVersion())
                + writer.encodedShortLength(accountInfo.getDeviceModel())
                + writer.encodedShortLength(versionName)
                + writer.encodedShortLength("9.5.5");
        String deviceId = accountInfo.getDeviceId();
        length += writer.encodedShortLength(deviceId)
                + writer.encodedShortLength(accountInfo.getExtraInfo());
        writer.writeHeader((short) 8, length);
        // Fields follow in a different order from the length sum, but only the total matters. The
        // write order is what the receiver parses, so it must not be reordered.
        writer.writeShort((short) 3);
        writer.writeShort(accountInfo.getClientType());
        writer.writeShortString(accountInfo.getAppName());
        writer.writeShortString(accountInfo.getAppVersion());
        writer.writeShortString(deviceBrand);
        writer.writeShortString(accountInfo.getDeviceModel());
        writer.writeShortString(accountInfo.getOsVersion());
        writer.writeShortString(networkType);
        writer.writeShortString(packageName);
        writer.writeShortString(versionName);
        // This long is the 8-byte fixed part of the 34 that sits between two string fields.
        writer.writeLong(accountInfo.getClientTime());
        writer.writeShortString("9.5.5");
        writer.writeShortString(deviceId);
        writer.writeShortString(accountInfo.getExtraInfo());
    }

    public static void writeTlv16(TlvWriter writer, String value) {
        if ((value == null) || (value.length() == 0)) {
            writer.writeHeader((short) 16, 0);
            return;
        }
        writer.writeTag((short) 16);
        writer.writeIntString(value);
    }

    public static void writeTlv72(TlvWriter writer,
                                  AccountInfo accountInfo) {
        // The two union IDs are sent as a JSON string. A failing put is swallowed, so the JSON may
        // lack one or both keys while the record is still written.
        JSONObject json = new JSONObject();
        try {
            json.put("unionId", accountInfo.getUnionId());
            json.put("subunionId", accountInfo.getSubunionId());
        } catch (Exception ignored) {
        }
        // The 8 is four 2-byte prefixes. `json.toString()` is measured and written separately, and
        // both calls serialize the same unchanged object, so the lengths agree.
        writer.writeHeader(
                (short) 72,
                8 + writer.encodedShortLength(accountInfo.getPartner())
                        + writer.encodedShortLength(accountInfo
                        .getSource())
                        + writer.encodedShortLength(accountInfo
                        .getChannel())
                        + writer
                        .encodedShortLength(json.toString()));
        writer.writeShortString(accountInfo.getPartner());
        writer.writeShortString(accountInfo.getSource());
        writer.writeShortString(accountInfo.getChannel());
        writer.writeShortString(json.toString());
    }

    public static void writeTlv90(TlvWriter writer,
                                  FLDeviceInfo deviceInfo) {
        // With null device info, nothing at all is written for this tag, unlike most other
        // records, which write an empty header.
        if (deviceInfo != null) {
            // The 52 covers the 22 string prefixes (44 bytes) plus the two ints written near the
            // end (8 bytes). Every string adds its encoded length.
            int length = 52 + writer.encodedShortLength(deviceInfo
                    .getModel())
                    + writer.encodedShortLength(deviceInfo
                    .getImei())
                    + writer.encodedShortLength(deviceInfo
                    .getMacAddress())
                    + writer.encodedShortLength(deviceInfo
                    .getOpenUDID())
                    + writer.encodedShortLength(deviceInfo
                    .getIDFA())
                    + writer.encodedShortLength(deviceInfo
                    .getIp())
                    + writer.encodedShortLength(deviceInfo
                    .getLocalIP())
                    + writer.encodedShortLength(deviceInfo
                    .getUuid())
                    + writer.encodedShortLength(deviceInfo
                    .getAppId())
                    + writer.encodedShortLength(deviceInfo
                    .getChannelInfo())
                    + writer.encodedShortLength(deviceInfo
                    .getCountry())
                    + writer.encodedShortLength(deviceInfo
                    .getProvince())
                    + writer.encodedShortLength(deviceInfo
                    .getCity())
                    + writer.encodedShortLength(deviceInfo
                    .getClientVersion())
                    + writer.encodedShortLength(deviceInfo
                    .getDeviceType())
                    + writer.encodedShortLength(deviceInfo
                    .getLatitude())
                    + writer.encodedShortLength(deviceInfo
                    .getLongitude())
                    + writer.encodedShortLength(deviceInfo
                    .getNetworkType())
                    + writer.encodedShortLength(deviceInfo
                    .getOsPlatform())
                    + writer.encodedShortLength(deviceInfo
                    .getOsVersion())
                    + writer.encodedShortLength(deviceInfo
                    .getResolution())
                    + writer.encodedShortLength(deviceInfo
                    .getReserve());
            writer.writeHeader((short) 90, length);
            writer.writeShortString(deviceInfo.getModel());
            writer.writeShortString(deviceInfo.getImei());
            writer.writeShortString(deviceInfo.getMacAddress());
            writer.writeShortString(deviceInfo.getOpenUDID());
            writer.writeShortString(deviceInfo.getIDFA());
            writer.writeShortString(deviceInfo.getIp());
            writer.writeShortString(deviceInfo.getLocalIP());
            writer.writeShortString(deviceInfo.getUuid());
            writer.writeShortString(deviceInfo.getAppId());
            writer.writeShortString(deviceInfo.getChannelInfo());
            writer.writeShortString(deviceInfo.getCountry());
            writer.writeShortString(deviceInfo.getProvince());
            writer.writeShortString(deviceInfo.getCity());
            writer.writeShortString(deviceInfo
                    .getClientVersion());
            writer.writeShortString(deviceInfo.getDeviceType());
            writer.writeShortString(deviceInfo.getLatitude());
            writer.writeShortString(deviceInfo.getLongitude());
            writer.writeShortString(deviceInfo.getNetworkType());
            writer.writeShortString(deviceInfo.getOsPlatform());
            writer.writeShortString(deviceInfo.getOsVersion());
            writer.writeShortString(deviceInfo.getResolution());
            // These two ints sit between the resolution and reserve strings, and they are part of
            // the fixed 52.
            writer.writeInt(deviceInfo.getStartNo());
            writer.writeInt(deviceInfo.getTerminalType());
            writer.writeShortString(deviceInfo.getReserve());
        }
    }

    public static void writeLoginTlvs(TlvWriter writer) {
        // Repeats `writeTlv4` with the cached value, including the fixed 52-byte length.
        tlv_0x4 tlv4 = SessionCache.getTlv4();
        if (tlv4 == null) {
            writer.writeHeader((short) 4, 0);
        } else {
            writer.writeHeader((short) 4, 52);
            writer.writeRawString(tlv4.getStrHexVer());
            writer.writeRawString(tlv4.getstrHexGuid());
        }

        AccountInfo accountInfo = SessionCache.getAccountInfo();
        if (accountInfo == null) {
            writer.writeHeader((short) 8, 0);
        } else {
            int length = 34 + writer.encodedShortLength(accountInfo.getAppName())
                    + writer.encodedShortLength(accountInfo.getOsVersion());

            String versionName = AppInfo.getVersionName();
            String packageName = AppInfo.getPackageName();
            if (TextUtils.isEmpty(versionName)) {
                versionName = "";
            }
            if (TextUtils.isEmpty(packageName)) {
                packageName = "";
            }
            // The network type is read from the current connection here rather than passed in, as
            // it is in `writeTlv8`.
            String networkType = NetworkUtil.getNetworkTypeName(AppContext.getContext());
            length += writer.encodedShortLength(packageName);

            String deviceBrand = accountInfo.getDeviceBrand();

            length += writer.encodedShortLength(deviceBrand)
                    + writer.encodedShortLength(networkType)
                    + writer.encodedShortLength(accountInfo.getAppVersion())
                    + writer.encodedShortLength(accountInfo.getDeviceModel())
                    + writer.encodedShortLength(versionName)
                    + writer.encodedShortLength("9.5.5");
            String deviceId = accountInfo.getDeviceId();
            length += writer.encodedShortLength(deviceId)
                    + writer.encodedShortLength(accountInfo.getExtraInfo());

            // Same layout and length arithmetic as `writeTlv8`. Any change to one must be mirrored
            // in the other.
            writer.writeHeader((short) 8, length);
            writer.writeShort((short) 3);
            writer.writeShort(accountInfo.getClientType());
            writer.writeShortString(accountInfo.getAppName());
            writer.writeShortString(accountInfo.getAppVersion());

            writer.writeShortString(deviceBrand);
            writer.writeShortString(accountInfo.getDeviceModel());
            writer.writeShortString(accountInfo.getOsVersion());
            writer.writeShortString(networkType);
            writer.writeShortString(packageName);
            writer.writeShortString(versionName);
            writer.writeLong(accountInfo.getClientTime());
            writer.writeShortString("9.5.5");
            writer.writeShortString(deviceId);
            writer.writeShortString(accountInfo.getExtraInfo());
        }

        // Without an account, record 72 is written as an empty header rather than skipped.
        if (accountInfo == null) {
            writer.writeHeader((short) 72, 0);
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("unionId", accountInfo.getUnionId());
                json.put("subunionId", accountInfo.getSubunionId());

            } catch (Exception ignored) {
            }
            writer.writeHeader(
                    (short) 72,
                    8 + writer.encodedShortLength(accountInfo.getPartner())
                            + writer.encodedShortLength(accountInfo
                            .getSource())
                            + writer.encodedShortLength(accountInfo
                            .getChannel())
                            + writer
                            .encodedShortLength(json.toString()));
            writer.writeShortString(accountInfo.getPartner());
            writer.writeShortString(accountInfo.getSource());
            writer.writeShortString(accountInfo.getChannel());
            writer.writeShortString(json.toString());
        }

        // Unlike `writeTlv101`, the extra data is not replaced by "" when null.
        String extraData = AppInfo.getExtraData();

        // The length is the extra data's encoded size plus 8 for the four short prefixes, as in
        // `writeTlv101`.
        writer.writeHeader((short) 101,
                writer.encodedLength(extraData) + 8);

        writer.writeShortString("");
        writer.writeShortString("");
        writer.writeShortString("");
        writer.writeShortString(extraData);
    }
}
