/*
 * Draws keyboard keys with per-key styling on top of the standard KeyboardView rendering. onDraw
 * uses plain base drawing unless the keyboard is a JDAbstractKeyboard with a non-null key style.
 * Otherwise it records the base view's clip region and invalidated key, lets the base view draw,
 * and then calls drawKeys. drawKeys paints each key's background, then its label or icon, using
 * the style's overrides where it gives them. Default text size, colour, shadow and background come
 * from base-view fields that readViewFields loads once at construction.
 */
package com.nordarex.lib.keyboard.keys

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

import com.nordarex.lib.keyboard.utils.KeyboardUtils

/**
 * 为了支持keyStyle，使用View默认绘制的按键背景，再在按键上绘制上自定义的背景
 */
class JDKeyboardViewImpl : KeyboardView {

    /**
     * Both constructors load the base view's drawing values right after super returns, so they are
     * set before the first draw.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readViewFields()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readViewFields()
    }

    /**
     * Background used whenever the key style returns no background for a key.
     */
    private var keyBackground: Drawable? = null
    private var keyTextSize: Int = 0
    private var keyTextColor: Int = 0
    private var shadowRadius: Float = 0F
    private var shadowColor: Int = 0
    /**
     * Set by onDraw just before each drawKeys call; invalidatedKey is cleared again at the end of
     * drawKeys.
     */
    private var clipRegion: Rect? = null
    private var invalidatedKey: Keyboard.Key? = null

    /**
     * While shifted, a label shorter than three characters whose first character is lowercase is
     * uppercased, so "a" becomes "A" and "abc" stays as it is.
     */
    private fun applyShiftCase(label: CharSequence): CharSequence {
        var label = label
        val keyboard = getKeyboard()
        if (keyboard.isShifted && label.length < 3 && Character.isLowerCase(label[0]))
            label = label.toString().toUpperCase()
        return label
    }

    /**
     * Fetches through KeyboardUtils.getFieldValue the values the base view holds under these
     * names, casting each to the type this class expects.
     */
    private fun readViewFields() {
        keyBackground = KeyboardUtils.getFieldValue(this, "mKeyBackground") as Drawable
        KeyboardUtils.getFieldValue(this, "mLabelTextSize") as Int
        keyTextSize = KeyboardUtils.getFieldValue(this, "mKeyTextSize") as Int
        keyTextColor = KeyboardUtils.getFieldValue(this, "mKeyTextColor") as Int
        shadowRadius = KeyboardUtils.getFieldValue(this, "mShadowRadius") as Float
        shadowColor = KeyboardUtils.getFieldValue(this, "mShadowColor") as Int
    }


    private fun drawKeys(canvas: Canvas?) {
        val mPaint = KeyboardUtils.getFieldValue(this, "mPaint") as Paint
        val mPadding = KeyboardUtils.getFieldValue(this, "mPadding") as Rect
        mPaint.color = keyTextColor
        val kbdPaddingLeft = paddingLeft
        val kbdPaddingTop = paddingTop
        val mClipRegion = clipRegion
        val mInvalidatedKey = invalidatedKey

        // Only the invalidated key is redrawn when the clip bounds lie within that key's padded
        // rectangle with 1 px slack. For example, with key x=10, y=0, w=50, h=40 and zero padding,
        // the clip must have left >= 9, top >= -1, right <= 61 and bottom <= 41.
        var drawSingleKey = false
        if (mInvalidatedKey != null && mClipRegion != null && canvas != null) {
            // getClipBounds fills mClipRegion and returns false for an empty clip, in which case
            // every key is drawn.
            if (canvas!!.getClipBounds(mClipRegion!!)) {
                if (mInvalidatedKey.x + kbdPaddingLeft - 1 <= mClipRegion.left
                    && mInvalidatedKey.y + kbdPaddingTop - 1 <= mClipRegion.top
                    && mInvalidatedKey.x + mInvalidatedKey.width + kbdPaddingLeft + 1 >= mClipRegion.right
                    && mInvalidatedKey.y + mInvalidatedKey.height + kbdPaddingTop + 1 >= mClipRegion.bottom
                )
                    drawSingleKey = true
            }
        }

        // The cast relies on onDraw having already checked that the keyboard is a
        // JDAbstractKeyboard with a style.
        val keyStyleAble: KeyStyleAble? = (keyboard as JDAbstractKeyboard).getKeyStyle()

        val keyboard = getKeyboard()
        val keys = keyboard.keys
        for (i in keys.indices) {
            val key = keys[i]
            if (drawSingleKey && mInvalidatedKey !== key)
                continue

            // A background from the style takes precedence over the view's default, and copying
            // the key's drawable state lets pressed and checked states show.
            var dr: Drawable? = if (keyStyleAble != null) keyStyleAble!!.getKeyBackound(key) else null
            if (dr == null)
                dr = keyBackground
            dr?.state = key.currentDrawableState
            var label: CharSequence? = if (keyStyleAble != null) keyStyleAble!!.getKeyLabel(key) else null
            if (label == null)
                label = key.label
            // str is null when neither the style nor the key supplies a label; such keys fall
            // through to the icon branch.
            val str = if (label == null) null else applyShiftCase(label).toString()
            val bounds = dr?.bounds
            // The drawable always sits at origin 0,0, so only right and bottom need comparing to
            // detect a size change.
            if (bounds == null || key.width != bounds.right || key.height != bounds.bottom)
                dr?.setBounds(0, 0, key.width, key.height)
            // The canvas is moved to the key's origin here and moved back at the end of each
            // iteration.
            canvas?.translate((key.x + kbdPaddingLeft).toFloat(), (key.y + kbdPaddingTop).toFloat())
            dr?.draw(canvas!!)

            if (str != null) {
                // A style size is drawn with the default typeface; otherwise keyTextSize is used
                // in bold.
                val textSize = if (keyStyleAble != null) keyStyleAble!!.getKeyTextSize(key) else null
                if (textSize != null) {
                    mPaint.textSize = textSize
                    mPaint.typeface = Typeface.DEFAULT
                } else {
                    if (str.length > 1 && key.codes.size < 2) {
                        mPaint.textSize = keyTextSize.toFloat()
                        mPaint.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        mPaint.textSize = keyTextSize.toFloat()
                        mPaint.typeface = Typeface.DEFAULT_BOLD
                    }
                }
                val textColor = if (keyStyleAble != null) keyStyleAble!!.getKeyTextColor(key) else null
                if (textColor != null) {
                    mPaint.color = textColor.toInt()
                } else {
                    mPaint.color = keyTextColor
                }

                mPaint.setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
                // The text is centred in the padded area. For example, with height 80, top/bottom
                // padding 10, text size 40 and descent 10, the baseline is 60/2 + 30/2 + 10 = 55.
                canvas?.drawText(str, ((key.width - mPadding.left - mPadding.right) / 2 + mPadding.left).toFloat(),
                    ((key.height - mPadding.top - mPadding.bottom) / 2 + (mPaint.textSize - mPaint.descent()) / 2 + mPadding.top).toFloat(), mPaint
                )
                // The shadow is cleared after the label so it does not carry over to later drawing
                // with this paint.
                mPaint.setShadowLayer(0f, 0f, 0f, 0)
            } else if (key.icon != null) {
                // The icon is centred in the padded area; for example, width 100, left/right
                // padding 10 and an icon 24 wide gives (80-24)/2+10 = 28.
                val drawableX = (key.width - mPadding.left - mPadding.right - key.icon.intrinsicWidth) / 2 + mPadding.left
                val drawableY = (key.height - mPadding.top - mPadding.bottom - key.icon.intrinsicHeight) / 2 + mPadding.top
                canvas?.translate(drawableX.toFloat(), drawableY.toFloat())
                key.icon.setBounds(0, 0, key.icon.intrinsicWidth, key.icon.intrinsicHeight)
                key.icon.draw(canvas!!)
                // This undoes the icon offset first so the key-origin undo below restores the
                // canvas exactly.
                canvas.translate(-drawableX.toFloat(), -drawableY.toFloat())
            }
            canvas?.translate((-key.x - kbdPaddingLeft).toFloat(), (-key.y - kbdPaddingTop).toFloat())
        }
        invalidatedKey = null
    }

    override fun onDraw(canvas: Canvas?) {
        val keyboard = getKeyboard()
        // Styled drawing needs a JDAbstractKeyboard with a non-null key style; any other keyboard
        // gets only the base rendering.
        if (keyboard == null || !(keyboard is JDAbstractKeyboard) || (keyboard as JDAbstractKeyboard).getKeyStyle() == null) {
            super.onDraw(canvas)
            return
        }
        // These are captured before super.onDraw, so drawKeys works with the values as they were
        // when this draw began.
        clipRegion = KeyboardUtils.getFieldValue(this, "mClipRegion") as Rect
        invalidatedKey = if (KeyboardUtils.getFieldValue(this, "mInvalidatedKey") == null)
            null
        else
            KeyboardUtils.getFieldValue(this, "mInvalidatedKey") as Keyboard.Key

        // The base view draws first, and the styled pass paints over its keys.
        super.onDraw(canvas)
        drawKeys(canvas)
    }
}
