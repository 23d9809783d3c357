package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 找回密码时查到的店员账号
 */
public class ShopManager implements Serializable {
    public int id;
    public String mobile;
}
