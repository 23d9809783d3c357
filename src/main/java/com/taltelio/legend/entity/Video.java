package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 知识库的专题视频
 */
public class Video implements Serializable {
    public int id;
    public String title;
    public String cover;
    public String summary;
    public List<String> keywords;
}
