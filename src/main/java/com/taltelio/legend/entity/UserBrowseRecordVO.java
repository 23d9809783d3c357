package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 一条浏览记录（看到的位置）；docType 2 为视频。docPositionStr 为服务端格式化后的观看进度
 */
public class UserBrowseRecordVO implements Serializable {
    public int docId;
    public int docType;
    public String docTitle;
    public String docPic;
    public String docPosition;
    public String docPositionStr;
}
