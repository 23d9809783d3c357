package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 精算保险单补充照片的请求体（多张以 "," 连接）
 */
public class InsurancePicture implements Serializable {
    public String insuranceOrderSn;
    public String carDrivingLicense;
    public String carCredentials;
    public String carPicture;
}
