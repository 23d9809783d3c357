package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 已保存的预检单：客户车辆、需求描述以及各检查项
 */
public class PrecheckInfo implements Serializable {
    public Customer customerCar;
    public PrecheckRequest precheckRequest;
    public List<PreCheckOrder> itemVOList;

    /**
     * 客户需求描述
     */
    public static class PrecheckRequest implements Serializable {
        public String content;
    }
}
