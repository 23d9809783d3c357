package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 今日洗车单的一项
 */
public class WashCarResultItem implements Serializable {
    public String carLicense;
    public String imgUrl;
    public String payAmount;
    public String orderStatusClientName;
}
