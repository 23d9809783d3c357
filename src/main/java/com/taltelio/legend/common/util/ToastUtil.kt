/*
 * Keeps a single Toast and reuses it, so a new message replaces the text of the one on screen
 * instead of queueing a second toast. The context and duration given on the first show fix that
 * Toast for all later calls.
 */
package com.taltelio.legend.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.Toast

object ToastUtil {
    /** The same object, under the names its Java callers use. */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this


    /**
     * Created on the first show and never set back to null, so the first context passed in stays
     * referenced.
     */
    private var toast: Toast? = null

    /**
     * Hides the toast but keeps the instance, so the next show reuses it.
     */
    fun cancelToast() {
        toast?.let { it.cancel() }
    }

    /**
     * Posts the work to the activity's UI thread so a toast can be requested from any thread. A
     * null activity does nothing.
     */
    fun showToastOnUiThread(activity: Activity?, message: String?) {
        activity?.runOnUiThread {
            showStringToast(activity, message, Toast.LENGTH_SHORT)
        }
    }


    /**
     * The short duration applies only when this call creates the shared toast.
     */
    fun showToast(context: Context?, message: CharSequence?) {
        showToastWithDuration(context, message, Toast.LENGTH_SHORT)
    }

    /**
     * 复用已有Toast时只更新文字，duration不会更新
     */
    @SuppressLint("ShowToast")
    fun showToastWithDuration(context: Context?, message: CharSequence?, duration: Int) {
        if (toast == null) {
            toast = Toast.makeText(context, message, duration)
        } else {
            toast?.setText(message)
        }
        toast?.show()
    }

    /**
     * 复用已有Toast时只更新文字，duration不会更新
     */
    @SuppressLint("ShowToast")
    fun showStringToast(context: Context?, message: String?, duration: Int) {
        if (toast == null) {
            toast = Toast.makeText(context, message, duration)
        } else {
            toast?.setText(message)
        }
        toast?.show()
    }
}
