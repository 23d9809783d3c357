package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 头条的分类页签；classifyType 为 1 时是简报列表
 */
public class NewTypeVO implements Serializable {
    public long id;
    public String typeName;
    public int classifyType;
}
