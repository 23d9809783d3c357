package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 某项服务/配件的提成明细（按工单）
 */
public class StaffPercentageSecondVO implements Serializable {
    public List<RepairPerOrderVO> repairPerOrderVOList;
    public List<SalePerOrderVO> salePerOrderVOList;

    /**
     * 一张工单的维修提成
     */
    public static class RepairPerOrderVO implements Serializable {
        public String orderName;
        public String carLicense;
        public String fixUpPercentage;
        public String confirmBillTime;
    }

    /**
     * 一张工单的配件销售提成
     */
    public static class SalePerOrderVO implements Serializable {
        public String partsName;
        public String partsCount;
        public String carLicense;
        public String partsPercentage;
        public String confirmBillTime;
    }
}
