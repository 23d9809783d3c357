package jd.wjlogin_sdk.tlvtype;

/**
 * Tag 4: the client's version and GUID as hex strings, 52 bytes together.
 */
public class tlv_0x4 {
    private final String strHexVer;
    private final String strHexGuid;

    public tlv_0x4(String strHexVer, String strHexGuid) {
        this.strHexVer = strHexVer;
        this.strHexGuid = strHexGuid;
    }

    public String getStrHexVer() {
        return strHexVer;
    }

    public String getstrHexGuid() {
        return strHexGuid;
    }
}
