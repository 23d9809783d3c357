/*
 * Draws the keys of a keyboard with per-key styles taken from BaseKeyboard's keyStyle (background,
 * label, text size and color), falling back to the parent KeyboardView's private settings read by
 * field name through ReflectionUtils. The constructors copy those settings into fields once. On
 * each draw where a styled BaseKeyboard is attached, onDraw first copies the parent's clip region
 * and invalidated key, lets the parent draw, then calls drawKeys to paint every key again on top.
 * drawKeys clears the invalidated key when it finishes.
 */
package com.taltelio.legend.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.util.BaseKeyboard
import com.taltelio.legend.util.ReflectionUtils

class BaseKeyboardView : KeyboardView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Kotlin runs the property initializers below before this body, so the reflected values
        // are not reset to null or zero afterwards.
        readReflectedFields()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        readReflectedFields()
    }

    private var keyBackground: Drawable? = null
    private var keyTextSize: Int = 0
    private var keyTextColor: Int = 0
    private var shadowRadius: Float = 0.toFloat()
    private var shadowColor: Int = 0
    private var clipRegion: Rect? = null
    private var invalidatedKey: Keyboard.Key? = null

    /**
     * Only short labels (fewer than three characters) that start with a lowercase letter change,
     * so "a" becomes "A" while "abc" and "Del" stay as they are.
     */
    private fun toUpperCaseIfShifted(orig: CharSequence?): CharSequence? {
        if (keyboard.isShifted && orig != null && orig.length < 3 && Character.isLowerCase(orig[0])) {
            return orig.toString().toUpperCase()
        }
        return orig
    }

    /**
     * The values are read once at construction, so later changes to the parent's fields are not
     * seen by drawKeys.
     */
    private fun readReflectedFields() {
        keyBackground = ReflectionUtils.getFieldValue(this, "mKeyBackground") as Drawable
        ReflectionUtils.getFieldValue(this, "mLabelTextSize") as Int
        keyTextSize = ReflectionUtils.getFieldValue(this, "mKeyTextSize") as Int
        keyTextColor = ReflectionUtils.getFieldValue(this, "mKeyTextColor") as Int
        shadowColor = ReflectionUtils.getFieldValue(this, "mShadowColor") as Int
        shadowRadius = ReflectionUtils.getFieldValue(this, "mShadowRadius") as Float
    }

    private fun drawKeys(canvas: Canvas) {
        val paint = ReflectionUtils.getFieldValue(this, "mPaint") as Paint
        val padding = ReflectionUtils.getFieldValue(this, "mPadding") as Rect
        paint.color = keyTextColor
        val keyboardPaddingLeft = paddingLeft
        val keyboardPaddingTop = paddingTop
        val keys = keyboard.keys
        var keyBackground: Drawable? = null
        val clipRegion = clipRegion
        // Only the invalidated key is redrawn when the clip region lies within its bounds
        val invalidKey = invalidatedKey
        // True only when the current clip fits inside the invalidated key's padded bounds with one
        // pixel of slack; with key x=10, width=50 and paddingLeft 0, the clip must span from at
        // least 9 to at most 61 horizontally. getClipBounds also fills clipRegion with the canvas
        // clip.
        val drawSingleKey = (invalidKey != null
                && clipRegion != null
                && canvas != null
                && canvas.getClipBounds(clipRegion)
                && invalidKey.x + keyboardPaddingLeft - 1 <= clipRegion.left
                && invalidKey.y + keyboardPaddingTop - 1 <= clipRegion.top
                && invalidKey.x + invalidKey.width + keyboardPaddingLeft + 1 >= clipRegion.right
                && invalidKey.y + invalidKey.height + keyboardPaddingTop + 1 >= clipRegion.bottom)
        val keyboard = keyboard
        // onDraw calls this method only when the keyboard is a BaseKeyboard with a non-null
        // keyStyle, so the cast holds there.
        val keyStyle = (keyboard as BaseKeyboard).keyStyle
        for (key in keys) {
            if (drawSingleKey && invalidKey != key) {
                continue
            }
            // Draw the key
            keyBackground = keyStyle?.getKeyBackound(key)
            // A style background wins; otherwise the shared background from the parent is used for
            // every key.
            if (keyBackground == null) {
                keyBackground = this.keyBackground
            }
            keyBackground?.state = key.currentDrawableState
            // Switch the character to uppercase if shift is pressed
            var currentLabel = keyStyle?.getKeyLabel(key)
            if (currentLabel == null) {
                currentLabel = key.label
            }
            var label = if (currentLabel == null) null else toUpperCaseIfShifted(currentLabel).toString()
            val bounds = keyBackground?.bounds
            // Bounds start at 0,0, so comparing right and bottom with the key size is enough; the
            // shared drawable is resized only when the key size differs from the last one drawn.
            if (bounds == null || key.width != bounds.right ||
                    key.height != bounds.bottom) {
                keyBackground?.setBounds(0, 0, key.width, key.height)
            }
            // Moves the origin to the key's top-left corner; the translation is undone at the end
            // of the loop so each key starts from the same transform.
            canvas?.translate((key.x + keyboardPaddingLeft).toFloat(), (key.y + keyboardPaddingTop).toFloat())
            keyBackground?.draw(canvas)

            if (label != null) {
                // A style text size wins; otherwise the view's key text size is used, and the "完成"
                // label is set to 18 through AppUtil.sizeToPx.
                val keyTextSize = keyStyle?.getKeyTextSize(key)
                if (keyTextSize != null) {
                    paint.textSize = keyTextSize
                    paint.typeface = Typeface.DEFAULT
                } else {
                    if (label.length > 1 && key.codes.size < 2) {
                        paint.textSize = this.keyTextSize.toFloat()
                        paint.typeface = Typeface.DEFAULT
                    } else {
                        paint.textSize = this.keyTextSize.toFloat()
                        paint.typeface = Typeface.DEFAULT
                    }
                    // 判断一下键盘的值是否为“完成”
                    if (label == "完成") {
                        paint.textSize = AppUtil.sizeToPx(18f)
                        paint.typeface = Typeface.DEFAULT
                    }
                }
                val keyTextColor = keyStyle?.getKeyTextColor(key)
                if (keyTextColor != null) {
                    paint.color = keyTextColor
                } else {
                    paint.color = this.keyTextColor
                }

                // These colors are set after the style color, so they override keyStyle for the
                // "完成", "I" and "O" labels.
                if (label == "完成") {
                    paint.color = Color.WHITE
                } else if (label == "I" || label == "O") {
                    paint.color = Color.parseColor("#CDCDCD")
                }

                // The shadow is turned on only for the label and cleared right after drawing it.
                // The baseline centers the text vertically: with key height 100, zero padding,
                // text size 40 and descent 10, y = 50 + 15 = 65.
                paint.setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
                // Draw the text
                canvas?.drawText(label, ((key.width - padding.left - padding.right) / 2 + padding.left).toFloat(),
                        (key.height - padding.top - padding.bottom) / 2 + (paint.textSize - paint.descent()) / 2 + padding.top,
                        paint)

                // Turn off drop shadow
                paint.setShadowLayer(0f, 0f, 0f, 0)
            } else if (key.icon != null) {
                // Centers the icon inside the padded key area: width 100, left and right padding
                // 10 and icon width 40 give (100 - 20 - 40) / 2 + 10 = 30.
                val drawableX = (key.width - padding.left - padding.right - key.icon.intrinsicWidth) / 2 + padding.left
                val drawableY = (key.height - padding.top - padding.bottom - key.icon.intrinsicHeight) / 2 + padding.top
                canvas?.translate(drawableX.toFloat(), drawableY.toFloat())
                key.icon.setBounds(0, 0, key.icon.intrinsicWidth, key.icon.intrinsicHeight)
                key.icon.draw(canvas)
                // Undoes the icon offset, so the key translation below brings the canvas back to
                // its starting point.
                canvas?.translate((-drawableX).toFloat(), (-drawableY).toFloat())
            }
            canvas?.translate((-key.x - keyboardPaddingLeft).toFloat(), (-key.y - keyboardPaddingTop).toFloat())
        }
        // Cleared so that a later drawKeys call redraws all keys unless onDraw reads a new
        // invalidated key from the parent.
        this.invalidatedKey = null
    }

    /**
     * The parent's clip region and invalidated key are copied before super.onDraw, then drawKeys
     * paints the styled keys over the parent's output.
     */
    override fun onDraw(canvas: Canvas) {
        if (keyboard != null && (keyboard is BaseKeyboard) && (keyboard as BaseKeyboard).keyStyle != null) {
            clipRegion = ReflectionUtils.getFieldValue(this, "mClipRegion") as Rect
            invalidatedKey = (ReflectionUtils.getFieldValue(this, "mInvalidatedKey") as Keyboard.Key?)
            super.onDraw(canvas)
            drawKeys(canvas)
        } else {
            super.onDraw(canvas)
        }
    }
}
