package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 车牌省份简称；isSelected 为本地的选中状态
 */
public class Province implements Serializable {
    public String name;
    public boolean isSelected;
}
