package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 营业额统计的一列（某天/月）
 */
public class BusinessStatisticsVO implements Serializable {
    public float businessAmount;
    public double paidInAmount;
    public double purchaseAmount;
    public double paidOutAmount;
    public String dateStr;
    public String dateOrg;
    public String simplifyTimeStr;
}
