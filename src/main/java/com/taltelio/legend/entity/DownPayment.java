package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 工单/预约带出的预付款、备注和消费类型
 */
public class DownPayment implements Serializable {
    public double downPayment;
    public String postscript;
    public Integer orderType;
    public String orderTypeName;
}
