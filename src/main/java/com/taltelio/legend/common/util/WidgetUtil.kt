/*
 * Helpers for views. It builds alert dialogs with one fixed AppCompat light alert theme, converts
 * dp and sp to pixels from the context's display metrics, and applies size and colour spans to a
 * range of text.
 */
package com.taltelio.legend.common.util

import android.content.Context
import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import com.taltelio.legend.R

object WidgetUtil {
    /** The same object, under the names its Java callers use. */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    /**
     * The dialog cannot be closed with back or an outside tap, only with the single button. A null
     * listener just closes the dialog.
     */
    fun showMessageDialog(c: Context, message: String?, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(c, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(message).setPositiveButton("确定", listener).setCancelable(false)
                .show()
    }

    /**
     * Has no title and cannot be cancelled. The negative button has no listener, so it only closes
     * the dialog.
     */
    fun showConfirmDialog(c: Context, info: String, yes: DialogInterface.OnClickListener) {
        showDialog(c, null, info, "确定", "取消", false, yes, null)
    }

    fun showDialog(
            c: Context,
            title: String?,
            info: String,
            positiveText: String,
            negativeText: String,
            cancelable: Boolean,
            yes: DialogInterface.OnClickListener,
            listener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(c, R.style.Theme_AppCompat_Light_Dialog_Alert)
        // A null or empty title is skipped, so no blank title area is shown.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        builder.setMessage(info)
                .setPositiveButton(positiveText, yes)
                .setCancelable(cancelable)
                .setNegativeButton(negativeText, listener)
                .show()
    }

    /**
     * Multiplies by the screen density and truncates the result. For example, 16 dp at density 2.0
     * gives 32, and 15 dp at density 1.5 gives 22.5, which becomes 22.
     */
    fun dpToPx(context: Context?, dpi: Float): Int {
        val resources = context?.resources
        val metrics = resources?.displayMetrics
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpi,
                metrics
        ).toInt()
    }

    fun spToPx(context: Context, spi: Float): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return ((spi - 0.5f) * metrics.scaledDensity).toInt()
    }

    /**
     * The text size is in dp, because AbsoluteSizeSpan is given dip = true. The range [start, end)
     * must lie inside str, or setSpan throws. With "Total 20", start 6 and end 8 style "20". The
     * colour span is inclusive at its start, so text inserted at start takes the colour, but it
     * does not take the size.
     */
    fun createStyledText(str: String, textSize: Int, start: Int, end: Int, color: Int): SpannableString {
        val spannableStr = SpannableString(str)
        spannableStr.setSpan(AbsoluteSizeSpan(textSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableStr
    }


}
