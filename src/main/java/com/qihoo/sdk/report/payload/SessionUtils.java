/*
 * Reads the current session id and session JSON from the QH_SDK_sessionID value store, passing
 * both reads through a one-permit semaphore. A failure is logged, reported when feedback bit 2 is
 * set, and yields an empty id or a null session.
 */
package com.qihoo.sdk.report.payload;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

import java.util.concurrent.Semaphore;

import org.json.JSONObject;

public class SessionUtils {
	private static Semaphore lock = new Semaphore(1);

	public static String getSessionId(Context context) {
		try {
			lock.acquire();

			String sessionId = ValueCache.getStringByKey("QH_SDK_sessionID",
					context, "session_id", null);

			if (sessionId == null)
				return "";
			return sessionId;
		} catch (Exception e) {
			if (CommonUtil2.isBitSet(ReportConfig.getFeedback(context), 2)) {
				QHStatAgent.reportError(context,
						CommonUtil2.getStackTraceString(e),
						"dcsdk");
			}
			CommonUtil2.logError("Session", "", e);
		} finally {
			// Releases only when no permit is free, so the count never rises above one.
			if (lock.availablePermits() == 0)
				lock.release();
		}
		return "";
	}

	public static Session getSession(Context context) {
		try {
			lock.acquire();

			String json = ValueCache.getStringByKey("QH_SDK_sessionID",
					context, "session_json", null);

			if (json == null)
				return null;

			return new Session(context, json);
		} catch (Exception e) {
			if (CommonUtil2.isBitSet(ReportConfig.getFeedback(context), 2)) {
				QHStatAgent.reportError(context,
						CommonUtil2.getStackTraceString(e),
						"dcsdk");
			}
			CommonUtil2.logError("Session", "", e);
		} finally {
			if (lock.availablePermits() == 0)
				lock.release();
		}
		return null;
	}

	/**
	 * Null when nothing is stored, the parsed session has no id, or the read fails. Otherwise
	 * returns the short JSON form without the traffic baseline.
	 */
	public static JSONObject getSessionJson(Context context) {
		Session session = getSession(context);
		if (session == null) {
			return null;
		}
		if (!session.isEmpty()) {
			return session.toJson(false);
		}
		return null;
	}
}
