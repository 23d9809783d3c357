package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 重置密码的请求体
 */
public class ShopManagerVo implements Serializable {
    public int id;
    public String newPassword;
}
