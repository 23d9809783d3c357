package com.kernal.smartvision.view.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import android.util.TypedValue

/**
 * 键盘视图：键盘设置了 KeyStyle 时，按 KeyStyle 重画每个按键的背景和文字。
 */
class JDKeyboardView(context: Context, attrs: AttributeSet?) : KeyboardView(context, attrs) {

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    private val defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val style = (keyboard as? JDKeyboard)?.getKeyStyle() ?: return
        for (key in keyboard.keys) {
            val left = key.x + paddingLeft
            val top = key.y + paddingTop
            style.getKeyBackound(key)?.let {
                it.state = key.currentDrawableState
                it.setBounds(left, top, left + key.width, top + key.height)
                it.draw(canvas)
            }
            val label = style.getKeyLabel(key) ?: key.label
            if (label != null) {
                labelPaint.color = style.getKeyTextColor(key) ?: Color.BLACK
                labelPaint.textSize = style.getKeyTextSize(key) ?: defaultTextSize
                val baseline = top + key.height / 2f - (labelPaint.descent() + labelPaint.ascent()) / 2f
                canvas.drawText(label.toString(), left + key.width / 2f, baseline, labelPaint)
            }
        }
    }
}
