package com.nordarex.lib.keyboard.keys

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard

import com.nordarex.lib.jqui.R

class JDPlateKeyboardImpl(context: Context, xmlLayoutResId: Int) : JDAbstractKeyboard(context, xmlLayoutResId) {
    companion object {
        /**
         * Layout resource callers can pass as xmlLayoutResId.
         */
        val defaultLayoutResId: Int = R.xml.default_plate_keyboard
    }

    private var keyClickListener: OnKeyClickListener? = null

    override fun getDefaultKeyStyle(context: Context): KeyStyleAble {
        return object : KeyStyleAble {
            override fun getKeyBackound(key: Keyboard.Key): Drawable? {
                return when (key.label) {
                    "I", "O" -> { // I 和 O 键不可用，显示禁用背景
                        context?.getResources()?.getDrawable(R.drawable.default_key_common_disable)
                    }
                    else -> key.iconPreview
                }
            }

            override fun getKeyLabel(key: Keyboard.Key): CharSequence? {
                return key.label
            }

            override fun getKeyTextColor(key: Keyboard.Key): Int? {
                return when (key.label) {
                    "I", "O" -> {
                        return Color.parseColor("#999999")
                    }
                    "完成" -> {
                        return Color.parseColor("#FFFFFF")
                    }
                    else -> Color.parseColor("#333333")
                }
            }

            /**
             * Returning null makes drawKeys use the view's keyTextSize in bold.
             */
            override fun getKeyTextSize(key: Keyboard.Key): Float? {
                return null
            }
        }
    }

    /**
     * Codes for 'I' and 'O' are dropped so those keys act as disabled; other codes do nothing when
     * no listener is set.
     */
    override fun dispatchKey(i: Int) {
        // I 和 O 键不处理
        if (i == 'I'.toInt() || i == 'O'.toInt()) {
            return
        }

        keyClickListener?.onKey(i)

    }

    override fun isRepeatKey(i: Int): Boolean {
        return false
    }

    interface OnKeyClickListener {
        fun onKey(primaryCode: Int)
        fun onPress(primaryCode: Int)
    }

    fun setOnKeyClickListener(onKeyClickListener: OnKeyClickListener) {
        this.keyClickListener = onKeyClickListener
    }

    override fun onPress(primaryCode: Int) {
        super.onPress(primaryCode)

        if (primaryCode == 'I'.toInt() || primaryCode == 'O'.toInt()) {
            return
        }

        keyClickListener?.onPress(primaryCode)
    }
}
