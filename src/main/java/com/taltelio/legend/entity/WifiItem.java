package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 门店已绑定的 WiFi
 */
public class WifiItem implements Serializable {
    public int networkId;
    public String wiFiName;
    public String macAddress;
}
