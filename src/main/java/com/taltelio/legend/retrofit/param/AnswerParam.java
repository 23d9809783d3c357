package com.taltelio.legend.retrofit.param;

/**
 * 回答问题的请求体（语音或视频回答）
 */
public class AnswerParam {
    public Integer questionId;
    public String contentAudio;
    public Integer audioSize;
    public String contentVideo;
}
