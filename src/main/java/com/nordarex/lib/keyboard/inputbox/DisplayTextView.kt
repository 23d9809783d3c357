/*
 * Defines a single centered text cell that reports clicks by its tag. When its tag matches the
 * selected position, it highlights itself and shows a cursor mark.
 */
package com.nordarex.lib.keyboard.inputbox

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

fun TextView.setDisplayTextColor(color: Int) = setTextColor(color)

/**
 * One character cell of DisplayWrapLayout; its tag is its position. The selected cell shows the
 * cursor "|" while it is empty.
 */
class DisplayTextView(context: Context) : TextView(context) {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    init {
        gravity = Gravity.CENTER
        setDisplayTextColor(Color.parseColor("#333333"))
        // No tag is set yet, so the cell cannot match and starts unselected with the grey
        // background.
        refreshCursor(-1)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        // The tag must already hold an Int when a click arrives, because it is cast and passed on
        // as the position.
        setOnClickListener { listener.onItemClick(tag as Int) }
    }

    fun setInputText(text: String) {
        setText(text)
    }

    fun refreshCursor(position: Int) {
        val current = tag == position
        isSelected = current
        setBackgroundColor(Color.parseColor(if (current) "#FFE4E1" else "#F2F2F2"))
        // Example: refreshCursor(2) on an empty cell tagged 2 sets "|". A cell tagged 5 showing
        // "|" is cleared, but a cell holding a real character keeps it.
        if (current && text.isNullOrEmpty()) {
            setText("|")
        } else if (!current && text.toString() == "|") {
            setText("")
        }
    }
}
