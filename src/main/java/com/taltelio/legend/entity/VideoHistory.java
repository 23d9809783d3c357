package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 视频观看记录，按时间段（timeTag，如“今天”）分组
 */
public class VideoHistory implements Serializable {
    public String timeTag;
    public List<UserBrowseRecordVO> userBrowseRecordVOList;

    /**
     * 组内的一条浏览记录
     */
    public static class UserBrowseRecordVO extends com.taltelio.legend.entity.UserBrowseRecordVO {
    }
}
