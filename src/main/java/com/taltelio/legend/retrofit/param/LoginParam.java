package com.taltelio.legend.retrofit.param;

/**
 * 登录的请求体: the account and the password's upper-case MD5, sent in the body and not the URL;
 * a null captcha or shop id is left out.
 */
public class LoginParam {
    public String account;
    public String password;
    public String captcha;
    public Integer shopId;

    public LoginParam(String account, String password, String captcha, Integer shopId) {
        this.account = account;
        this.password = password;
        this.captcha = captcha;
        this.shopId = shopId;
    }
}
