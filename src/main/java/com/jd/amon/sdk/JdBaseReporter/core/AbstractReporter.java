package com.jd.amon.sdk.JdBaseReporter.core;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 接收各模块的上报数据
 */
public abstract class AbstractReporter {
    protected boolean started = false;

    public abstract void addBatch(ArrayList<JSONObject> data, String sdk);

    public abstract void addRecord(JSONObject data, String sdk);
}
