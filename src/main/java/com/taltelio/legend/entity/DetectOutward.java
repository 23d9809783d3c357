package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 外观检查的初始化数据：检查项以及可选的检查结果
 */
public class DetectOutward implements Serializable {
    public List<PrecheckVOItem> precheckVOList;
    public List<PrecheckValueItem> precheckValueList;
}
