package jd.wjlogin_sdk.common;

import android.os.Build;

/**
 * Who is logging in: the app's ids and channel, set by the app, and the device, read from Build.
 * Strings default to "" because the packet lengths count a 2-byte prefix for each of them.
 */
public class AccountInfo {
    private int appId;
    private short clientType;
    private String appName = "";
    private String appVersion = "";
    private String deviceId = "";
    private String extraInfo = "";
    private String partner = "";
    private String source = "";
    private String channel = "";
    private String unionId = "";
    private String subunionId = "";

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public short getClientType() {
        return clientType;
    }

    public void setClientType(short clientType) {
        this.clientType = clientType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getSubunionId() {
        return subunionId;
    }

    public void setSubunionId(String subunionId) {
        this.subunionId = subunionId;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The client's clock when a packet is written.
     */
    public long getClientTime() {
        return System.currentTimeMillis();
    }
}
