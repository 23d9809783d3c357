package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 预检时登记的车内物品；isChecked 为本地的勾选状态
 */
public class Belongings implements Serializable {
    public int id;
    public String name;
    public boolean isChecked;
}
