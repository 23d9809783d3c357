package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 扫码登录的请求体：二维码中的 uuid
 */
public class QRLogin implements Serializable {
    public String uuid;
}
