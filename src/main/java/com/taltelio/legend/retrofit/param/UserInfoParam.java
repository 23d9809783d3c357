package com.taltelio.legend.retrofit.param;

/**
 * 更新知识库用户资料（昵称、性别、车型）的请求体
 */
public class UserInfoParam {
    public String nickName;
    public Integer gender;
    public Integer brandId;
    public String brand;
    public Integer seriesId;
    public String series;
    public String importInfo;
}
