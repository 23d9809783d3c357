package jd.wjlogin_sdk.util;

import jd.wjlogin_sdk.common.AccountInfo;
import jd.wjlogin_sdk.tlvtype.tlv_0x4;

/**
 * What every login packet carries about this client: the account details the app started the SDK
 * with, and the client GUID record (tag 4). Nothing in this build hands out a GUID record, so tag 4
 * goes out empty.
 */
public class SessionCache {
    private static AccountInfo accountInfo;
    private static tlv_0x4 tlv4;

    public static AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public static void setAccountInfo(AccountInfo accountInfo) {
        SessionCache.accountInfo = accountInfo;
    }

    public static tlv_0x4 getTlv4() {
        return tlv4;
    }
}
