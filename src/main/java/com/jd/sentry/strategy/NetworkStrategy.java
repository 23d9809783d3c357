/*
 * Parses the network feature's JSON parameter into a NetWorkContext made of an all-link switch, a
 * URL blacklist and an API white list. Parsing happens only when the text differs from the last
 * good one, is non-empty and the feature is enabled; otherwise the cached context, or a builder
 * default, is returned.
 */
package com.jd.sentry.strategy;

import android.text.TextUtils;

import com.jd.sentry.Configuration;
import com.jd.sentry.performance.network.NetWorkContext;
import com.jd.sentry.util.Log;

import org.json.JSONObject;

public class NetworkStrategy extends BaseStrategy {
    private String lastConfig;
    private NetWorkContext networkContext;

    public NetworkStrategy() {
        super(Configuration.DATA_TYPE_NETWORK);
    }

    public NetWorkContext getContext() {
        String config = getParam();
        if ((lastConfig == null || !TextUtils.equals(lastConfig, config)) && !TextUtils.isEmpty(config) && isEnabled()) {
            try {
                JSONObject data = new JSONObject(config);
                // Missing keys fall back to defaults through opt methods; only malformed JSON
                // throws into the catch.
                String allEnable = data.optString("al_wl", "0");
                String blackList = data.optString("blackList", "");
                String[] blackListArr = {};
                // Entries are separated by "|", escaped because split takes a regex; e.g.
                // "/api/a|/api/b" yields two entries, and an empty value leaves the array empty.
                if (!TextUtils.isEmpty(blackList))
                    blackListArr = blackList.split("\\|");

                String apiList = data.optString("apiWhiteList", "");
                String[] apiListArr = {};
                if (!TextUtils.isEmpty(apiList))
                    apiListArr = apiList.split("\\|");

                //新建
                networkContext = new NetWorkContext.NetWorkContextBuilder()
                        .setAllLinkEnable(TextUtils.equals(allEnable, "1") ? true : false)
                        .setBlackList(blackListArr)
                        .setApiWhiteList(apiListArr)
                        .build();
                // Left unchanged on failure, so the same malformed text is parsed again on the
                // next call.
                lastConfig = config;
                if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                    Log.d("SentryNetworkStrategy", "解析结果" + networkContext.toString());
            } catch (Throwable t) {
                if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                    Log.d("SentryNetworkStrategy", t.getMessage());
                    t.printStackTrace();
                }
            }
        }
        // Guarantees callers a non-null context even if the feature was never enabled or parsing
        // never succeeded.
        if (networkContext == null) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                Log.d("SentryNetworkStrategy", "SentryNetworkStrategy 解析错误为null");
            networkContext = NetWorkContext.NetWorkContextBuilder.create().build();
        }
        return networkContext;
    }
}
