package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一条头条；showStyle 为 1 时显示缩略图列表，hasRead 为是否已读
 */
public class NewsVO implements Serializable {
    public long id;
    public String newsTitle;
    public String newsSource;
    public String gmtModifiedStr;
    public boolean hasRead;
    public int showStyle;
    public List<String> appNewsTagUrlList;
    public List<String> imgThumbUrlList;
}
