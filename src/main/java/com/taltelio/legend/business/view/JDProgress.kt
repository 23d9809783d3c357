package com.taltelio.legend.business.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import com.taltelio.legend.R
import java.util.WeakHashMap

/**
 * The modal loading indicator the screens show while a request runs: one at a time per activity,
 * show again is a no-op, dismiss closes it.
 */
class JDProgress(activity: Activity) : Dialog(activity, R.style.JD_Transparent_Dialog) {

    init {
        setContentView(ProgressBar(activity))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    companion object {
        private val shown = WeakHashMap<Activity, JDProgress>()

        /** The companion, for Java callers that write `JDProgress.instance.show(..)`. */
        @JvmField
        val instance = this

        @JvmStatic
        fun show(activity: Activity?) {
            if (activity == null || activity.isFinishing) return
            val progress = shown[activity]
            if (progress != null && progress.isShowing) return
            shown[activity] = JDProgress(activity).also { it.show() }
        }

        @JvmStatic
        fun dismiss(activity: Activity?) {
            if (activity == null) return
            shown.remove(activity)?.let { if (it.isShowing) it.dismiss() }
        }

        @JvmStatic
        fun hide(activity: Activity?) = dismiss(activity)

        @JvmStatic
        fun showProgress(activity: Activity?) = show(activity)

        @JvmStatic
        fun dismissProgress(activity: Activity?) = dismiss(activity)
    }
}
