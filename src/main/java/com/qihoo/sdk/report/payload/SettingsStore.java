/*
 * Wraps SharedPreferences for typed get, put and remove. Shortcut methods are bound to the
 * QH_SDK_UserData file and the general ones take a file name. Getters return the default on any
 * failure, including a stored value of another type. putInFile picks the editor method from the
 * value's runtime class, and both writers commit synchronously. Getter and putInFile errors are
 * reported when feedback bit 3 is set.
 */
package com.qihoo.sdk.report.payload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.qihoo.sdk.report.QHStatAgent;

public class SettingsStore {
	public SettingsStore() {
	}

	public static Long getLong3(Context context, String key,
			Long defaultValue) {
		return getLongInFile("QH_SDK_UserData", context, key,
				defaultValue);
	}

	public static Long getLongInFile(String fileName,
			Context context, String key, Long defaultValue) {
		try {
			SharedPreferences prefs = getPrefs(context,
					fileName);

			// A null defaultValue throws on unboxing, which is caught, so the method then returns
			// null.
			return Long.valueOf(prefs.getLong(key,
					defaultValue.longValue()));
		} catch (Exception e) {
			if (CommonUtil2.isBitSet(ReportConfig.getFeedback(context), 3)) {
				QHStatAgent.reportError(context,
						CommonUtil2.getStackTraceString(e),
						"dcsdk");
			}
		}
		return defaultValue;
	}

	public static String getString3(Context context, String key,
			String defaultValue) {
		return getStringInFile("QH_SDK_UserData", context, key,
				defaultValue);
	}

	public static String getStringInFile(String fileName,
			Context context, String key, String defaultValue) {
		try {
			SharedPreferences prefs = getPrefs(context,
					fileName);

			return prefs.getString(key, defaultValue);
		} catch (Exception e) {
			if (CommonUtil2.isBitSet(ReportConfig.getFeedback(context), 3)) {
				QHStatAgent.reportError(context,
						CommonUtil2.getStackTraceString(e),
						"dcsdk");
			}
		}
		return defaultValue;
	}

	public static void remove(Context context, String key) {
		removeFromFile("QH_SDK_UserData", context, key);
	}

	public static void put(Context context, String key,
			Object value) {
		putInFile("QH_SDK_UserData", context, key, value);
	}

	/**
	 * Unlike the other methods, this one lets exceptions reach the caller.
	 */
	public static void removeFromFile(String fileName, Context context,
			String key) {
		SharedPreferences prefs = getPrefs(context,
				fileName);

		SharedPreferences.Editor editor = prefs.edit();

		editor.remove(key);
		editor.commit();
	}

	public static void putInFile(String fileName, Context context,
			String key, Object value) {
		try {
			SharedPreferences prefs = getPrefs(context,
					fileName);

			SharedPreferences.Editor editor = prefs
					.edit();

			// Writing a null string through the editor removes the key.
			if (value == null) {
				editor.putString(key, null);
			} else if ((value instanceof String)) {
				editor.putString(key, (String) value);
			} else if ((value instanceof Integer)) {
				editor.putInt(key, ((Integer) value)
						.intValue());
			} else if ((value instanceof Boolean)) {
				editor.putBoolean(key,
						((Boolean) value).booleanValue());
			} else if ((value instanceof Float)) {
				editor.putFloat(key, ((Float) value)
						.floatValue());
			} else if ((value instanceof Long)) {
				editor.putLong(key, ((Long) value)
						.longValue());
			} else {
				// Other types, such as Double, are saved through toString, so they read back only
				// as strings.
				editor.putString(key, value.toString());
			}

			editor.commit();
		} catch (Exception e) {
			if (CommonUtil2.isBitSet(ReportConfig.getFeedback(context), 3)) {
				QHStatAgent.reportError(context,
						CommonUtil2.getStackTraceString(e),
						"dcsdk");
			}
			CommonUtil2.logError("SPUtils", "", e);
		}
	}

	@SuppressLint({ "InlinedApi" })
	private static SharedPreferences getPrefs(Context context,
			String fileName) {
		// From API 11, mode 4 (MODE_MULTI_PROCESS) makes each call reload the file so that writes
		// from other processes are seen. Older versions use MODE_PRIVATE (0).
		if (Build.VERSION.SDK_INT >= 11) {
			return context.getApplicationContext().getSharedPreferences(
					fileName, 4);
		}
		return context.getApplicationContext().getSharedPreferences(
				fileName, 0);
	}
}
