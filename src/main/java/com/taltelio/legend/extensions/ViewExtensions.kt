/*
 * Small view helpers: switch visibility between VISIBLE and GONE, test visibility, and set
 * TextView text so that null or empty input either becomes empty text or hides the view.
 */
package com.taltelio.legend.extensions

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * 读取 itemView 的上下文
 */
fun RecyclerView.ViewHolder.getItemViewContext(): Context = itemView.context

/**
 * 设置视图显示或隐藏
 */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 判断视图是否可见
 */
fun isViewVisible(view: View?): Boolean {
    // A null view counts as not visible, and so does a view that is INVISIBLE.
    return view != null && view.visibility == View.VISIBLE
}

/**
 * 设置文字内容，若为空则设为空字符串
 */
fun TextView.setTextOrEmpty(text: String?) {
    this.text = if (TextUtils.isEmpty(text)) "" else text
}

/**
 * 设置文字内容，若为空则隐藏视图
 */
fun TextView.setTextOrNone(text: String?) {
    if (TextUtils.isEmpty(text)) {
        this.visibility = View.GONE
    } else {
        this.visibility = View.VISIBLE
        this.text = text
    }
}

/**
 * The extension above compiles to the same JVM signature, static (TextView, String), so this
 * function needs its own JVM name.
 */
@JvmName("setTextOrNoneOf")
fun setTextOrNone(textView: TextView, text: String?) {
    textView.setTextOrNone(text)
}

fun TextView.setTextColorValue(color: Int) {
    this.setTextColor(color)
}
