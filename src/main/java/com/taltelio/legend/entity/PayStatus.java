package com.taltelio.legend.entity;

/**
 * 工单的结算状态（服务端的 payStatus）
 */
public enum PayStatus {
    /** 待结算 */
    DJS(0),
    /** 挂帐 */
    GZ(1),
    /** 已结算 */
    YJS(2);

    private final int value;

    PayStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
