package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 新建配件的请求体
 */
public class FastOrderFitting implements Serializable {
    public String goodsSn;
    public String name;
    public String measureUnit;
    public String format;
    public int catId;
    public String goodsCat;
    public double price;
    public int shortageNumber;
}
