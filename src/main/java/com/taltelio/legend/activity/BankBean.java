package com.taltelio.legend.activity;

/**
 * A bank of BankListActivity's list: its name and icon url.
 */
public class BankBean {
    public String bankName;
    public String bankIcon;
}
