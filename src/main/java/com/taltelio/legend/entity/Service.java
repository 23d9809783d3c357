package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 预约单中的一项服务
 */
public class Service implements Serializable {
    public String serviceName;
    public String serviceHour;
    public String measureUnit;
    public String servicePrice;
}
