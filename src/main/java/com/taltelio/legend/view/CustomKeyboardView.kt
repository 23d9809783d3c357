/*
 * Inflates the custom_keyboard layout into this LinearLayout and exposes its amount field,
 * BaseKeyboardView and keyboard container as properties that only this class can set. Every
 * constructor calls inflateViews, so the properties are filled during construction.
 */
package com.taltelio.legend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.taltelio.legend.R

/**
 * 键盘View
 */
class CustomKeyboardView : LinearLayout {

    var editText: EditText? = null
        private set
    var baseKeyboardView: BaseKeyboardView? = null
        private set
    var keyboadViewContainer: LinearLayout? = null
        private set

    constructor(context: Context) : super(context) {
        inflateViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateViews(context)
    }

    private fun inflateViews(context: Context) {
        // With attachToRoot true, the returned view is this layout, and the lookups search the
        // inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_keyboard, this, true)
        editText = view.findViewById(R.id.moneyEdit)
        baseKeyboardView = view.findViewById(R.id.keyboardView)
        // The cast throws if the keyboardViewContainer id is missing or is not a LinearLayout.
        keyboadViewContainer = view.findViewById<View>(R.id.keyboardViewContainer) as LinearLayout
    }
}
