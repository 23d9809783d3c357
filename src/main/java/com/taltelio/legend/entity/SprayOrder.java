package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 钣喷施工单详情及其各道工序
 */
public class SprayOrder implements Serializable {
    public String workOrderSn;
    public String gmtCreateStr;
    public String lineName;
    public String carLicense;
    public String carInfo;
    public String contactName;
    public String contactMobile;
    public String expectTimeStr;
    public List<WorkOrderProcessRelVo> workOrderProcessRelVoList;

    /**
     * 一道工序：计划/实际施工人与时间；status 为工序状态
     */
    public static class WorkOrderProcessRelVo implements Serializable {
        public int processId;
        public String processName;
        public String status;
        public String operator;
        public String realOperator;
        public String planStartTimeStr;
        public String planEndTimeStr;
        public String realStartTimeStr;
        public String realEndTimeStr;
    }
}
