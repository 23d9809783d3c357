/*
 * Sends every message to LogWriter.write whatever the debug flag says. Only logInfo acts on the
 * flag, and the other methods test it with empty blocks.
 */
package jd.wjlogin_sdk.util;

public class LogUtil
{
  public static boolean debugEnabled=false;
  private static final String TAG = "WJLogin.LogUtil";

  public static void setDebugEnabled(boolean debug) { debugEnabled = debug; }

  public static  void logInfo(String msg) {
      // With debug on, logInfoTagged also calls writeLog, so the same message is written twice.
      if (debugEnabled)
          logInfoTagged(TAG, msg);
      writeLog(msg);

  }
  public static  void logInfoTagged(String tag, String msg)
  {
    if (debugEnabled)
    {

    }
    writeLog(msg);

  }

  public static  void logWarn(String msg)
  {
    if (debugEnabled)
    {

    }
    writeLog(msg);

  }

  public static  void logWarnTagged(String tag, String msg)
  {
    if (debugEnabled)
    {

    }
    writeLog(msg);

  }

  public static  void logError(String msg, Throwable e)
  {
    if (debugEnabled)
    {

    }
    writeLog(msg);

  }

  /**
   * Every method funnels through this one sink.
   */
  private static void writeLog(String msg) {
    LogWriter.write(msg);
  }
}
