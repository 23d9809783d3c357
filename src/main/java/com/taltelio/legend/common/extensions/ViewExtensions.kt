package com.taltelio.legend.common.extensions

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
 * 显示（VISIBLE）或隐藏（GONE）视图
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setViewVisible")
fun setVisible(view: View?, visible: Boolean) {
    view?.setVisible(visible)
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * 读取文字，没有文字时为空字符串
 */
fun TextView.getTextOrEmpty(): String = text?.toString() ?: ""

fun TextView.setTextOrEmpty(text: String?) {
    this.text = if (TextUtils.isEmpty(text)) "" else text
}

@JvmName("setTextOrEmptyOf")
fun setTextOrEmpty(textView: TextView?, text: String?) {
    textView?.setTextOrEmpty(text)
}

/**
 * 设置文字，为空时隐藏视图
 */
fun TextView.setTextOrNone(text: String?) {
    if (TextUtils.isEmpty(text)) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        this.text = text
    }
}

/**
 * "默认文字&&文字"：文字为空（或 "null"）时显示默认文字
 */
fun TextView.setTextOrDefault(text: String?) {
    val parts = (text ?: "").split("&&", limit = 2)
    val value = if (parts.size > 1) parts[1] else parts[0]
    this.text = if (value.isEmpty() || value == "null") parts[0] else value
}

fun TextView.setTextColorValue(color: Int) {
    setTextColor(color)
}

/**
 * 设置输入框文字（为空时清空），光标移到末尾
 */
fun EditText.setEditTextOrEmpty(text: String?) {
    setText(text ?: "")
    setSelection(this.text.length)
}
