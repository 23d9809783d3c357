package com.nordarex.lib.keyboard.keys

import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView

/**
 * A keyboard from an XML layout that also takes its own key events: set it on a JDKeyboardViewImpl
 * as keyboard and as OnKeyboardActionListener. Each key goes to dispatchKey; JDKeyboardViewImpl
 * draws the keys with getKeyStyle().
 */
abstract class JDAbstractKeyboard(private val context: Context, xmlLayoutResId: Int) :
    Keyboard(context, xmlLayoutResId), KeyboardView.OnKeyboardActionListener {

    private val defaultKeyStyle: KeyStyleAble by lazy { getDefaultKeyStyle(context) }

    abstract fun getDefaultKeyStyle(context: Context): KeyStyleAble

    abstract fun dispatchKey(i: Int)

    abstract fun isRepeatKey(i: Int): Boolean

    fun getKeyStyle(): KeyStyleAble? = defaultKeyStyle

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        dispatchKey(primaryCode)
    }

    override fun onPress(primaryCode: Int) {
    }

    override fun onRelease(primaryCode: Int) {
    }

    override fun onText(text: CharSequence?) {
    }

    override fun swipeLeft() {
    }

    override fun swipeRight() {
    }

    override fun swipeDown() {
    }

    override fun swipeUp() {
    }
}
