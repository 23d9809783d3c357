package com.taltelio.legend.knowledge.entity;

import java.io.Serializable;

/**
 * 知道首页的轮播图，activityUrl 为点击后打开的页面。
 */
public class Banner implements Serializable {
    public String photoUrl;
    public String activityUrl;
}
