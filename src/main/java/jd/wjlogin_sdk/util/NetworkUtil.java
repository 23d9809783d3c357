/*
 * Classifies the device's connection using Android's ConnectivityManager and TelephonyManager.
 * getNetworkType reduces the active network to a small code, and getNetworkTypeName turns that
 * code into a label. isNetworkAvailable caches a ConnectivityManager in a static field the first
 * time it gets a non-null context and reuses it on every later call.
 */
package jd.wjlogin_sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil
{
  private static ConnectivityManager connectivityManager = null;

  // Returns -1 for unknown, 0 for wifi, 1 for 3G, 2 for 2G and 5 for 4G.
  public static int getNetworkType(Context context) {
      int result = -1;

    if (context == null) {
      return -1;
    }

    NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
    if (networkInfo == null) {
      return -1;
    }

    int i = networkInfo.getType();
    // 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE, so any other type, such as
    // ethernet, keeps the result at -1.
    if (1 == i)
      result = 0;
    else if (0 == i) {
      TelephonyManager telephonyManager = getTelephonyManager(context);
        int i1;
      if (telephonyManager == null) {
        return -1;
      }
      i1 = getMobileNetworkType(telephonyManager);
      // The cases are TelephonyManager.NETWORK_TYPE values, so 13 (LTE) gives 5 and 2 (EDGE) gives
      // 2. Codes not listed, such as 0 for unknown, fall to default and stay -1.
      switch (i1)
      {
      case 2:
      case 1:
      case 4:
      case 7:
      case 11:
      case 16:
          result = 2;
          break;
      default:
          break;
      case 3:
      case 5:
      case 6:
      case 8:
      case 9:
      case 10:
      case 12:
      case 14:
      case 15:
      case 17:
          result = 1;
          break;
      case 13:
      case 18:
          result = 5;
      }
    }

    return result;
  }

  public static String getNetworkTypeName(Context context) {
      String str = "";
      int i = getNetworkType(context);
      // -1 and any code not matched here give "UNKNOWN".
      switch (i)
      {
          case 0:
          str = "wifi";
          break;
          case 1:
          str = "3g";
          break;
          case 2:
          str = "2g";
          break;
          case 5:
          str = "4g";
          break;
          default:
          str = "UNKNOWN";
      }
      return str;
  }

  public static boolean isNetworkAvailable(Context context)
  {
    // With nothing cached and a null context, it reports true rather than false. Once a manager is
    // cached, the context passed on later calls is ignored.
    if (connectivityManager == null) {
      if (context != null)
        connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      else {
        return true;
      }
    }
    ConnectivityManager manager = connectivityManager;
    if (manager != null) {
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      return (networkInfo != null) && (networkInfo.isConnectedOrConnecting());
    }

    return false;
  }

  public static TelephonyManager getTelephonyManager(Context context)
  {
      TelephonyManager telephonyManager = null;
    try {
      // A null context makes getSystemService throw, and the catch turns that into a null return.
      telephonyManager = (TelephonyManager)context.getSystemService("phone");
    } catch (Exception e) {
        e.printStackTrace();
    }

    return telephonyManager;
  }

  public static int getMobileNetworkType(TelephonyManager telephonyManager) {
      int i = -1;
    if (telephonyManager == null) {
      return -1;
    }
    try {
      // If the call throws, the method returns -1, which getNetworkType's switch sends to its
      // default branch.
      i = telephonyManager.getNetworkType();
    } catch (Exception e) {
        e.printStackTrace();
    }

    return i;
  }
}
