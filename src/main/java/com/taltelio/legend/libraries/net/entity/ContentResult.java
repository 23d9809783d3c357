package com.taltelio.legend.libraries.net.entity;

import java.io.Serializable;

/**
 * One page of a list: the items in content and the total count over all pages.
 */
public class ContentResult<T> implements Serializable {
    public int totalNum;
    public int pageNum;
    public int unReadNum;
    public T content;
}
