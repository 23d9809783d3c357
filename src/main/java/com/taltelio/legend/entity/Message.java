package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 消息中心的一条消息；type 决定点击后打开的页面（预约、回访或按 relatedId 打开详情）
 */
public class Message implements Serializable {
    public String serialID;
    public int type;
    public String title;
    public String content;
    public String createTimeStr;
    public int relatedId;
}
