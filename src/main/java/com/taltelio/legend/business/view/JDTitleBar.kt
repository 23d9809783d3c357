package com.taltelio.legend.business.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.taltelio.legend.R

/**
 * Title bar with a back button on the left and the page title in the middle.
 */
class JDTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.jd_title_bar, this, true)
    }

    fun setTitleText(title: String?) {
        findViewById<TextView>(R.id.titleBarText).text = title ?: ""
    }

    fun setTitleLeftClickListener(listener: () -> Unit) {
        findViewById<TextView>(R.id.titleBarLeft).setOnClickListener { listener() }
    }
}
