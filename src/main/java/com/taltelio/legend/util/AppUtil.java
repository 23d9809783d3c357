package com.taltelio.legend.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.Toast;

import com.taltelio.legend.MyApplicationLike;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * The app's static helpers: toasts and dialogs, sizes, files, and the links that a push, a scheme
 * URL or a web page hand over. What the business layer already does is handed to its AppUtil.
 */
public class AppUtil {

    /** Scale that MemberDetailActivity sets for its texts. */
    public static float textScale = 1.0F;

    private static Context context() {
        return MyApplicationLike.appContext;
    }

    // ---- toasts

    public static void showToast(CharSequence message) {
        showToast(context(), message);
    }

    public static void showToast(Context context, CharSequence message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShortToast(String message) {
        showToast(message);
    }

    public static void showLongToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context(), message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToastMessage(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showTip(Context context, String message) {
        showToast(context, message);
    }

    public static void toastMessage(Context context, String message) {
        showToast(context, message);
    }

    // ---- dialogs

    /**
     * Every dialog of the app goes through here: a null text leaves its button or title out.
     */
    public static AlertDialog showDialog(Context context, String title, String message, String okText, String cancelText,
                                         boolean cancelable, DialogInterface.OnClickListener onOk,
                                         DialogInterface.OnClickListener onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable);
        if (title != null) {
            builder.setTitle(title);
        }
        if (okText != null) {
            builder.setPositiveButton(okText, onOk);
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, onCancel);
        }
        return builder.show();
    }

    public static AlertDialog showDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
        return showDialog(context, title, message, "确定", "取消", false, onOk, onCancel);
    }

    public static AlertDialog showDialog(Context context, String title, String message, String okText,
                                         DialogInterface.OnClickListener onOk) {
        return showDialog(context, title, message, okText, "取消", true, onOk, null);
    }

    public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        return showConfirmDialog(context, null, message, onOk);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener onOk) {
        return showDialog(context, title, message, "确定", "取消", true, onOk, null);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String okText,
                                                String cancelText, DialogInterface.OnClickListener onOk) {
        return showDialog(context, title, message, okText, cancelText, true, onOk, null);
    }

    public static AlertDialog showConfirmDialogWithCancel(Context context, String title, String message,
                                                          DialogInterface.OnClickListener onOk,
                                                          DialogInterface.OnClickListener onCancel) {
        return showDialog(context, title, message, "确定", "取消", false, onOk, onCancel);
    }

    public static AlertDialog showConfirmCancelDialog(Context context, String title, String message,
                                                      DialogInterface.OnClickListener onOk,
                                                      DialogInterface.OnClickListener onCancel) {
        return showConfirmDialogWithCancel(context, title, message, onOk, onCancel);
    }

    public static AlertDialog showAlertDialog(Context context, String message, String okText,
                                              DialogInterface.OnClickListener onOk) {
        return showAlertDialog(context, null, message, okText, onOk);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, String okText,
                                              DialogInterface.OnClickListener onOk) {
        return showDialog(context, title, message, okText, null, false, onOk, null);
    }

    public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    // ---- sizes

    public static int dp2px(float dp) {
        return dip2px(density(), dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float density, float dp) {
        return (int) (dp * density + 0.5F);
    }

    public static int dp2pxByDensity(float density, float dp) {
        return dip2px(density, dp);
    }

    /** Text size in sp to pixels. */
    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static float sizeToPx(float sp) {
        return sp2px(sp);
    }

    public static void setTextScale(float scale) {
        textScale = scale;
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimenOf(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimenOf(context, "navigation_bar_height");
    }

    private static int dimenOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = a.getDimensionPixelSize(0, 0);
        a.recycle();
        return height;
    }

    /** Text colours for a tab: the selected colour when selected, else the normal one ("#RRGGBB"). */
    public static ColorStateList createColorStateList(String normal, String selected) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor(selected), Color.parseColor(normal)});
    }

    // ---- strings

    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmpty(String text) {
        return safeString(text);
    }

    /** The text with the suffix after it, or "" when there is no text. */
    public static String appendIfNotEmpty(String text, String suffix) {
        return TextUtils.isEmpty(text) ? "" : text + suffix;
    }

    public static String appendSeparator(String text, String separator) {
        return appendIfNotEmpty(text, separator);
    }

    /** A spray process step's state: 0 waiting, 1 under way, 2 interrupted, 3 finished. */
    public static String getProcessStatusText(int processStatus) {
        switch (processStatus) {
            case 0:
                return "待施工";
            case 1:
                return "施工中";
            case 2:
                return "已中断";
            case 3:
                return "已完工";
            default:
                return "";
        }
    }

    public static boolean isMobileNumber(String text) {
        return text != null && text.matches("^1\\d{10}$");
    }

    public static String encrypt(String text) {
        return text == null ? null : com.taltelio.legend.business.util.AppUtil.md5(text);
    }

    /** A device address made of the first six bytes of the text's MD5, e.g. "3f:2a:...". */
    public static String buildMacAddress(String text) {
        String md5 = com.taltelio.legend.business.util.AppUtil.md5(text);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            sb.append(i == 0 ? "" : ":").append(md5, i, i + 2);
        }
        return sb.toString();
    }

    public static Map<String, String> parseToMap(String text, String separator) {
        return com.taltelio.legend.business.util.AppUtil.INSTANCE.parseQuery(text, separator);
    }

    public static Map<String, String> parseUrlParams(String url, String separator) {
        return com.taltelio.legend.business.util.AppUtil.INSTANCE.parseUrlParams(url, separator);
    }

    public static int getJsonInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static String getJsonValue(JSONObject json, String key) {
        return json.optString(key);
    }

    /** Converts Baidu (BD-09) coordinates, as the location service gives them, to the map's GCJ-02. */
    public static double convertLatitude(double lat, double lon) {
        return bdToGcj(lat, lon)[0];
    }

    public static double convertLongitude(double lat, double lon) {
        return bdToGcj(lat, lon)[1];
    }

    private static double[] bdToGcj(double lat, double lon) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    // ---- device

    public static String getGmid(Context context) {
        return com.taltelio.legend.business.util.AppUtil.getGmid(context);
    }

    /** 1 Wi-Fi, 2 2G, 3 3G, 4 4G, -1 none. */
    public static int getNetworkState(Context context) {
        return com.taltelio.legend.business.util.AppUtil.getNetworkType(context);
    }

    /** Whether a network is connected, whatever its kind (a mobile type getNetworkState does not name counts too). */
    public static boolean isNetworkAvailable() {
        Context context = context();
        return context != null && com.taltelio.legend.common.util.SystemUtil.instance.isNetworkConnected(context);
    }

    public static void callPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, "无法拨打电话");
        }
    }

    /** Free memory in MB. */
    public static long getAvailableMemory(Context context) {
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        ((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.availMem / (1024 * 1024);
    }

    /** Free space in MB where the app keeps its files. */
    public static long getAvailableStorage(Context context) {
        StatFs stat = new StatFs(storageRoot().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    // ---- files

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardAvailable() {
        return hasSdCard();
    }

    public static boolean isExternalStorageAvailable() {
        return hasSdCard();
    }

    public static boolean isExternalStorageMode() {
        return hasSdCard() && context().getExternalFilesDir(null) != null;
    }

    private static File storageRoot() {
        File dir = isExternalStorageMode() ? context().getExternalFilesDir(null) : context().getFilesDir();
        return dir;
    }

    /** The app's files folder, without a trailing "/". */
    public static String getAppFilePath() {
        return storageRoot().getAbsolutePath();
    }

    /** Folder for recordings and photos, ending in "/". */
    public static String getFileDirPath() {
        return getAppFilePath() + "/files/";
    }

    public static String getStoragePath() {
        return getAppFilePath() + "/video/";
    }

    public static String getImageDir() {
        return getAppFilePath() + "/image";
    }

    public static String getPhotoDirectory() {
        return getAppFilePath() + "/photo";
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** Saves the picture as a JPEG in the pictures folder and returns its path, or "" on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(getImageDir());
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    // ---- links, login

    /**
     * Opens what an app link names: "legend://web?url=..." opens the web page, "legend://rn?routeName=..."
     * the React page, and any other legend:// link the main screen. Other links are not handled.
     */
    public static boolean handleSchemeUrl(Context context, String url, boolean fromPush) {
        if (TextUtils.isEmpty(url) || !url.startsWith("legend")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if ("web".equals(uri.getHost()) && !TextUtils.isEmpty(uri.getQueryParameter("url"))) {
            ActivityUtil.launchWebPageForResultFromPush(context, uri.getQueryParameter("url"),
                    uri.getQueryParameter("title"), fromPush, 0);
        } else if ("rn".equals(uri.getHost())) {
            ActivityUtil.launchReactPage(context, safeString(uri.getQueryParameter("routeName")),
                    safeString(uri.getQueryParameter("routeProps")), "", "");
        } else {
            ActivityUtil.launchMain(context);
        }
        return true;
    }

    /**
     * A push names what to open: type 1 a web page (value is its URL), type 2 an app link; anything
     * else opens the main screen.
     */
    public static void handlePushMessage(Context context, boolean fromPush, int type, String value) {
        if (type == 1 && !TextUtils.isEmpty(value)) {
            ActivityUtil.launchWebPageForResultFromPush(context, value, "", fromPush, 0);
        } else if (!(type == 2 && handleSchemeUrl(context, value, fromPush))) {
            ActivityUtil.launchMain(context);
        }
    }

    public static void openLegendUrl(Activity activity, String url) {
        handleSchemeUrl(activity, url, false);
    }

    public static void openUrl(Activity activity, String url) {
        if (!handleSchemeUrl(activity, url, false)) {
            ActivityUtil.launchWebPage(activity, url, "");
        }
    }

    /** The PC login page that a web page hands over, opened in the app's web page. */
    public static void launchPCLogin(Activity activity, boolean closeButton, int requestCode, String loginUrl) {
        ActivityUtil.launchWebPageWithCloseButton(activity, loginUrl, "", closeButton);
    }

    /** The AX insurance page for the request a web page names. */
    public static void openAXInsurance(Activity activity, String requestId, boolean closeButton) {
        ActivityUtil.launchWebPageWithCloseButton(activity,
                MyApplicationLike.getInsuranceEntranceUrl() + "?requestId=" + Uri.encode(safeString(requestId)),
                "", closeButton);
    }

    public static void loadUrlWithHeaders(WebView view, String url, Map<String, String> headers) {
        view.loadUrl(url, headers);
    }

    public static void loadUrlInWebView(WebView view, String url) {
        view.loadUrl(url);
    }

    /** Clears the login and opens the login screen. */
    public static void logout() {
        com.taltelio.legend.business.util.AppUtil.INSTANCE.logout(context());
    }

    public static void reLogin() {
        logout();
    }

    public static void handleLoginExpired() {
        showToast("登录已过期，请重新登录");
        logout();
    }

    /** The trial opens the app with the demo account: the demo flag is kept until logout. */
    public static void startTryout(Activity activity) {
        SpUtil.setDemoMode(true);
        ActivityUtil.launchMain(activity);
    }
}
