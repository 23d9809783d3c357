package jd.wjlogin_sdk.tlvtype;

/**
 * Tag 29: an account's name and id, its device and session, and a session flag.
 */
public class TlvTag29 {
    private String userName;
    private int userId;
    private String device;
    private String deviceId;
    private String session;
    private byte sessionFlag;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSessionFlag(byte sessionFlag) {
        this.sessionFlag = sessionFlag;
    }
}
