/*
 * Sets an Activity's status bar colour and switches its icons and text between dark and light.
 * setStatusBarDarkMode chooses a path by Build.BRAND: two vendor brands get reflective helpers
 * that change a vendor window flag, other devices on Android 6.0 or later get
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and older ones are left unchanged. The helpers catch any
 * exception and print its stack trace, so a missing vendor field leaves the bar as it was.
 */
package com.taltelio.legend.business.util

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity


/**
 * Does nothing below Lollipop; the window's statusBarColor applies only with
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucent status cleared, and colorId is a colour
 * resource id resolved through Resources.getColor, not a colour value.
 */
fun setStatusBarColor(activity: FragmentActivity, colorId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        activity.window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = activity.resources.getColor(colorId)
        }
    }
}

/**
 * 设置状态栏黑色字体图标，
 * 适配MIUI、Flyme和6.0以上版本其他Android
 *
 * @param isDarkMode 是否把状态栏字体及图标颜色设置为深色
 */
fun setStatusBarDarkMode(context: Activity, isDarkMode: Boolean) {
    val type = Build.BRAND
    when {
        "Xiaomi".equals(type, ignoreCase = true) -> // 小米
            setMiuiStatusBarDarkIcon(context, isDarkMode)
        "Meizu".equals(type, ignoreCase = true) -> // 魅族
            setMeizuStatusBarDarkIcon(context, isDarkMode)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            // Read only to return early when the window or decor view is null; the new value is
            // assigned whole, not ORed in, so other systemUiVisibility bits are reset.
            val systemUiVisibility = context.window?.decorView?.systemUiVisibility ?: return
            val flags: Int
            if (isDarkMode) {
                flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags = 0
            }
            context.window?.decorView?.systemUiVisibility = flags
        }
        else -> {
        }
    }
}

private fun setMiuiStatusBarDarkIcon(activity: Activity, darkmode: Boolean) {
    try {
        val clazz = activity.window.javaClass
        var darkModeFlag = 0
        val layoutParams = Class
                .forName("android.view.MiuiWindowManager\$LayoutParams")
        val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
        darkModeFlag = field.getInt(layoutParams)
        // Both calls pass the same flag as the second argument and the flag or 0 as the first, so
        // dark mode sets that bit and light mode clears it.
        val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        if (darkmode) {
            extraFlagField.invoke(activity.window, darkModeFlag, darkModeFlag)//黑色字体
        } else {
            extraFlagField.invoke(activity.window, 0, darkModeFlag)//清除黑色字体
        }
        // 同时设置系统API的状态栏标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkmode) {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

private fun setMeizuStatusBarDarkIcon(activity: Activity, dark: Boolean) {
    try {
        val lp = activity.window.attributes
        val darkFlag = WindowManager.LayoutParams::class.java
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
        val meizuFlags = WindowManager.LayoutParams::class.java
                .getDeclaredField("meizuFlags")
        darkFlag.isAccessible = true
        meizuFlags.isAccessible = true
        // A static field, so it is read with a null receiver; dark ORs the bit in, light ANDs with
        // its inverse, keeping every other meizuFlags bit.
        val bit = darkFlag.getInt(null)
        var value = meizuFlags.getInt(lp)
        if (dark) {
            value = value or bit
        } else {
            value = value and bit.inv()
        }
        meizuFlags.setInt(lp, value)
        // Writing the LayoutParams back is what makes the window apply the changed field.
        activity.window.attributes = lp
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
