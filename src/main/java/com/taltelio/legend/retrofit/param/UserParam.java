package com.taltelio.legend.retrofit.param;

/**
 * 修改个人信息的请求体；只有填了值的项会被修改
 */
public class UserParam {
    public String name;
    public String nickName;
    public String mobile;
    public String identityCard;
    public String graduateSchool;
    public Integer gender;
    public String userPhotoUrl;
}
