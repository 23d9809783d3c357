package com.weltetia.app.mall.bundle.mobileConfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.app.mall.bundle.mobileConfig.util.NetworkUtil;
import com.weltetia.lib.light_http_toolkit.LightHttpToolkit;
import com.weltetia.lib.light_http_toolkit.http.HttpRequest;
import com.weltetia.lib.light_http_toolkit.http.RequestCallback;

import org.json.JSONObject;

/**
 * Remote config: the config server answers {"configs": {space: {config: {key: value}}}} for the
 * app's package and network type. The last answer is kept in preferences, and getConfig reads it.
 */
public class JDMobileConfig {

    private static final JDMobileConfig INSTANCE = new JDMobileConfig();
    private static final String PREFERENCES = "jd_mobile_config";
    private static final String KEY_CONFIGS = "configs";

    private JSONObject configs;

    public static JDMobileConfig getInstance() {
        return INSTANCE;
    }

    /** Asks the config server now, whatever the time of the last check. */
    public void forceCheckUpdate() {
        Context context = MobileConfigManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("packageName", context.getPackageName());
            body.put("networkType", NetworkUtil.getNetworkTypeName());
        } catch (Exception ignore) {
        }
        new HttpRequest().setFunctionId("mobileConfig").setBody(body.toString()).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject answer = new JSONObject(response).optJSONObject(KEY_CONFIGS);
                    if (answer != null) {
                        synchronized (JDMobileConfig.this) {
                            configs = answer;
                        }
                        preferences().edit().putString(KEY_CONFIGS, answer.toString()).apply();
                    }
                } catch (Exception e) {
                    LightHttpToolkit.getLogger().e("JDMobileConfig", "bad config answer", e);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                LightHttpToolkit.getLogger().w("JDMobileConfig", "config check failed", error);
            }
        }).send();
    }

    /** The value of key in the config of the space; "" when there is none. */
    public String getConfig(String space, String config, String key) {
        JSONObject spaceConfigs = loaded().optJSONObject(space);
        JSONObject values = spaceConfigs == null ? null : spaceConfigs.optJSONObject(config);
        return values == null || key == null ? "" : values.optString(key, "");
    }

    private synchronized JSONObject loaded() {
        if (configs == null) {
            if (MobileConfigManager.getInstance().getContext() == null) {
                return new JSONObject();
            }
            try {
                configs = new JSONObject(preferences().getString(KEY_CONFIGS, "{}"));
            } catch (Exception e) {
                configs = new JSONObject();
            }
        }
        return configs;
    }

    private SharedPreferences preferences() {
        return MobileConfigManager.getInstance().getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
