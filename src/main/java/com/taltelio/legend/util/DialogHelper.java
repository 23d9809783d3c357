package com.taltelio.legend.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The dialog, toast and size helpers under the name the knowledge and wallet screens use: the same
 * members as AppUtil, plus the few that only these screens call.
 */
public class DialogHelper extends AppUtil {

    public static int dp(int dp) {
        return dp2px(dp);
    }

    /** One listener answers both buttons; it tells them apart by the button it is given. */
    public static AlertDialog showDialog(Context context, String title, String message, String okText, String cancelText,
                                         boolean cancelable, DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, okText, cancelText, cancelable, listener, listener);
    }

    public static AlertDialog showAlertDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        return showAlertDialog(context, message, "确定", onOk);
    }

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context) {
        return showProgressDialog(context, true);
    }

    public static ProgressDialog showProgressDialog(Context context, boolean cancelable) {
        return showProgressDialog(context, "加载中...", cancelable);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        showToast(context, "已复制");
    }

    /** The password as the server takes it: its MD5, in upper case. */
    public static String encodePassword(String password) {
        String md5 = encrypt(password);
        return md5 == null ? null : md5.toUpperCase();
    }

    public static long getFreeSpace(Context context) {
        return getAvailableStorage(context);
    }

    public static String getStorageDir() {
        return getFileDirPath();
    }
}
