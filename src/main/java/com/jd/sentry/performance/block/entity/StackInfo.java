/*
 * Describes one sampled stack and writes its fields into a row that BlockInfo has already filled
 * with block-wide values.
 */
package com.jd.sentry.performance.block.entity;

import com.jd.sentry.Configuration;
import com.jd.sentry.performance.block.utils.StackUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StackInfo implements Serializable {
    /**
     * 当前栈发生时间
     */
    public long occurTime;

    public String stack;
    public String stackSource;
    public String firstStack;
    public String secondStack;
    public boolean isMain;
    //--------------------------------------------base info
    public String type = "stackInfo";
    public String module = Configuration.MODULE_BLOCK;
    public String item = Configuration.ITEM_BLOCK;
    public int priority = 1;


    /**
     * File name, line number and summary are derived from stackSource by StackUtils, while the raw
     * stack and the first and second stack lines are copied as stored. Each put replaces any key
     * of the same name already in dst.
     */
    public void fillJson(JSONObject dst) throws JSONException {


        dst.put("fileName", StackUtils.getFileName(this.stackSource));
        dst.put("fileNum", StackUtils.getFileNum(this.stackSource));
        dst.put("mStack", this.stack);
        dst.put("stackSummary", StackUtils.getStackSummary(this.stackSource));
        dst.put("mFirstStack", this.firstStack);
        dst.put("mSecondStack", this.secondStack);

    }
}
