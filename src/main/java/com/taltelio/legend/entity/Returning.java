package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 工单回访：id 为工单 id；评分（1～5 星）、客户反馈和回访方式由回访时填写
 */
public class Returning implements Serializable {
    public int id;
    public int customerCarId;
    public String carLicense;
    public String contactName;
    public String mobile;
    public String expectedTimeYMD;
    public String orderStatus;
    public boolean isVisit;
    public int totalStar;
    public int receptionStar;
    public int repairStar;
    public int sendcarStar;
    public String customerFeedback;
    public String visitMethod;
}
