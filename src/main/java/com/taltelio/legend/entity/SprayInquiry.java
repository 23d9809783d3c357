package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 钣喷施工单的筛选项：施工状态、当前工序和生产线
 */
public class SprayInquiry implements Serializable {
    public List<WorkOrderStatus> workOrderStatus;
    public List<SprayItem> process;
    public List<SprayItem> productionLine;

    /**
     * 工序或生产线
     */
    public static class SprayItem implements Serializable {
        public int key;
        public String value;
    }

    /**
     * 施工状态
     */
    public static class WorkOrderStatus implements Serializable {
        public String key;
        public String value;
    }
}
