package com.taltelio.legend.retrofit.param;

import java.util.List;

/**
 * 技师认证的请求体；adeptRepair 为擅长车型，以 "id:名称" 分号分隔；证书为上传后的图片地址
 */
public class TechnicianAuthenticateParam {
    public String name;
    public int gender;
    public String mobile;
    public String identityCard;
    public int education;
    public String graduateSchool;
    public int seniority;
    public String adeptRepair;
    public List<Integer> technicianClasses;
    public int technicianLevel;
    public String technicianPhoto;
    public String traineeCredential;
    public String primaryCredential;
    public String middleCredential;
    public String highCredential;
    public List<String> otherCredentials;
}
