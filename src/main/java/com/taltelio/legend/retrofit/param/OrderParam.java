package com.taltelio.legend.retrofit.param;

import com.taltelio.legend.entity.Order;

/**
 * 新建/修改预约的请求体
 */
public class OrderParam {
    public int shopId;
    public int userId;
    public Order appoint;

    public OrderParam(int shopId, int userId, Order appoint) {
        this.shopId = shopId;
        this.userId = userId;
        this.appoint = appoint;
    }
}
