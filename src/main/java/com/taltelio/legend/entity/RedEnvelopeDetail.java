package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 红包明细的一条；awardStatusType 0/1/2 为发放状态
 */
public class RedEnvelopeDetail implements Serializable {
    public String awardType;
    public String awardStatus;
    public int awardStatusType;
    public String awardAmount;
    public String lotteryTimeStr;
}
