package com.nordarex.lib.keyboard.inputbox

import android.widget.TextView

/**
 * Passes the colour straight to setTextColor, so any ARGB int accepted there works here.
 */
fun TextView.setDisplayTextColor(color: Int) = setTextColor(color)
