package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 同事详情中按工单状态分的一组工单；isOpen 为本地的展开状态
 */
public class OrderStatus implements Serializable {
    public int orderStatusId;
    public String orderInfoStatus;
    public List<Colleague.OrderInfo> orderInfoList = new ArrayList<>();
    public boolean isOpen;
}
