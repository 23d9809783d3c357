package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 提问次数检查：isRemind 为是否需要提示 remindMessage
 */
public class QuestionCountCheck implements Serializable {
    public boolean isRemind;
    public String remindMessage;
}
