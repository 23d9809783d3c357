package jd.wjlogin_sdk.tlvtype;

/**
 * Tag 15: an app id and a user id, each a string with a 2-byte length.
 */
public class TlvTag15 {
    private String appId;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
