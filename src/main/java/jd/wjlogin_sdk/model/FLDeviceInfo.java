package jd.wjlogin_sdk.model;

/**
 * Device details that RequestBuilder.writeTlv90 sends as tag 90, in the order it writes them.
 */
public class FLDeviceInfo {
    private String model;
    private String imei;
    private String macAddress;
    private String openUDID;
    private String idfa;
    private String ip;
    private String localIP;
    private String uuid;
    private String appId;
    private String channelInfo;
    private String country;
    private String province;
    private String city;
    private String clientVersion;
    private String deviceType;
    private String latitude;
    private String longitude;
    private String networkType;
    private String osPlatform;
    private String osVersion;
    private String resolution;
    private int startNo;
    private int terminalType;
    private String reserve;

    public String getModel() {
        return model;
    }

    public String getImei() {
        return imei;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getOpenUDID() {
        return openUDID;
    }

    public String getIDFA() {
        return idfa;
    }

    public String getIp() {
        return ip;
    }

    public String getLocalIP() {
        return localIP;
    }

    public String getUuid() {
        return uuid;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOsPlatform() {
        return osPlatform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public int getStartNo() {
        return startNo;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public String getReserve() {
        return reserve;
    }
}
