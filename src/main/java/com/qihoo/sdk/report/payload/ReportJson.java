/*
 * Builds the JSON objects the statistics reporter sends: a session header, a single event and a
 * crash record. buildHeader and buildCrashJson log their errors and return whatever was built so
 * far, while buildEvent passes a JSONException on to its caller. buildCrashReport adds the current
 * activity and the version name and then delegates to buildCrashJson.
 */
package com.qihoo.sdk.report.payload;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.sdk.report.AbTestTag;
import com.qihoo.sdk.report.QHStatAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportJson {

	/**
	 * Wraps the agent header under the key header, with type 2 and the session start time stored
	 * as extension field fs.
	 */
	public static JSONObject buildHeader(Context context, long sessionStartTime) {
		JSONObject header = QHStatAgent.getHeader(context, false);
		JSONObject jsonReq = new JSONObject();
		try {
			JsonUtil.putExtObject(header, "fs", sessionStartTime);
			jsonReq.put("header", header);
			jsonReq.put("type", 2);

		} catch (JSONException e) {
			CommonUtil2.logError("JSON","",e);
		}
		return jsonReq;
	}

	public static JSONObject buildEvent(Context context, String key, String label, HashMap segmentation, int count, String abTag, AbTestTag abt) throws JSONException {
		JSONObject e = new JSONObject();
		// The timestamp is taken when the event is built, in epoch milliseconds.
		e.put("time", System.currentTimeMillis() );
		e.put("key", key);
		e.put("label", label);
		e.put("acc",count);
		// Segmentation entries are copied under seg; a null map leaves seg out entirely.
		if (segmentation != null) {
			JSONObject segm = new JSONObject();
			for (String k : (Set<String>) segmentation.keySet()) {
				segm.put(k, segmentation.get(k));
			}//for
			e.put("seg", segm);
		}
		JsonUtil.putExtObject(e, "session", SessionUtils.getSession(context));
		// Both A/B fields, abt and ab, are added only when abTag is non-empty.
		if(!TextUtils.isEmpty(abTag)){ //如果不为空，放在扩展字段里
			JsonUtil.putExtObject(e,"abt", abTag);
			JsonUtil.putExtObject(e,"ab", abt);
		}
		return e;
	}

	public static JSONObject buildCrashReport(String stacktrace, Context context, String customSegments) {
		String activity = CommonUtil2.getCurrentActivity(context);
		return buildCrashJson(stacktrace, customSegments, activity,
				System.currentTimeMillis(), ReportConfig.getVersionName());
	}

	public static JSONObject buildCrashJson(String stacktrace,
								 String customSegments, String activity, long timestamp, String vn) {
		JSONObject crash = new JSONObject();
		try {
			// The stack trace is URL-encoded as UTF-8, so a newline becomes %0A and a space
			// becomes +.
			crash.put("stacktrace", URLEncoder.encode(stacktrace, "utf-8"));
			crash.put("time", timestamp);
			// The customSegments string is stored under the key level.
			crash.put("level", customSegments);
			crash.put("activity", activity);
			JsonUtil.putExtObject(crash, "vn", vn);
		} catch (JSONException e) {
			CommonUtil2.logError("JSON","JSON",e);
		} catch (UnsupportedEncodingException e) {
			CommonUtil2.logError("JSON","Unsupported",e);
		}
		return crash;
	}

}
