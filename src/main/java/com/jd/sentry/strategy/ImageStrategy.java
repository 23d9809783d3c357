/*
 * Parses the image feature's JSON parameter into an ImageContext made of an all-link switch, a
 * blacklist and a host list. Parsing happens only when the text changed, is non-empty and the
 * feature is enabled; otherwise the cached context, or a builder default, is returned.
 */
package com.jd.sentry.strategy;

import android.text.TextUtils;

import com.jd.sentry.Configuration;
import com.jd.sentry.performance.network.ImageContext;
import com.jd.sentry.util.Log;

import org.json.JSONObject;

public class ImageStrategy extends BaseStrategy {
    private String lastConfig;
    private ImageContext networkContext;

    public ImageStrategy() {
        super(Configuration.DATA_TYPE_IMAGE);
    }

    public ImageContext getContext() {
        String config = getParam();
        if ((lastConfig == null || !TextUtils.equals(lastConfig, config)) && !TextUtils.isEmpty(config) && isEnabled()) {
            try {
                JSONObject data = new JSONObject(config);
                // Every key is read with opt methods and a default, so missing keys do not throw;
                // only malformed JSON reaches the catch.
                String allEnable = data.optString("al_wl", "0");
                String blackList = data.optString("blackList", "");
                String[] blackListArr = {};
                // Lists are pipe-separated: "a.com|b.com" gives two entries, and an empty or
                // missing value gives an empty array instead of [""].
                if (!TextUtils.isEmpty(blackList))
                    blackListArr = blackList.split("\\|");

                String hosts = data.optString("hosts", "");
                String[] hostsArr = {};
                if (!TextUtils.isEmpty(hosts))
                    hostsArr = hosts.split("\\|");

                //新建
                networkContext = new ImageContext.ImageContextBuilder()
                        .setAllLinkEnable(TextUtils.equals(allEnable, "1") ? true : false)
                        .setBlackList(blackListArr)
                        .setHosts(hostsArr)
                        .build();
                // Updated only after a successful build, so malformed text is retried on the next
                // call while the old context stays in use.
                lastConfig = config;
                if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                    Log.d("SentryImageStrategy", "解析结果" + networkContext.toString());
            } catch (Throwable t) {
                if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                    Log.d("SentryImageStrategy", t.getMessage());
                    t.printStackTrace();
                }
            }
        }
        // Ensures a non-null result even when no parse has ever succeeded.
        if (networkContext == null) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                Log.d("SentryImageStrategy", "SentryNetworkStrategy 解析错误为null");
            networkContext = ImageContext.ImageContextBuilder.create().build();
        }
        return networkContext;
    }
}
