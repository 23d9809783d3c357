package com.taltelio.legend.entity;

import java.util.List;
import java.io.Serializable;

/**
 * 技师认证的选项：性别（本地填入）、学历、工龄、技师分类和技师等级
 */
public class TechnicianInitInfo implements Serializable {
    public List<IdNameEntity> genderList;
    public List<IdNameEntity> userEducationList;
    public List<IdNameEntity> technicianSeniorityList;
    public List<IdNameEntity> technicianClassList;
    public List<IdNameEntity> technicianLevelList;
}
