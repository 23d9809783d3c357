package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 红包审核详情：申请人、奖励金额、剩余数量以及上传的行驶证/电瓶照片
 */
public class ExamineDetail implements Serializable {
    public String userName;
    public String awardAmount;
    public int remainNum;
    public String licenseImgUrl;
    public String batteryImgUrl;
}
