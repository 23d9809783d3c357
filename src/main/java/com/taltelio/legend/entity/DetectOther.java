package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 预检的“其他检查”项；edit 为填写的内容
 */
public class DetectOther implements Serializable {
    public int id;
    public String name;
    public String edit;

    /** 列表行显示的内容：检查项及填写的内容，如“灯光：左灯不亮” */
    @Override
    public String toString() {
        return name + "：" + edit;
    }
}
