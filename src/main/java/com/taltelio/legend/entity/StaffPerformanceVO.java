package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 门店业绩与提成统计，按员工列出
 */
public class StaffPerformanceVO implements Serializable {
    public String performanceTotal;
    public String percentageTotal;
    public List<StaffVO> staffVOList;

    /**
     * 一名员工的业绩与提成，按业绩类型列出
     */
    public static class StaffVO implements Serializable {
        public int userId;
        public String userName;
        public String staffPerformanceTotal;
        public String staffPercentageTotal;
        public List<PerformanceVO> performanceVOList;
    }

    /**
     * 一种业绩类型（performanceType）的业绩与提成
     */
    public static class PerformanceVO implements Serializable {
        public int performanceType;
        public String name;
        public String performance;
        public String percentage;
    }
}
