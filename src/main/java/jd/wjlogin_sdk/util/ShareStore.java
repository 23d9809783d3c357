/*
 * Gives static access to one SharedPreferences file whose name is derived from the device.
 * setAppContext must run before any read or write, because getPrefs opens the file from appContext
 * on first use and caches it. Later calls to setAppContext do not reopen the file. Every write
 * goes through apply.
 */
package jd.wjlogin_sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

public class ShareStore
{
  private static Context appContext;
  private static SharedPreferences prefs;
  private static final String TAG = "WJLogin.ShareStoreUtil";

  public static void setAppContext(Context context)
  {
    appContext = context;
  }

  // The preferences file name is derived from the Android ID, brand and model.
  private static String getName(Context context) {
   String androidId = "";
      String name;

    if (context != null)
      try {
             // Any failure leaves the ID as "". If getString returns null, the concatenation below
             // inserts the text "null".
             androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
      } catch (Throwable t) {
          androidId = "";
      }

    // The name depends only on device values, so the same device reopens the same file.
    name = MD5.encrypt16(androidId + Build.BRAND + Build.MODEL);
    if (LogUtil.debugEnabled) {
      LogUtil.logWarnTagged(TAG, "name = " + name);
    }

    return name;
  }

  /**
   * synchronized so that concurrent first calls create prefs only once. Mode 0 is
   * Context.MODE_PRIVATE.
   */
  public static synchronized SharedPreferences getPrefs() {
    if (prefs==null) {
      prefs = appContext.getSharedPreferences(getName(appContext), 0);
    }
    return prefs;
  }

  public static  int getInt2(String key, int defaultValue)
  {
    return getPrefs().getInt(key, defaultValue);
  }

  public static  long getLong2(String key, long defaultValue)
  {
    return getPrefs().getLong(key, defaultValue);
  }

  public static  String getString2(String key, String defaultValue)
  {
    return getPrefs().getString(key, defaultValue);
  }

  /**
   * Despite its name, defaultValue is the value that gets stored under key.
   */
  public static  void putString4(String key, String defaultValue)
  {
    SharedPreferences localSharedPreferences = getPrefs();
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    localEditor.putString(key, defaultValue);
    // apply updates the in-memory copy at once and writes to disk in the background, so later
    // reads through getPrefs see the new value straight away.
    localEditor.apply();
  }

  public static boolean contains2(String s) {
      return getPrefs().contains(s);
  }

  public static  void putLong2(String key, long defaultValue)
  {
    SharedPreferences localSharedPreferences = getPrefs();
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    localEditor.putLong(key, defaultValue);
    localEditor.apply();
  }

  public static void remove3(String s) {
      SharedPreferences prefs = getPrefs();
      SharedPreferences.Editor editor = prefs.edit();
      editor.remove(s);
      // The removal follows the same apply path, so contains2 returns false right after this call.
      editor.apply();
  }
}
