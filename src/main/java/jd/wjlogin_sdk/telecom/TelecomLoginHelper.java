/*
 * Sends carrier number-authentication requests and hands the decoded JSON response, or an error,
 * to the caller's callback. init stores the app credentials in TelecomConfig statics.
 * getAccessToken and getTelcomPhone each build a TelecomHttpExecutor for the same address,
 * differing only in the string passed to TelecomParamsCodec.encode, attach listeners and queue it
 * on RequestQueue. The timeout set through setOverTime is static, so it applies to every request
 * built afterwards.
 */
package jd.wjlogin_sdk.telecom;

import android.content.Context;
import android.text.TextUtils;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.net.RequestQueue;
import jd.wjlogin_sdk.telecom.http.TelecomHttpExecutor;
import jd.wjlogin_sdk.telecom.http.TelecomParamsCodec;
import jd.wjlogin_sdk.telecom.util.TelecomConfig;
import jd.wjlogin_sdk.util.LogUtil;
import jd.wjlogin_sdk.util.http.ErrorListener;
import jd.wjlogin_sdk.util.http.SuccessListener;

import org.json.JSONObject;

/**
 * 描述:助手类，实现3g快速登录获取手机号功能功能并返回手机号
 */
public class TelecomLoginHelper {

    private static final String TAG = TelecomLoginHelper.class.getName();

    private static TelecomLoginHelper instance;
    /**
     * Timeout in milliseconds given to each executor built here; the default of 3000 ms replaces
     * the executor's own 10 s default.
     */
    private static int overTime = 3000;

    public static TelecomLoginHelper getTelecomHttpExecutInstance() {

        // Creates the shared helper on the first call; later calls return that same object.
        if (instance == null) {

            synchronized (TelecomLoginHelper.class) {
                instance = new TelecomLoginHelper();
            }

        }

        return instance;
    }

    /**
     * 初始化配置
     */
    public static void init(String appId, String appKey) {
        // Both values must be non-empty for either to be stored; a null or empty one leaves any
        // earlier configuration as it was.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return;
        }
        TelecomConfig.appId = appId;
        TelecomConfig.appKey = appKey;
    }

    /**
     * 获取accessToken并返回
     */
    public void getAccessToken(final Context context, final OnDataCallback<JSONObject> callback) {
        LogUtil.logInfoTagged(TAG, "getAccessToken ");
        TelecomHttpExecutor telecomHttpExecut = new TelecomHttpExecutor(
                context,
                "https://open.e.189.cn/openapi/networkauth/preGetMobile.do",
                TelecomParamsCodec.encode("qh"));

        // Set before queueing, because the executor only reads the timeout when it opens the
        // connection in post.
        telecomHttpExecut.setTimeout(overTime);
        telecomHttpExecut.setListener(new SuccessListener() {
            @Override
            public void onSuccess(String resultStr) {
                // resultStr is the body text collected by the executor; the callback receives
                // whatever decode returns for it.
                JSONObject data = TelecomParamsCodec.decode(resultStr);
                callback.onSuccess(data);
            }
        });
        telecomHttpExecut.setErrorListener(new ErrorListener() {
            @Override
            public void onError(ErrorResult error) {
                callback.onError(error);
            }
        });
        // This method returns right after queueing; the callback fires later, once the executor
        // succeeds or fails.
        RequestQueue.getInstance().add(telecomHttpExecut);
    }

    /**
     * 获取手机号并返回
     */
    public void getTelcomPhone(final Context context, final OnDataCallback<JSONObject> callback) {
        // Same steps as getAccessToken; only the encoded parameter differs, and the log tag text
        // is the same.
        LogUtil.logInfoTagged(TAG, "getAccessToken ");
        TelecomHttpExecutor telecomHttpExecut = new TelecomHttpExecutor(
                context,
                "https://open.e.189.cn/openapi/networkauth/preGetMobile.do",
                TelecomParamsCodec.encode("qhx"));
        telecomHttpExecut.setTimeout(overTime);
        telecomHttpExecut.setListener(new SuccessListener() {
            @Override
            public void onSuccess(String resultStr) {
                JSONObject data = TelecomParamsCodec.decode(resultStr);
                callback.onSuccess(data);
            }
        });
        telecomHttpExecut.setErrorListener(new ErrorListener() {
            @Override
            public void onError(ErrorResult error) {
                callback.onError(error);
            }
        });
        RequestQueue.getInstance().add(telecomHttpExecut);
    }

    public void setOverTime(int overTime) {
        // Writes the static field, so the value affects every later request from any caller, not
        // only this instance.
        TelecomLoginHelper.overTime = overTime;
    }
}
