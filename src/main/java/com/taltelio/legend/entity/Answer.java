package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问题的回答；answerList 是追问/回复，contentType 为 "Q" 表示追问
 */
public class Answer implements Serializable {
    public Integer id;
    public Integer questionId;
    public int userId;
    public String nickName;
    public String userPhotoUrl;
    public boolean isExpert;
    public String isBest;
    public String timeToNow;
    public String content;
    public String contentImage;
    public String contentAudio;
    public int audioSize;
    public String contentVideo;
    public String contentType;
    public List<Answer> answerList;
    /**
     * 本地：语音是否正在播放
     */
    public transient boolean isPlaying;
}
