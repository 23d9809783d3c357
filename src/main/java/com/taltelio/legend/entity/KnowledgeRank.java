package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 技师的提问数、修车数、排名；rate 为领先全国技师的比例（如 "85%"），progress 由本地从 rate 算出
 */
public class KnowledgeRank implements Serializable {
    public int questionCount;
    public int workLoad;
    public int rank;
    public String rate;
    public transient int progress;
}
