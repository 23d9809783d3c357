package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 预约单中的一种配件
 */
public class Good implements Serializable {
    public String name;
    public String goodsNum;
    public String measureUnit;
    public String price;
}
