/*
 * Holds a label's text, exposed read-only through getText.
 */
package com.taltelio.legend.view;

/**
 * 标签基础类
 */
public class Tag {

    /**
     * 标签内容
     */
    private String text;

    public String getText() {
        return text;
    }
}
