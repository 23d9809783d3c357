package com.taltelio.legend.knowledge.entity;

import java.io.Serializable;

/**
 * 考试（考试列表与我的成绩共用）。webUrl 为考试页面的相对地址。
 */
public class Grade implements Serializable {
    public Integer id;
    public String name;
    public String position;
    public String levelStr;
    public String endTimeStr;
    public String userEndTimeStr;
    public String userScore;
    public boolean isPass;
    public String webUrl;
}
