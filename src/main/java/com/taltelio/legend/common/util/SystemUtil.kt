/*
 * Wraps Android system services and settings for the rest of the app. It covers reading and
 * writing the clipboard, display size, app-settings intents, storage and network state,
 * dp-to-pixel conversion and reflective field reads. Each method takes the Context it needs, and
 * the object keeps no state between calls.
 */
package com.taltelio.legend.common.util

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.util.regex.Pattern

object SystemUtil{
    /** The same object, under the name its other callers use. */
    @JvmField
    val instance = this

    /**
     * 获取剪贴板中第一个只由大写字母和数字组成的文本
     */
    @JvmStatic
    fun getClipboardCode(context: Context?): String? {
        // context must not be null. With a null context the safe call yields null, and the cast to
        // the non-null ClipboardManager throws.
        val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (!manager.hasPrimaryClip()) {
            return null
        }
        val clipData: ClipData? = manager.primaryClip
        // Only items made entirely of uppercase letters and digits qualify: AB12 matches, but ab12
        // and AB-12 do not. The first matching item in clip order is returned.
        val pattern = Pattern.compile("^[A-Z0-9]+$")
        clipData?.let {
            val itemCount = clipData.itemCount
            for (i in 0 until itemCount) {
                if (clipData.getItemAt(i) != null && clipData.getItemAt(i)
                    .text != null && clipData.getItemAt(i).text.isNotEmpty()
                ) {
                    if(pattern.matcher(clipData.getItemAt(i).text.toString()).matches()) {
                        return clipData.getItemAt(i).text.toString()
                    }
                }
            }
        }
        return null
    }

    private fun getDisplayMetrics(context: Context?): DisplayMetrics {
        // context must not be null, for the same reason as the cast in getClipboardCode.
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        try {
            // getRealMetrics first appeared in SDK 17 and measures the whole display without
            // subtracting window decor. Older versions get the usable area instead. A
            // NullPointerException is printed and leaves metrics at their defaults.
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealMetrics(metrics)
            } else {
                display.getMetrics(metrics)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return metrics
    }

    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("simple text", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * get field value in obj
     *
     * @param obj  object
     * @param name field name
     */
    @JvmStatic
    fun getFieldValue(obj: Any?, name: String): Any? {
        // A null object or an empty name returns null without any reflection.
        if (obj == null || TextUtils.isEmpty(name)) {
            return null
        }

        var clazz: Class<*> = obj::class.java

        // The walk starts at the runtime class and goes up, so private fields declared in
        // superclasses are found too. The first class that declares the name wins, and the walk
        // stops before Object.
        while (clazz != Any::class.java) {
            try {
                val field = clazz.getDeclaredField(name)
                field.isAccessible = true

                return field.get(obj)
            } catch (e: Exception) {
                // Any failure, not only a missing field, moves the search on to the superclass.
                clazz = clazz.superclass
            }

        }
        return null
    }

    @JvmStatic
    fun openAppSettings(context: Context, requestCode: Int) {
        val packageName = context.packageName
        openAppSettingsForResult(context, packageName, requestCode)
    }

    @JvmStatic
    fun openAppSettingsForResult(context: Context, packageName: String, code: Int) {
        if (TextUtils.isEmpty(packageName)) {
            return
        }

        val intent = createAppSettingsIntent(packageName)
        // createAppSettingsIntent adds NEW_TASK, which is cleared here because an activity started
        // in a new task can't return a result to startActivityForResult. context must be an
        // AppCompatActivity, or the cast below throws.
        intent.flags = intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
        (context as AppCompatActivity).startActivityForResult(intent, code)

    }

    @JvmStatic
    fun createAppSettingsIntent(packageName: String): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    }

    /**
     * change dp to px
     *
     * @return px
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val r = context.resources
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        val px = dp * r.displayMetrics.density + 0.5f
        return px.toInt()
    }

    fun getScreenHeight(context: Context): Int {
        return getDisplayMetrics(context).heightPixels
    }

    fun isExternalStorageMounted(): Boolean {
        val state = Environment.getExternalStorageState()
        return state == Environment.MEDIA_MOUNTED
    }

    fun getCacheDirPath(context: Context?): String {
        var dirPath: String? = null
        // The external cache is used only when external storage is mounted; otherwise the internal
        // cache is used. A separator is appended so that callers can add a file name directly.
        if (isExternalStorageMounted()) {
            dirPath = context?.externalCacheDir?.absolutePath
        } else {
            dirPath = context?.cacheDir?.absolutePath
        }

        return dirPath + File.separator
    }

    @SuppressLint("MissingPermission")
    fun isNetworkConnected(context: Context): Boolean {
        var connected = false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // With no active network the result stays false. Otherwise it reports whether that network
        // is actually connected.
        if (activeNetwork != null) {
            connected = activeNetwork.isConnected
        }
        return connected
    }
}
