package com.taltelio.legend.knowledge.entity;

import java.io.Serializable;

/**
 * 维修资料 / 案例资料（知道课堂）。type 为 1 是案例资料。
 */
public class TaltelioData implements Serializable {
    public int id;
    public String title;
    public String content;
    public String url;
    public int type;
    public boolean isFavourite;
}
