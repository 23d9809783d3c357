package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 确认单：总金额以及是否已选择会员卡
 */
public class ConfirmBill implements Serializable {
    public double totalAmount;
    public boolean isMemberChoose;
}
