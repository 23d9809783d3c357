package com.taltelio.legend.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 计次卡套餐中可抵扣的一项服务
 */
public class DiscountComboVO implements Serializable {
    public int accountComboId;
    public int serviceId;
    public String serviceName;
    public String comboName;
    public boolean available;
    public boolean selected;
    public float discountAmount;
    public String expireDateStr;
    public BigDecimal serviceCount;
    public BigDecimal useCount;
    public int deductType;
    public String relUnit;
}
