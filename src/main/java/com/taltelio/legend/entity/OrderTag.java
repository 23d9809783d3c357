package com.taltelio.legend.entity;

/**
 * 工单类型（服务端的 orderTag）
 */
public enum OrderTag {
    /** 全部 */
    ALL(0),
    /** 综合维修 */
    ZHWX(1),
    /** 快修快保 */
    KXKB(2),
    /** 洗车单 */
    WXD(3);

    private final int value;

    OrderTag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
