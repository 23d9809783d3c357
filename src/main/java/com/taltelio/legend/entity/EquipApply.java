package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 申请巡检设备权限的请求体
 */
public class EquipApply implements Serializable {
    public int shopId;
    public int userId;
}
