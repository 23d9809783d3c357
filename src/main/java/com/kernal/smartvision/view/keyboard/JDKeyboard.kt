package com.kernal.smartvision.view.keyboard

import android.content.Context
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView

/**
 * 自定义键盘：按键由 xml 布局定义，可通过 KeyStyle 改变按键的背景、文字、颜色和字号。
 */
abstract class JDKeyboard(context: Context, xmlLayoutResId: Int) : Keyboard(context, xmlLayoutResId),
        KeyboardView.OnKeyboardActionListener {

    interface KeyStyle {
        fun getKeyBackound(key: Key): Drawable?

        fun getKeyTextColor(key: Key): Int?

        fun getKeyTextSize(key: Key): Float?

        fun getKeyLabel(key: Key): CharSequence?
    }

    private var keyStyle: KeyStyle? = null

    fun setKeyStyle(keyStyle: KeyStyle?) {
        this.keyStyle = keyStyle
    }

    fun getKeyStyle(): KeyStyle? = keyStyle

    override fun onRelease(primaryCode: Int) {}

    override fun onText(text: CharSequence?) {}

    override fun swipeLeft() {}

    override fun swipeRight() {}

    override fun swipeDown() {}

    override fun swipeUp() {}
}
