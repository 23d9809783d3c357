package com.taltelio.legend.knowledge.model;

import java.io.Serializable;

/**
 * 问题详情（由服务端的 IssueVO 转换而来，字段同名）。content 中以 "&_|" 分隔提问与补充。
 */
public class IssueInfo implements Serializable {
    public Integer id;
    public Integer userId;
    public String nickName;
    public String status;
    public String tag;
    public String timeToNow;
    public String content;
    public String contentImage;
    public String contentVideo;
    public String contentAudio;
    public Integer audioSize;
    public int answerCount;
}
