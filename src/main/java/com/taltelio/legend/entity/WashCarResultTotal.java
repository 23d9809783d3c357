package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 今日洗车统计：单数与累计收款
 */
public class WashCarResultTotal implements Serializable {
    public int statsCount;
    public String statsAmount;
}
