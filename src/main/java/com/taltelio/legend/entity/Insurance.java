package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 保险公司
 */
public class Insurance implements Serializable {
    public int id;
    public String name;
}
