package com.taltelio.legend.knowledge.entity;

import java.io.Serializable;

/**
 * 知道的问题（列表项）。status 为 "YJJ" 表示已解决；isPlaying 由本地填入（语音是否在播放）。
 */
public class Issue implements Serializable {
    public int id;
    public String nickName;
    public String userPhotoUrl;
    public String status;
    public String timeToNow;
    public String content;
    public String contentImage;
    public String contentVideo;
    public String contentAudio;
    public boolean isPlaying;
}
