package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 同事列表中的一个角色及其下的员工
 */
public class Colleague implements Serializable {
    public String rolesName;
    public List<RolesUserVO> rolesUserVOList;

    /**
     * 一名员工：workStatus 0/1/2 为工作状态，orderInfoCount 为进行中的工单数
     */
    public static class RolesUserVO implements Serializable {
        public int managerId;
        public String managerName;
        public String managerMobile;
        public int orderInfoCount;
        public int workStatus;
    }

    /**
     * 员工名下的一张工单
     */
    public static class OrderInfo implements Serializable {
        public int orderStatusId;
        public String orderInfoStatus;
        public String carLicense;
        public String contactName;
        public String contactNumber;
        public String time;
    }
}
