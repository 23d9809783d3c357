package com.kernal.smartvision.view.keyboard

import android.content.Context
import com.kernal.smartvision.R

/**
 * VIN 键盘：把按下和输入的键码交给 OnKeyClickListener。
 */
class JDKeyboardImpl(context: Context, xmlLayoutResId: Int) : JDKeyboard(context, xmlLayoutResId) {

    companion object {
        @JvmField
        val DEFAULT_VIN_XML_LAYOUT: Int = R.xml.vin_keyboard
    }

    interface OnKeyClickListener {
        fun onKey(primaryCode: Int)

        fun onPress(primaryCode: Int)
    }

    private var keyClickListener: OnKeyClickListener? = null

    fun setOnKeyClickListener(onKeyClickListener: OnKeyClickListener) {
        this.keyClickListener = onKeyClickListener
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        keyClickListener?.onKey(primaryCode)
    }

    override fun onPress(primaryCode: Int) {
        keyClickListener?.onPress(primaryCode)
    }
}
