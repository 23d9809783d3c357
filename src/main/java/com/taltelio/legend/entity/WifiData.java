package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 绑定门店 WiFi 的请求体
 */
public class WifiData implements Serializable {
    public String wifiName;
    public String macAddress;
    public String ipAddress;
}
