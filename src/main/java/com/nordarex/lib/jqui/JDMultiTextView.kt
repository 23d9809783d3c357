package com.nordarex.lib.jqui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text of a step title: wraps over as many lines as it needs, centred.
 */
class JDMultiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        isSingleLine = false
        gravity = android.view.Gravity.CENTER_HORIZONTAL
    }
}
