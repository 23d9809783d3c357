package com.taltelio.legend.components.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Index bar beside the brand list: shows the letters added to it from top to bottom; touching or
 * sliding over a letter shows it big in the hint text view and tells the listener.
 */
class CarSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String)
    }

    private val letters = mutableListOf<String>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }
    private var listener: OnTouchingLetterChangedListener? = null
    private var hintView: TextView? = null
    private var touched = -1

    fun addLetter(letter: String) {
        if (!letters.contains(letter)) {
            letters.add(letter)
            invalidate()
        }
    }

    fun setTextView(textView: TextView) {
        hintView = textView
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        if (letters.isEmpty()) return
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, cell * i + cell / 2 + paint.textSize / 3, paint)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touched = -1
                hintView?.visibility = View.GONE
            }
            else -> if (index != touched) {
                touched = index
                hintView?.text = letters[index]
                hintView?.visibility = View.VISIBLE
                listener?.onTouchingLetterChanged(letters[index])
            }
        }
        return true
    }
}
