package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 工单中的一种配件及其施工人员
 */
public class OrderGoodsDTO implements Serializable {
    public String goodsName;
    public String goodsNumber;
    public double soldPrice;
    public String goodsNote;
    public List<JointWorker> workers;
}
