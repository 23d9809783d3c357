/*
 * Reports the screen width in pixels: getScreenWidth asks getRealMetrics for the default display's
 * metrics and returns their width.
 */
package com.nordarex.lib.jqui.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

class CommonUtil
{
    companion object {
        @JvmStatic
        fun getScreenWidth(context: Context?) : Int
        {
            var metrics = getRealMetrics(context)
            return metrics.widthPixels
        }

        private fun getRealMetrics(context: Context?) : DisplayMetrics
        {
            val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            try
            {
                // API level 17 is where Display.getRealMetrics first exists, so older devices can
                // only use getMetrics.
                if (Build.VERSION.SDK_INT >= 17)
                {
                    display.getRealMetrics(displayMetrics) // 获取设备在包含系统装饰的下屏幕尺寸(状态栏+导航栏等)
                }
                else
                {
                    display.getMetrics(displayMetrics) // 获取应用程序窗口上显示的屏幕尺寸
                }
            }
            catch (e: NullPointerException)
            {
                // A NullPointerException from the display call is only logged, and the metrics
                // object is then returned unfilled instead of the error reaching the caller.
                e.printStackTrace()
            }

            return displayMetrics
        }
    }
}
