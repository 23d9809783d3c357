package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 外观检查结果（如划痕、凹陷）；id 为 -1 表示“无”
 */
public class PrecheckValueItem implements Serializable {
    public int id;
    public String value;
}
