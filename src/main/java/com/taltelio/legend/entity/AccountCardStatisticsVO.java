package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 会员卡充值统计：柱状图的一列（某天/月的充值额）以及当期的卡券张数
 */
public class AccountCardStatisticsVO implements Serializable {
    public float cardRechargeAmount;
    public String dateStr;
    public String dateOrg;
    public String simplifyTimeStr;
    public int couponNum;
    public int comboNum;
    public int memberCardNum;
}
