package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 账户信息页展示的店员信息
 */
public class User implements Serializable {
    public String name;
    public String mobile;
    public String roleName;
    public String shopName;
    public String shopAddress;
    public String userPhotoUrl;
}
