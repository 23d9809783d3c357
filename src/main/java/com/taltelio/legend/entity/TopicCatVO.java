package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 视频专题分类；id 为 0 表示“全部”
 */
public class TopicCatVO implements Serializable {
    public int id;
    public String name;
}
