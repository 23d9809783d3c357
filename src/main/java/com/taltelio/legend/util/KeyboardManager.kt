/*
 * Replaces the system soft keyboard with a CustomKeyboardView for the EditTexts it is given.
 * attachKeyboard stores a BaseKeyboard in the EditText's tag and installs one shared focus
 * listener. When a field gains focus the keyboard shows 300 ms later, and when it loses focus the
 * keyboard hides. Showing binds the keyboard, adds the view once at the bottom of the activity's
 * content frame, and registers a layout listener. That listener scrolls the content's first child
 * so the input stays visible, keeps the scrolled total in a tag and scrolls it back once the
 * keyboard is gone. Only an Activity context builds the view; otherwise the view fields stay null.
 */
package com.taltelio.legend.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.inputmethodservice.KeyboardView
import android.os.Build
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.taltelio.legend.R
import com.taltelio.legend.view.CustomKeyboardView

class KeyboardManager @JvmOverloads constructor(private var context: Context?) {


    private var keyboardView: CustomKeyboardView? = null

    private var layoutParams: FrameLayout.LayoutParams? = null

    private var contentView: ViewGroup? = null

    /**
     * This style is given only to attached keyboards whose own keyStyle is null.
     */
    private var keyStyle = BaseKeyboard.DefaultKeyStyle()

    init {
         if (context is Activity) {
             contentView = (context as Activity).window.decorView.findViewById(Window.ID_ANDROID_CONTENT)
             val inflater = LayoutInflater.from(context)
             // The view is inflated without a parent and is only added to contentView the first
             // time a keyboard shows.
             keyboardView = inflater.inflate(R.layout.layout_custom_keyboard, null) as CustomKeyboardView

             // The keyboard view's own edit text also gets the system soft input turned off;
             // showKeyboard later makes it each keyboard's nextFocusView.
             disableSoftInput(keyboardView?.editText)
             layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
             layoutParams?.gravity = Gravity.BOTTOM
         }

    }

    /**
     * One listener instance serves every attached EditText. Showing is posted 300 ms later on the
     * focused view, while hiding happens at once.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (v is EditText) {
            if (hasFocus) {
                v.postDelayed({ showKeyboard(v) }, 300)
            } else {
                hideKeyboard()
            }
        }
    }

    private fun getKeyboardOf(text: EditText?): BaseKeyboard? {
        // Reads the BaseKeyboard that attachKeyboard stored under R.id.editText_keyboard.
        return text?.let { it.getTag(R.id.editText_keyboard) as BaseKeyboard }
    }

    private fun disableSoftInput(text: EditText?) {
        // On API 11 and up, reflection calls setShowSoftInputOnFocus(false), and any exception is
        // only printed. Older versions fall back to setting TYPE_NULL as the input type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                val cls = EditText::class.java
                val method = cls.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
                method.setAccessible(true)
                method.invoke(text, false)
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            text?.inputType = InputType.TYPE_NULL
        }
    }

    private fun bindKeyboard(keyboard: BaseKeyboard) {
        val keyboardView: KeyboardView? = keyboardView?.baseKeyboardView
        if (keyboardView != null) {
            keyboardView.setKeyboard(keyboard)
            keyboardView.setEnabled(true)
            // Key previews are off, and the keyboard object itself receives the key actions.
            keyboardView.isPreviewEnabled = false
            keyboardView.setOnKeyboardActionListener(keyboard)
        }
    }


    private fun showKeyboard(text: EditText) {
        val systemService = text.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any system soft keyboard open for the activity's current focus is hidden first, so the
        // two keyboards never show together.
        systemService.hideSoftInputFromWindow((context as Activity).currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // The layout listener is registered here on every show and removes itself on the first
        // layout after the keyboard turns GONE.
        contentView?.addOnLayoutChangeListener(layoutChangeListener)
        // An EditText without a stored keyboard stops here, after the layout listener has already
        // been added.
        val keyboard = getKeyboardOf(text) ?: return
        keyboard.editText = text
        keyboardView?.editText?.apply {
            keyboard.nextFocusView = this
        }
        bindKeyboard(keyboard)
        // The keyboard's padding is given in dp and converted to pixels for the container.
        keyboardView?.keyboadViewContainer?.setPadding(AppUtil.dpToPx(keyboard.getPadding().left), AppUtil.dpToPx(keyboard.getPadding().top), AppUtil.dpToPx(keyboard.getPadding().right), AppUtil.dpToPx(keyboard.getPadding().bottom))
        // The first show adds the view with bottom gravity; later shows only make the existing
        // view visible again.
        if (contentView != null && contentView?.indexOfChild(keyboardView) == -1) {
            contentView?.addView(keyboardView, layoutParams)
        } else {
            keyboardView?.visibility = View.VISIBLE
        }
        keyboardView?.animation = AnimationUtils.loadAnimation(context, R.anim.keyboard_appear)
    }


    fun attachKeyboard(editText: EditText, keyboard: BaseKeyboard) {
        disableSoftInput(editText)
        editText.setTag(R.id.editText_keyboard, keyboard)
        // A keyboard's own keyStyle wins, and the manager's default only fills a null one.
        if (keyboard.keyStyle == null) keyboard.keyStyle = keyStyle
        editText.onFocusChangeListener = focusChangeListener
    }

    /** The quick order's name for attachKeyboard. */
    fun attach(editText: EditText, keyboard: BaseKeyboard) = attachKeyboard(editText, keyboard)

    fun getVisibility(): Int? {
        return keyboardView?.visibility
    }

    /** The keyboard's visibility under the names the plate inputs ask for it (0 while it shows). */
    fun getKeyboardType(): Int? = getVisibility()

    fun getInputState(): Int? = getVisibility()

    /**
     * Hiding only sets GONE; the layout listener then sees GONE, scrolls back what it stored and
     * unregisters itself.
     */
    fun hideKeyboard() {
        keyboardView?.visibility = View.GONE
        keyboardView?.animation = AnimationUtils.loadAnimation(context, R.anim.keyboard_disappear)
    }

    // scrolls the content so that the edited input stays above the keyboard, and back when it hides
    private val layoutChangeListener = object :View.OnLayoutChangeListener{
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {

            // Holds the total scrolled so far, or 0 before any scroll.
            val scrollDistance = contentView?.getTag(R.id.content_scrollDistance) as Int? ?: 0
            if (keyboardView!=null&&keyboardView?.visibility == View.GONE) {

                contentView?.removeOnLayoutChangeListener(this)
                if (scrollDistance > 0) {
                    contentView?.getChildAt(0)?.scrollBy(0, -1 * scrollDistance)
                    contentView?.setTag(R.id.content_scrollDistance, 0)
                }
                return
            }
            val keyboard = keyboardView?.baseKeyboardView?.keyboard as BaseKeyboard
            val editText = keyboard.editText
            val rect = Rect()
            contentView?.getWindowVisibleDisplayFrame(rect)
            val location = IntArray(2)
            editText?.getLocationOnScreen(location)


            // Gives the screen y of the edit text's bottom, plus its top and bottom padding and 1.
            var scroll_distance = location[1] + editText!!.height + editText.paddingTop + editText.paddingBottom + 1

            // If the edit text carries a parent view in its tag, that view's bottom is used
            // instead, so the whole parent stays visible.
            val relativeView = editText.getTag(R.id.editext_parent_view) as? View
            if (relativeView != null) {
                val tmp_location = IntArray(2)
                relativeView.getLocationOnScreen(tmp_location)
                scroll_distance = tmp_location[1] + relativeView.height + relativeView.paddingTop + relativeView.paddingBottom + 1

            }

            // Example: a bottom at 1500, a keyboard 600 high and a visible frame ending at 1800
            // give 1500 + 600 - 1800 = 300, so the content scrolls up 300 and the stored total
            // grows by 300.
            scroll_distance = scroll_distance + keyboardView!!.height - rect.bottom
            if (scroll_distance > 0) {
                // the input is covered by the keyboard
                contentView?.getChildAt(0)?.scrollBy(0, scroll_distance)
                contentView?.setTag(R.id.content_scrollDistance, scrollDistance + scroll_distance)
            } else {
                // undo earlier scrolling that is no longer needed
                scroll_distance = Math.min(scrollDistance, Math.abs(scroll_distance))
                // Example: a result of -100 with 250 stored scrolls back min(250, 100) = 100 and
                // stores 150; it never undoes more than was scrolled.
                if (scroll_distance > 0) {
                    contentView?.getChildAt(0)?.scrollBy(0, -1 * scroll_distance)
                    contentView?.setTag(R.id.content_scrollDistance, scrollDistance - scroll_distance)
                }
            }
        }

    }

}
