package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 巡检设备的申请信息；applyStatus 0 为审核中，2 为审核未通过
 */
public class EquipInfo implements Serializable {
    public int shopId;
    public int userId;
    public String userName;
    public String userPhotoUrl;
    public String roleName;
    public int applyStatus;
}
