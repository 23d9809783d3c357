package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 选项（性别、学历、工龄、技术类别等）；isSelected 为本地的选中状态
 */
public class IdNameEntity implements Serializable {
    public int id;
    public String name;
    public boolean isSelected;
}
