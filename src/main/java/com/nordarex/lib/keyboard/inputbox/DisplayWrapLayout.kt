/*
 * Lays out a row of DisplayTextView cells that act as a one-character-per-cell input box fed by
 * keyboard codes. setupViews must run first; until then the cell list is empty, so onKeyInput
 * returns early and the text setter writes nothing. onKeyInput writes, deletes or confirms at
 * currentItemPosition, and every assignment to that position repaints the cursor across all cells.
 * The text property reads and fills the cells as one string.
 */
package com.nordarex.lib.keyboard.inputbox

import android.content.Context
import android.inputmethodservice.Keyboard
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import com.nordarex.lib.jqui.R
import com.nordarex.lib.keyboard.utils.KeyboardUtils

class DisplayWrapLayout @JvmOverloads constructor(context: Context, attrs : AttributeSet ?= null, defStyleAttr : Int = 0) : LinearLayout(context, attrs, defStyleAttr)
{
    //常规显示的TextView item的总个数
    private var itemCount = 7
    //item高度(dp)
    private var itemHeight = 35.0f
    //saved the display textview
    private val displayTextViews = ArrayList<DisplayTextView>()
    //change current select item position
    var currentItemPosition = 0
        set(value)
        {
            // Any assignment repaints every cell, so changing only the value still moves the
            // highlight and cursor.
            field = value
            displayTextViews.forEach {
                it.refreshCursor(value)
            }
        }

    fun setupViews(text: String)
    {
        // 设置横向布局
        this.orientation = LinearLayout.HORIZONTAL
        // 布局分分隔线样式
        this.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // 分隔线资源
        val trans_bg = context.getResources().getDrawable(R.drawable.display_horizontal_space)
        this.dividerDrawable = trans_bg;
        context?.let {
            // Each cell's tag is its index, which the cell uses both to report clicks and to match
            // the selected position.
            for (index in 0 until itemCount)
            {
                val textView = DisplayTextView(it)
                // setting view tag
                textView.tag = index

                //宽高设置
                val width = it.getResources().getDisplayMetrics().widthPixels - this.paddingLeft - this.paddingRight
                val height = KeyboardUtils.dpToPx(it, itemHeight)

                val layoutParams = LayoutParams(width, height)
                //比重设置
                layoutParams.weight = 1f;
                this.addView(textView, layoutParams)

                //selected listener
                textView.setOnItemClickListener(object : DisplayTextView.OnItemClickListener{
                    override fun onItemClick(position: Int)
                    {
                        currentItemPosition = position
                        displayTextViews.forEach {
                            it.refreshCursor(currentItemPosition)
                        }
                        // 点击完成选中
                        if (null != onUserClickListener)
                        {
                            onUserClickListener!!.onItemSelected()
                        }
                    }
                })
                displayTextViews.add(textView)
            }
        }
    }

    // 当前选中位置是否非法
    fun isCurrentPositionInvalid(): Boolean
    {
        // This is also true before setupViews, because the list is then empty.
        return (currentItemPosition < 0 || currentItemPosition >= displayTextViews.size)
    }

    private var onUserClickListener : OnUserClickListener ?= null

    fun setOnUserClickListener(onUserClickListener: OnUserClickListener)
    {
        this.onUserClickListener = onUserClickListener
    }

    // 删除当前选中输入字符
    private fun deleteCharacter()
    {
        // An empty or cursor-only cell has nothing to delete, so the previous cell is cleared and
        // the cursor moves back to it. Example: with cells A, B, | at position 2, the position
        // becomes 1, which removes the | from cell 2, and then cell 1 is emptied.
        if(displayTextViews[currentItemPosition].text.isNullOrEmpty() || displayTextViews[currentItemPosition].text == "|") {
            if (currentItemPosition != 0) {
                currentItemPosition--
                displayTextViews[currentItemPosition].setInputText("")

                // This refresh puts the cursor into the newly emptied cell; the setter's earlier
                // refresh ran while the cell still held its character.
                displayTextViews.forEach {
                    it.refreshCursor(currentItemPosition)
                }
            } else {
                displayTextViews[currentItemPosition].setInputText("")
            }
        }else{
            // A cell holding a character is emptied in place, and the position stays where it is.
            displayTextViews[currentItemPosition].setInputText("")
        }
    }

    //输入字符
    fun onKeyInput(code: Int)
    {
        // 是否合法
        if (isCurrentPositionInvalid())
        {
            return
        }

        // 删除
        if (code == Keyboard.KEYCODE_DELETE)
        {
            deleteCharacter()
        }
        // 确认键
        else if (code == Keyboard.KEYCODE_DONE)
        {
            // The confirmed string comes from the text getter, so cursor marks and empty cells are
            // left out.
            onUserClickListener?.onConfirm(text)
        }
        // 除删除和确定键盘外，其他的，进行字符输入
        else
        {
            displayTextViews[currentItemPosition].setInputText("${code.toChar()}")
            //If current position is the the last one of the textviews, do not to increase position any more.

            val index = itemCount - 1

            // The position advances only from cells 0 through itemCount - 2, and only if the
            // written character is not the cursor mark. Example with 7 cells: typing at position 3
            // moves to 4, while typing at position 6 stays at 6, so further input overwrites the
            // last cell.
            if (currentItemPosition in 0 until index && !displayTextViews[currentItemPosition].text.isNullOrEmpty())
            {
                if (displayTextViews[currentItemPosition].text != "|") {
                    currentItemPosition++
                }
            }

            displayTextViews.forEach {
                it.refreshCursor(currentItemPosition)
            }
        }
    }

    /**
     * set the init text to input box
     */
    var text: String
    get()
    {
        val buffer = StringBuilder()
        displayTextViews.forEach {
            // Empty and cursor-only cells are skipped, so gaps collapse: cells A, empty, C give
            // "AC".
            if (it.text.isNotEmpty() && it.text != "|"){
                buffer.append(it.text)
            }
        }

        return buffer.toString()
    }
    set(value)
    {
        if (TextUtils.isEmpty(value))
        {
            currentItemPosition = 0
            displayTextViews.forEach {
                it.setInputText("")
                it.refreshCursor(currentItemPosition)
            }
        }
        else
        {
            // Both branches first clear every cell and park the cursor in cell 0.
            currentItemPosition = 0
            displayTextViews.forEach {
                it.setInputText("")
                it.refreshCursor(currentItemPosition)
            }
            var textCount = 0
            // One character goes into each cell in order; characters beyond the number of cells
            // are dropped.
            for (it in value.indices)
            {
                if (textCount >= displayTextViews.size) break
                val char = value.get(it)
                displayTextViews[textCount].setInputText(char.toString())
                // The position stays 0 throughout, so after setting "AB" cells 0 and 1 hold A and
                // B, and no cursor shows because cell 0 is occupied.
                displayTextViews[textCount].refreshCursor(currentItemPosition)

                textCount++
            }
        }
    }

    interface OnUserClickListener
    {
        fun onConfirm(text: String)

        fun onItemSelected()
    }
}
