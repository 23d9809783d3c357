package com.qihoo.jiasdk.entity;

import com.qihoo.jiasdk.util.JsonParser;

/**
 * The voice settings the cloud advises for this phone model.
 */
public class VoiceConf extends Head {
    public int sampleRate;
    public int volume;

    public String toJson() {
        return JsonParser.gson.toJson(this);
    }
}
