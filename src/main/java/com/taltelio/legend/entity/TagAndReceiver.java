package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 工单查询的筛选项：工单类型、服务顾问和工单状态
 */
public class TagAndReceiver implements Serializable {
    public List<OrderTag> orderTagList;
    public List<OrderReceiver> orderReceiverList;
    public List<OrderStatus> orderStatusVOList;

    /**
     * 工单类型
     */
    public static class OrderTag implements Serializable {
        public int id;
        public String name;
    }

    /**
     * 服务顾问
     */
    public static class OrderReceiver implements Serializable {
        public int id;
        public String name;
    }

    /**
     * 工单状态
     */
    public static class OrderStatus implements Serializable {
        public String key;
        public String name;
    }
}
