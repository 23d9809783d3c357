package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 知识库搜索结果的一条（问题、知识或视频）
 */
public class SearchData implements Serializable {
    public int id;
    public String content;
}
