package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 支付方式；id 为 -1 表示会员支付，isSelected 为本地的选中状态
 */
public class Payment implements Serializable {
    public int id;
    public String name;
    public boolean isSelected;
}
