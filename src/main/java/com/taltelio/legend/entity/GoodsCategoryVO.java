package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 配件类别；customCat 为门店自定义的类别
 */
public class GoodsCategoryVO implements Serializable {
    public int id;
    public String name;
    public boolean customCat;
}
