package com.taltelio.legend.retrofit.param;

import com.taltelio.legend.entity.Returning;

/**
 * 回访记录：提交时由 Returning 填入，查询已有回访时由服务端返回（visitTimeFormat 为回访时间）
 */
public class ReturningParam {
    public int userId;
    public int orderId;
    public int customerCarId;
    public int totalStar;
    public int receptionStar;
    public int repairStar;
    public int sendcarStar;
    public String customerFeedback;
    public String visitMethod;
    public String visitTimeFormat;

    public ReturningParam(int userId, Returning returning) {
        this.userId = userId;
        this.orderId = returning.id;
        this.customerCarId = returning.customerCarId;
        this.totalStar = returning.totalStar;
        this.receptionStar = returning.receptionStar;
        this.repairStar = returning.repairStar;
        this.sendcarStar = returning.sendcarStar;
        this.customerFeedback = returning.customerFeedback;
        this.visitMethod = returning.visitMethod;
    }
}
