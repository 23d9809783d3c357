/*
 * Provides the shared input handling for custom soft keyboards: a subclass loads its keys from an
 * XML layout, serves as a KeyboardView action listener, and has each key press written into
 * editText. onKey lets the subclass claim keys through isSpecialKey, then replaces any selection
 * and either deletes backwards, moves focus to nextFocusView, inserts a fixed character for codes
 * matched against integer resources, or inserts the code itself as a character. KeyStyle lets a
 * renderer ask for per-key label, background, text size and colour, and DefaultKeyStyle takes
 * these from the key itself.
 */
package com.taltelio.legend.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.annotation.IntegerRes

abstract class BaseKeyboard(context: Context,xmlLayoutResId : Int) :  Keyboard(context,xmlLayoutResId),KeyboardView.OnKeyboardActionListener {

    /**
     * Key presses change this view only while it has focus; when it is null, onKey does nothing.
     */
    var editText: EditText? = null

    /**
     * Target of the focus-jump key; when null, that key only clears a selection.
     */
    var nextFocusView: View? = null

    var keyStyle: KeyStyle? = null

    /**
     * Kept so getIntegerRes can read the integer resources that onKey compares key codes against.
     */
    private var context : Context? = null

    init {
        this.context = context
    }

    /**
     * Returning true makes onKey stop before touching the text, so a selection is not deleted and
     * the subclass must handle that code itself.
     */
    abstract fun isSpecialKey(primaryCode: Int): Boolean

    /**
     * Returns null without a context, and every resource comparison in onKey then fails and falls
     * through to the next branch.
     */
    fun getIntegerRes(@IntegerRes resId: Int): Int? {
        return context?.resources?.getInteger(resId)
    }

    fun requestNextFocus(){
        nextFocusView?.let {
            if(it != null){
                it.requestFocus()
            }
        }

    }

    open fun getPadding(): Padding {
        return Padding(0f, 0f, 0f, 0f)
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        editText?.apply {
            if (this.hasFocus()) {
                if (isSpecialKey(primaryCode)) {
                    return
                }
                val editable = this.text
                val start = this.selectionStart
                val end = this.selectionEnd
                // Typing replaces the selection: with "ABCD" and start 1, end 3, the text becomes
                // "AD" and the key then acts at index 1.
                if (end > start) {
                    editable.delete(start, end)
                }
                // 以下数字为各特殊按键对应的 integer 资源 id
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    // Delete does nothing more when a selection was removed, the text is empty or the cursor is at the start.
                    if (end <= start && !TextUtils.isEmpty(editable) && start > 0) {
                        editable.delete(start - 1, start)
                    }
                } else if (getIntegerRes(2131361803)?.let { it == primaryCode } == true) {
                    // Only focus moves here; any selection was already deleted above.
                    requestNextFocus()
                } else if (getIntegerRes(2131361802)?.let { it == primaryCode } == true) {
                    editable.insert(start, "港")
                } else if (getIntegerRes(2131361794)?.let { it == primaryCode } == true) {
                    editable.insert(start, "澳")
                } else if (getIntegerRes(2131361816)?.let { it == primaryCode } == true) {
                    editable.insert(start, "学")
                } else if (getIntegerRes(2131361805)?.let { it == primaryCode } == true) {
                    editable.insert(start, "警")
                } else if (getIntegerRes(2131361808)?.let { it == primaryCode } == true) {
                    editable.insert(start, "领")
                } else if (getIntegerRes(2131361806)?.let { it == primaryCode } == true) {
                    editable.insert(start, "")
                } else if (getIntegerRes(2131361807)?.let { it == primaryCode } == true) {
                    editable.insert(start, "")
                } else {
                    // Any other code is inserted as one UTF-16 character, for example 65 inserts
                    // "A".
                    editable.insert(start, Character.toString(primaryCode.toChar()))
                }
            }
        }
    }

    /**
     * These listener callbacks are left empty, so presses, releases, committed text and swipes do
     * not change the text; only onKey does.
     */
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

    /**
     * The constructor order is top, left, bottom, right, which differs from the
     * left-top-right-bottom order of Android's setPadding.
     */
    class Padding(val top:Float,val left:Float,val bottom:Float,val right:Float)

    interface KeyStyle{

        fun getKeyLabel(key: Key): CharSequence?

        fun getKeyBackound(key: Key): Drawable?

        fun getKeyTextSize(key: Key): Float?

        fun getKeyTextColor(key: Key): Int?
    }

    class DefaultKeyStyle : KeyStyle{
        /**
         * The key's preview icon doubles as its background, and the null size and colour mean this
         * style overrides neither.
         */
        override fun getKeyBackound(key: Key): Drawable? {
            return key.iconPreview
        }

        override fun getKeyLabel(key: Key): CharSequence? {
            return key.label
        }

        override fun getKeyTextColor(key: Key): Int? {
            return null
        }

        override fun getKeyTextSize(key: Key): Float? {
            return null
        }

    }
}
