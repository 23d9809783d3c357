/*
 * Shows a VIN as a row of 17 single-character cells and edits it one key code at a time. Each cell
 * is a JDVinDisplayTextView whose tag is its index. initLayout must run first: it builds the
 * cells, wires their tap callbacks and loads the starting value through setText. setPrimaryCode
 * then writes or deletes at the shared currentItemPosition. That position is pushed into every
 * cell through refreshCursor, so only the empty cell at that index draws the blinking cursor.
 */
package com.kernal.smartvision.view.keyboard.inputdisplay

import android.content.Context
import android.inputmethodservice.Keyboard
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.kernal.smartvision.R
import com.taltelio.legend.common.util.SystemUtil

class JDVinDisplayLayout : LinearLayout {

  interface OnUserClickListener {
    fun onClick()
  }

  private var onUserClickListener: OnUserClickListener? = null

  private val vinEditList = ArrayList<JDVinDisplayTextView>()
  private var currentItemPosition: Int = 0
  private var isConfirmVin = false

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
    defStyleAttr)

  fun initLayout(confirmVin: Boolean, value: String?) {
    this.isConfirmVin = confirmVin
    orientation = LinearLayout.HORIZONTAL
    context?.let {
      for (index in 0..16) {
        val tv = JDVinDisplayTextView(it)
        tv.setConfirmVin(this.isConfirmVin)
        tv.tag = index
        // Screen width minus padding and 16 gaps of 2 dp is split evenly over 17 cells, e.g. (1080
        // - 0 - 16 * 6) / 17 = 57 px with integer division when 2 dp is 6 px.
        val w = (it.resources.displayMetrics.widthPixels - paddingLeft - paddingRight -
          SystemUtil.dpToPx(it, 2.0f) * 16) / 17
        val h = SystemUtil.dpToPx(it, 34.0f)
        addView(tv, LayoutParams(w, h, 1.0f))
        tv.setOnItemClickListener(object : JDVinDisplayTextView.OnItemClickListener {
          override fun onItemClick(position: Int) {
            currentItemPosition = position
            vinEditList.forEach {
              // An empty cell may be showing the blinking "|", so "|" counts as empty. The tapped
              // filled cell gets the selected background, other filled cells the input background,
              // and empty cells the normal one.
              val resId = if (it.tag == currentItemPosition && !it.text.isNullOrEmpty()
                && it.text != "|") {
                if (isConfirmVin) {
                  R.drawable.vin_edit_bg_selected2
                } else {
                  R.drawable.vin_edit_bg_selected
                }
              } else if (it.text.isNullOrEmpty() || it.text == "|") {
                R.drawable.vin_edit_bg_normal
              } else if (isConfirmVin) {
                R.drawable.vin_edit_bg_input2
              } else {
                R.drawable.vin_edit_bg_input
              }
              it.setBackgroundResource(resId)
              it.refreshCursor(currentItemPosition)
            }
            // The whole-row click listener set below also reports taps that miss the cells.
            onUserClickListener?.onClick()
          }
        })

        vinEditList.add(tv)
      }
    }
    setOnClickListener {
      onUserClickListener?.onClick()
    }
    setText(value)
  }

  fun setPrimaryCode(primaryCode: Int) {
    if (primaryCode == Keyboard.KEYCODE_DELETE) {
      deleteItemText()
    } else {
      // The key code is written into the current cell. The position only advances while it is in
      // 0..15 and the cell now holds a character, so at index 16 it stays and the next key
      // overwrites the last cell.
      vinEditList[currentItemPosition].setInputText(primaryCode.toChar().toString())
      currentItemPosition += if (currentItemPosition in 0..15
        && !vinEditList[currentItemPosition].text.isNullOrEmpty()
        && vinEditList[currentItemPosition].text != "|") {
        1
      } else {
        0
      }
      vinEditList.forEach { it.refreshCursor(currentItemPosition) }
    }
  }

  private fun deleteItemText() {
    // If the current cell is empty or showing the cursor, delete steps back one cell and clears
    // it. At index 0 there is nothing to step back to, so it just clears in place. A filled
    // current cell is cleared without moving.
    if (vinEditList[currentItemPosition].text.isNullOrEmpty()
      || vinEditList[currentItemPosition].text == "|") {
      if (currentItemPosition != 0) {
        vinEditList[--currentItemPosition].setInputText("")
        vinEditList.forEach { it.refreshCursor(currentItemPosition) }
      } else {
        vinEditList[currentItemPosition].setInputText("")
      }
    } else {
      vinEditList[currentItemPosition].setInputText("")
    }
  }

  fun setText(value: String?) {
    // Loading a value always puts the cursor back on the first cell, even when every cell gets
    // filled.
    currentItemPosition = 0
    if (TextUtils.isEmpty(value)) {
      vinEditList.forEach {
        it.setInputText("")
        it.refreshCursor(currentItemPosition)
      }
    } else {
      vinEditList.forEach {
        it.setInputText("")
        it.refreshCursor(currentItemPosition)
      }
      // Character i goes into cell i; cells past the end of the value stay cleared.
      value?.forEachIndexed { index, c ->
        vinEditList[index].setInputText(c.toString())
        vinEditList[index].refreshCursor(currentItemPosition)
      }
    }

  }

  fun getText(): String {
    val builder = StringBuilder()
    vinEditList.forEach {
      // Empty cells and cells showing the cursor glyph are skipped, so the result holds only typed
      // characters, e.g. 5 filled cells give a 5-character string.
      if (it.text.isNotEmpty() && it.text != "|") {
        builder.append(it.text)
      }
    }
    return builder.toString()
  }

  fun setOnUserClickListener(onUserClickListener: OnUserClickListener) {
    this.onUserClickListener = onUserClickListener
  }
}
