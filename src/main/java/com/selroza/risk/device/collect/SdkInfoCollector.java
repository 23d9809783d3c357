/*
 * Exposes an SdkInfo entity under a fixed key, and sets its version only when the supplied config
 * asks for ver 1.
 */
package com.selroza.risk.device.collect;

import android.content.Context;

import com.selroza.risk.device.entity.SdkInfo;

import org.json.JSONObject;

public class SdkInfoCollector extends BaseCollector{
    SdkInfoCollector(){
        entity = new SdkInfo();
    }

    @Override
    public String getKey(){
        return "device_sdk_info";
    }

    @Override
    protected void applyConfig(Context context, JSONObject config) {
        if (config != null){
            SdkInfo mine = (SdkInfo) entity;
            // optInt gives 0 for a missing or non-numeric ver, so such configs leave the version
            // untouched.
            int ver = config.optInt("ver");
            if (ver == 1){
                mine.setVersion("8.1.2");
            }
        }
    }
}
