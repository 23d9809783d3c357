package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 删除门店 WiFi 的请求体
 */
public class WifiDelete implements Serializable {
    public int networkId;
}
