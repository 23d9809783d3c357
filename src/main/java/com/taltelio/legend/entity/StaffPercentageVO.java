package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 员工提成汇总：维修提成按服务，销售提成按配件
 */
public class StaffPercentageVO implements Serializable {
    public List<RepairPerformanceInfoVO> repairPerformanceInfoVOList;
    public List<SalePerInfoVO> salePerInfoVOList;

    /**
     * 一项服务的维修次数与提成
     */
    public static class RepairPerformanceInfoVO implements Serializable {
        public long serverId;
        public String serverName;
        public String fixUpCount;
        public String fixUpPercentage;
    }

    /**
     * 一种配件的销售单数与提成
     */
    public static class SalePerInfoVO implements Serializable {
        public long partsId;
        public String partsName;
        public String partsOrderCount;
        public String partsPercentage;
    }
}
