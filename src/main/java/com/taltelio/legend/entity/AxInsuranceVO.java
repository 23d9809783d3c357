package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 精算保险单：status 1 为已选中，0 为未选中；axInsuranceItemVOList 为其中的险种
 */
public class AxInsuranceVO implements Serializable {
    public String insuranceOrderSn;
    public String totalInsuredFee;
    public int couponAmount;
    public int status;
    public List<InsuranceItemVo> axInsuranceItemVOList;

    /**
     * 险种：insuranceType 1 为交强险，2 为商业险
     */
    public static class InsuranceItemVo implements Serializable {
        public String insuredName;
        public String carLicense;
        public String packageStartTimeStr;
        public String insuranceName;
        public int insuranceType;
    }
}
