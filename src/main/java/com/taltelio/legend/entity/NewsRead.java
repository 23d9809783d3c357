package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 标记头条已读/未读的请求体
 */
public class NewsRead implements Serializable {
    public long id;
}
