/*
 * Builds signed requests for the SDK's HTTP endpoints and returns every outcome as a Head
 * subclass. post and postWithReport both go through request, which tags the call with a taskid,
 * fills the common app and user fields, signs the sorted parameters with sign and sends them
 * through one shared HttpClient. No network, non-zero server codes and caught exceptions all come
 * back as a response object with a non-zero error code rather than as an exception.
 */
package com.qihoo.jiasdk.net;

import android.text.TextUtils;

import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.debug.ContextHolder;
import com.qihoo.jiasdk.debug.Logger;
import com.qihoo.jiasdk.debug.Player;
import com.qihoo.jiasdk.entity.Head;
import com.qihoo.jiasdk.service.MessageService;
import com.qihoo.sdk.report.QHStatAgent;

import java.net.ConnectException;
import java.util.TreeMap;
import java.util.UUID;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

/**
 * API访问底层
 */
public final class HttpApi {
	/**
	 * Created lazily by getInstance and then reused, so every call shares one HttpClient.
	 */
	private static HttpApi instance;
	private HttpClient httpClient;

	private HttpApi() {
		try {
			httpClient = new HttpClient("com.qihoo.camerasdk");
			Logger.debug("HttpApi create succ !" + httpClient.toString());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Http init failed！");
		}
	}

    /**
     * Turns a caught exception into an empty response of the requested type whose error code
     * depends on the exception class. Any other exception type keeps the new instance's default
     * code, and null is returned only if the type cannot be instantiated.
     */
    private static <T extends Head> T headFromException(Exception e, Class<? extends T> responseType) {
        try {
            Head head = responseType.newInstance();
            if (e instanceof JSONException) {
                head.setErrorCode(-2);
                return (T) head;
            }
            if (e instanceof NullPointerException) {
                head.setErrorCode(-7);
                return (T) head;
            }
            if (e instanceof ConnectException) {
                head.setErrorCode(-11);
                return (T) head;
            }
            if (e instanceof SSLHandshakeException) {
                head.setErrorCode(-8);
                return (T) head;
            }
            return (T) head;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

	/**
	 * Changes the caller's map, adding taskid, the common fields and sig to it. A taskid the
	 * caller supplied is kept, and on the offline and normal paths the same taskid is set on the
	 * returned response so replies can be matched to requests.
	 */
	private <T extends Head> T request(TreeMap<String, Object> treeMap, String str, Class<? extends T> responseType, boolean z) {
		try {
            QHStatAgent.n(ContextHolder.context, "1101");
            String taskid;
			if (!treeMap.containsKey("taskid")) {
                taskid = UUID.randomUUID().toString();
                treeMap.put("taskid", taskid);
            } else {
                taskid = (String)treeMap.get("taskid");
            }

			if (!ContextHolder.isNetworkAvailable(ContextHolder.context)) {
				Head appHead = responseType.newInstance();
				appHead.taskid = taskid;
				appHead.setErrorCode(-12);
				appHead.setErrorMsg("网络不可用,请尝试开启手机网络");
				return (T) appHead;
			}

			treeMap.put("app_id", Qihoo360Camera.getAppId());
			treeMap.put("uid", Qihoo360Camera.getUserToken().getUid());
			treeMap.put("usid", Qihoo360Camera.getUserToken().getUsid());
			treeMap.put("sdk_v", "3.2.3");
			treeMap.put("from", "cam_sdk_android");
			// Signing must stay the last put, because sig covers only the non-empty entries
			// already in the map; a field added after it would be sent unsigned.
			treeMap.put("sig", sign(treeMap));

			Head response = z ? httpClient.sendWithReport(str, treeMap, responseType) : httpClient
					.send(str, treeMap, responseType);
			// Non-zero server codes are also reported to the global callback before the response
			// is returned.
			if (response.getErrorCode() != 0) {
				Qihoo360Camera.getCallback().onError(response.getErrorCode(), "");
			}
			response.taskid = taskid;
			return (T) response;
		} catch (Exception e) {
			e.printStackTrace();
			return headFromException(e, responseType);
		}
	}

	public static HttpApi getInstance() {
		if (instance == null) {
			instance = new HttpApi();
		}
		return instance;
	}

	/**
	 * TreeMap gives keys in sorted order, so the signed text is stable. For {a=1, b="", c=2} the
	 * text is a=1&c=2, because empty values are skipped and the trailing & is cut; the app SDK key
	 * is then appended and the result encrypted.
	 */
	private static String sign(TreeMap<String, Object> treeMap) {
		StringBuilder sb = new StringBuilder();
		for (String str : treeMap.keySet()) {
			if (TextUtils.isEmpty(str) || treeMap.get(str) == null
					|| TextUtils.isEmpty(treeMap.get(str).toString())) {
				continue;
			}
			sb.append(str).append("=").append(treeMap.get(str)).append("&");
		}
		String stringBuilder = sb.toString();
		if (stringBuilder.endsWith("&"))
            stringBuilder = stringBuilder.substring(0, stringBuilder.length() - 1);
		Logger.info("HttpApi", stringBuilder);
		stringBuilder += Qihoo360Camera.getAppSdkKey();
		return Player.encrypt(stringBuilder);
	}

	public final <T extends Head> T post(TreeMap<String, Object> treeMap, String str, Class<? extends T> responseType) {
		return request(treeMap, str, responseType, false);
	}

	public final <T extends Head> T postWithReport(TreeMap<String, Object> treeMap, String str, Class<? extends T> responseType) {
	    // Starts the push service first when it is not connected and an app context and a valid
	    // token exist.
	    if (!MessageService.isConnected() && Qihoo360Camera.appContext != null && Qihoo360Camera.isTokenValid())
            MessageService.startPush(Qihoo360Camera.getUserToken().getUsid(), Qihoo360Camera.appContext);
		return request(treeMap, str, responseType, true);
	}
}
