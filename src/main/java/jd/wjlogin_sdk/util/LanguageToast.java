package jd.wjlogin_sdk.util;

/**
 * The text shown for the SDK's own (negative) failure codes.
 */
public class LanguageToast {

    public static String getToastMsg(int code) {
        if (code == -100) {
            return "网络请求失败，请检查您的网络设置";
        }
        return "矮油，程序出错了！";
    }
}
