package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 某一天的考勤
 */
public class AttendanceInfo implements Serializable {
    public String dayStr;
    public List<AttendItem> dayAttendanceInfo;
}
