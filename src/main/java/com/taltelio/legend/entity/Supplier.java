package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 供应商；isSelected 为本地的选中状态
 */
public class Supplier implements Serializable {
    public int id;
    public String supplierName;
    public boolean isSelected;
}
