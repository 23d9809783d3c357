/*
 * One VIN cell, which shows either a single typed character or, when empty and at the current
 * position, a red blinking "|" cursor. While the view is attached, a Timer flips isCursorShowing
 * every 400 ms and posts a redraw, and onDraw then sets the text to "|" or "". The parent layout
 * drives the cell through setInputText and refreshCursor, and a tap reports the cell's tag through
 * OnItemClickListener.
 */
package com.kernal.smartvision.view.keyboard.inputdisplay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.kernal.smartvision.R
import com.taltelio.legend.extensions.setTextColorValue
import java.util.Timer
import java.util.TimerTask

class JDVinDisplayTextView : AppCompatTextView, View.OnClickListener {

  interface OnItemClickListener {
    fun onItemClick(position: Int)
  }

  private var isConfirmVin = false
  private var currentItemPosition = 0
  private var onItemClickListener: OnItemClickListener? = null
  private var inputText: String? = null
  private var isCursorShowing = true
  /**
   * True only while the cell holds exactly one character; it decides whether onDraw shows the
   * cursor.
   */
  private var hasInput = false
  private val cursorFlashTime = 400L
  private var timer: Timer? = Timer()
  private var paint = Paint()

  /**
   * This first task is never scheduled; onAttachedToWindow replaces it with a new task before
   * scheduling.
   */
  private var timerTask: TimerTask = object : TimerTask() {
    override fun run() {
      isCursorShowing = !isCursorShowing
      postInvalidate()
    }
  }

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
      defStyleAttr) {
    gravity = Gravity.CENTER
    textSize = 16f
    typeface = Typeface.createFromAsset(context?.assets, "fonts/JDZhengHT-EN-Bold.ttf")
    setBackgroundResource(R.drawable.vin_edit_bg_normal)
    setOnClickListener(this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Blinks every 400 ms. Timer is cancelled on detach and cannot be scheduled again, so a
    // fresh timer and task are made on each attach.
    timer?.cancel()
    timer = Timer()
    timerTask = object : TimerTask() {
      override fun run() {
        isCursorShowing = !isCursorShowing
        postInvalidate()
      }
    }
    timer?.scheduleAtFixedRate(timerTask, 0, cursorFlashTime)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    timer?.cancel()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (hasInput) return
    // Only an empty cell whose Int tag equals the last position it was given draws the cursor;
    // every other empty cell clears any leftover "|".
    if (tag !is Int || currentItemPosition != tag) {
      text = ""
    } else {
      drawCursor()
    }

  }

  private fun drawCursor() {
    setTextColorValue(Color.parseColor("#E1251B"))
    text = if (isCursorShowing) "|" else ""
  }

  override fun onClick(v: View?) {
    setBackgroundResource(R.drawable.vin_edit_bg_normal)
    // The tag must be an Int, as set by the layout, or this cast throws. The layout's listener
    // then repaints every cell's background.
    currentItemPosition = tag as Int
    onItemClickListener?.onItemClick(currentItemPosition)
  }

  fun setConfirmVin(isSure: Boolean) {
    this.isConfirmVin = isSure
  }

  fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
    this.onItemClickListener = onItemClickListener
  }

  fun setInputText(inputText: String?) {
    // Only a single character counts as input. Null, empty or longer strings mark the cell empty
    // but are still set as its text, and inputText keeps its previous character.
    if (inputText.isNullOrEmpty() || inputText.length > 1) {
      hasInput = false
    } else {
      this.inputText = inputText
      hasInput = true
    }
    setTextColorValue(if (isConfirmVin) Color.parseColor("#333333") else Color.WHITE)
    this.text = inputText
    if (hasInput && !isConfirmVin) {
      setBackgroundResource(R.drawable.vin_edit_bg_input)
    } else {
      setBackgroundResource(R.drawable.vin_edit_bg_normal)
    }

  }

  fun refreshCursor(position: Int) {
    this.currentItemPosition = position
    // An empty cell is redrawn so onDraw can decide on the cursor. A filled cell only changes
    // background when it sits at the given position; other filled cells keep theirs.
    if (!hasInput) {
      invalidate()
    } else {
      if (position == tag as Int) {
        if (isConfirmVin) {
          setBackgroundResource(R.drawable.vin_edit_bg_selected2)
        } else {
          setBackgroundResource(R.drawable.vin_edit_bg_selected)
        }
      }
    }
  }

}
