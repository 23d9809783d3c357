package com.nordarex.lib.keyboard.keys

import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard

/**
 * How a keyboard draws each key; null for a value keeps the view's default.
 */
interface KeyStyleAble {
    fun getKeyBackound(key: Keyboard.Key): Drawable?

    fun getKeyLabel(key: Keyboard.Key): CharSequence?

    fun getKeyTextColor(key: Keyboard.Key): Int?

    fun getKeyTextSize(key: Keyboard.Key): Float?
}
