package com.taltelio.legend.retrofit.param;

/**
 * 红包提现的请求体；isDefault 为 1 时保存为默认提现账户
 */
public class WithdrawParam {
    public String userName;
    public String passWord;
    public String withdrawAccount;
    public String withdrawAccountBank;
    public int withdrawAccountId;
    public int isDefault;
    public float amount;
}
