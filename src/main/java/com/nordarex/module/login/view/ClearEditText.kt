/*
 * An edit field that shows a clear icon in its right compound-drawable slot only while it has
 * focus and holds text, and empties itself when a touch is released over that icon. It registers
 * itself as its own focus listener and text watcher, and both share hasFocus to decide visibility.
 * onTouchEvent only acts when the right slot holds a drawable, so hiding the icon also disables
 * clearing.
 */
package com.nordarex.module.login.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.nordarex.module.login.R

class ClearEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle),
        View.OnFocusChangeListener, TextWatcher {

    /**
     * Kept even while hidden, because hiding removes it from the compound drawables and it must be
     * restored later.
     */
    private var clearIcon: Drawable? = null
    /**
     * Mirrors the latest focus state so onTextChanged leaves the icon hidden while the field is
     * unfocused.
     */
    private var hasFocus = false

    /**
     * 清除图标触摸范围的放宽距离(20dp)
     */
    private val padding: Int by lazy {
        // Converted with the display metrics on first use; at density 2 this gives 40 px.
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
    }

    init {
        init()
    }

    private fun init() {
        // Index 2 is the right slot; a right drawable set in the layout is used in preference to
        // the module icon.
        clearIcon = compoundDrawables[2]
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.icon_login_clear)
        }
        // 设置清除图标的边界(L,T,R,B)
        clearIcon?.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)
        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    private fun setClearIconVisible(visible: Boolean) {
        val right = if (visible) clearIcon else null
        // setCompoundDrawables draws using the drawable's own bounds, which is why init sets them
        // first.
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            right,
            compoundDrawables[3]
        )
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        if (hasFocus) {
            // A null text counts as length 0, so the icon stays hidden.
            setClearIconVisible((text?.length ?: 0) > 0)
        } else {
            setClearIconVisible(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (hasFocus) {
            // This also runs when the icon clears the text, so the empty result hides the icon.
            setClearIconVisible(s.isNotEmpty())
        }
    }

    override fun afterTextChanged(s: Editable) {}

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val drawable = compoundDrawables[2]
        // 抬起时若触摸点落在清除图标(含放宽范围)内，则清空文本
        if (action == MotionEvent.ACTION_UP && drawable != null) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // 判断触摸点是否在水平范围内
            val isInnerWidth = x > width - totalPaddingRight - padding && x < width - paddingRight + padding
            //获取清除图标的高度
            val drawableHeight = drawable.bounds.height()

            //图标垂直居中，上下各放宽padding作为竖直方向的触摸范围
            val top = (height - drawableHeight)/2
            // Vertical example: height 100 and icon height 40 give top 30 and bottom 70; with
            // padding 40 a touch counts for y between -10 and 110.
            val bottom = top + drawableHeight
            val isInnerHeight = y > (top - padding) && y < (bottom+padding)
            // Horizontal example: width 600, paddingRight 10 and a 40 px icon with no drawable
            // padding give totalPaddingRight 50, so with padding 40 x must lie between 510 and
            // 630.
            val isClearAction = isInnerWidth && isInnerHeight
            /**
             * 点击了清除图标
             */
            if (isClearAction) {
                this.setText("")
            }
        }

        // The event is always passed on so the normal cursor and focus handling still runs,
        // including after a clear.
        return super.onTouchEvent(event)

    }
}
