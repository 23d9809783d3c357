package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 本地填写中的接车预检单：客户车辆、需求、外观检查、其他检查和车内物品
 */
public class CarOrder implements Serializable {
    public int id;
    public Customer customer;
    public Requirement requirement;
    public List<PrecheckVOItem> detectOutwardList;
    public List<DetectOther> detectOtherList;
    public List<Belongings> belongingsList;
}
