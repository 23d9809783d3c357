package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 经营简报；briefingUrl 为 H5 页面的相对地址
 */
public class LastReportVO implements Serializable {
    public String reportTitle;
    public String imgUrl;
    public String gmtModifiedStr;
    public String businessAmountRiseDesc;
    public String briefingUrl;
}
