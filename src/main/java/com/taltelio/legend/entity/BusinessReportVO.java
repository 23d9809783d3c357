package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 老板首页的经营报表
 */
public class BusinessReportVO implements Serializable {
    public double businessAmount;
    public double paidInAmount;
    public double purchaseAmount;
    public double paidOutAmount;
    public double cardRechargeAmount;
    public int appointNum;
    public int orderNum;
    public String punchEmployeeStr;
    public float rate;
    public List<BusinessPaidVO> businessPaidVOList;

    /**
     * 一种收款方式的金额及占比（百分数）
     */
    public static class BusinessPaidVO implements Serializable {
        public String paymentName;
        public double payAmount;
        public float amountRate;
    }
}
