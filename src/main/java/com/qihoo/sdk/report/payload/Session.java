/*
 * Holds one reporting session: an id, creation, pause and termination times, traffic counters and
 * a map of per-activity long values, converted to and from JSON. Construction first calls init to
 * set fresh defaults and a traffic baseline, then overwrites them from the stored JSON. A parse
 * error is logged and keeps whatever fields were already set. toJson(false) leaves out the traffic
 * baseline and pause time, while toString uses the full form.
 */
package com.qihoo.sdk.report.payload;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Session {
	private String sessionId;
	/**
	 * Keys come from the keys of the "activity" JSON object, and values are Longs.
	 */
	private HashMap activityMap;
	private long createTime;
	private long terminateTime;
	private long upTime;
	private long downTime;
	private long beginDownTime;
	private long beginUpTime;
	private long pauseTime;

	private static long asTime(long value) {
		return value;
	}

	public Session(Context context, String json) {
		try {
			init(context);

			JSONObject root = new JSONObject(json);

			this.sessionId = root.getString("session");
			this.createTime = asTimeChecked(root
					.getLong("createTime"));
			this.terminateTime = asTimeChecked(root
					.getLong("terminateTime"));
			// A stored session without pauseTime falls back to its creation time.
			if (root.has("pauseTime"))
				this.pauseTime = asTimeChecked(root
						.getLong("pauseTime"));
			else {
				this.pauseTime = this.createTime;
			}
			// A missing counter keeps the value init set: 0 for dntr and uptr, and the current
			// traffic reading for the begin fields.
			if (root.has("dntr")) {
				this.downTime = root.getLong("dntr");
			}
			if (root.has("uptr")) {
				this.upTime = root.getLong("uptr");
			}
			if (root.has("beginDntr")) {
				this.beginDownTime = root.getLong("beginDntr");
			}
			if (root.has("beginUptr")) {
				this.beginUpTime = root.getLong("beginUptr");
			}
			JSONObject activities = root
					.getJSONObject("activity");
			Iterator iterator = activities.keys();

			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				this.activityMap.put(key, Long.valueOf(activities
						.getLong(key)));
			}
		} catch (JSONException e) {
			CommonUtil2.logError("Term", "", e);
		}
	}

	private static long asTimeChecked(long value) {
		return value;
	}

	public JSONObject toJson(boolean full) {
		JSONObject activities = new JSONObject();

		JSONObject result = new JSONObject();

		Iterator iterator = this.activityMap.keySet().iterator();
		try {
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				activities.put(key, this.activityMap.get(key));
			}

			result.put("session", this.sessionId);
			result.put("dntr", this.downTime);
			result.put("uptr", this.upTime);
			if (full) {
				result.put("beginDntr", this.beginDownTime);
				result.put("beginUptr", this.beginUpTime);
				result.put("pauseTime", this.pauseTime);
			}
			result.put("createTime", asTime(this.createTime));
			result.put("terminateTime", asTime(this.terminateTime));
			result.put("activity", activities);
		} catch (JSONException e) {
			CommonUtil2.logError("Term", "", e);
		}

		return result;
	}

	/**
	 * Restarts the session at the current time. It clears the map, zeroes the counters and reads
	 * the baselines from the "dn" and "up" entries of the traffic stats, which must be present or
	 * unboxing fails. sessionId and terminateTime are left unchanged.
	 */
	public void init(Context context) {
		if (this.activityMap == null)
			this.activityMap = new HashMap();
		else {
			this.activityMap.clear();
		}
		this.downTime = 0L;
		this.upTime = 0L;
		this.createTime = System.currentTimeMillis();
		this.pauseTime = System.currentTimeMillis();

		HashMap trafficStats = CommonUtil2.getTrafficStats(context);

		this.beginDownTime = ((Long) trafficStats.get("dn")).longValue();
		this.beginUpTime = ((Long) trafficStats.get("up")).longValue();
	}

	/**
	 * A session without an id counts as empty.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(this.sessionId);
	}

	@Override
	public String toString() {
		return toJson(true).toString();
	}
}
