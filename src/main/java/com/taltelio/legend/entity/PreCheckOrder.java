package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 预检单的一项。itemType：0 需求描述，1 外观检查，2 其他检查，3 车内物品，4 录音，5 图片；
 * itemSize 为录音时长（秒）
 */
public class PreCheckOrder implements Serializable {
    public int itemType;
    public String itemId;
    public int valueId;
    public String itemValue;
    public long itemSize;
}
