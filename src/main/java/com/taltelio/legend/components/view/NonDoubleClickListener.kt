package com.taltelio.legend.components.view

import android.os.SystemClock
import android.view.View

/**
 * Click listener that lets one click through and ignores the clicks that follow it within a
 * second (a double tap opens a screen once).
 */
class NonDoubleClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {

    private val intervalMs = 1000L
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= intervalMs) {
            lastClick = now
            onClick.invoke(v)
        }
    }
}
