/*
 * Resolves a color resource id to a color int for the receiving context through ContextCompat.
 */
package com.taltelio.legend.extensions

import android.content.Context

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 读取颜色
 */
fun Context.getContextColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}
