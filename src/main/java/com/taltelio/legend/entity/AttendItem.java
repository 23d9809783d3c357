package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤详情中的一个人：当天的打卡记录（time 为所在日期，由列表填入）
 */
public class AttendItem implements Serializable {
    public String time;
    public String userName;
    public String userImg;
    public List<AttendWorkInfo> workInfoList;
}
