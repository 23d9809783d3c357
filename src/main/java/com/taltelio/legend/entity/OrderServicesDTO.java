package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 工单中的一项服务及其施工人员
 */
public class OrderServicesDTO implements Serializable {
    public String serviceName;
    public String serviceHour;
    public double soldPrice;
    public String serviceNote;
    public List<JointWorker> workers;
}
