/*
 * Builds a form row from a label TextView, an EditText and a required-field marker, all inflated
 * from jqui_group_edit_item into this FrameLayout. The constructor first reads every styled
 * attribute into the private fields. initViews then copies those fields onto the inflated
 * children, and nothing reads the fields again afterwards. After construction, callers reach the
 * children through getMainTextView and secondTextView, which look them up by id on each call.
 */
package com.nordarex.lib.jqui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

class JQUIGroupEditItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
        ) : FrameLayout(context, attrs, defStyleAttr) {

    // 属性
    private var mainText/*主文字*/: String? = ""
    private var mainTextColor/*主文字颜色*/: Int = 0
    private var mainTextSize/*主文字大小*/: Float = 0f
    private var mainTextBold/*主文字加粗*/: Boolean = false

    private var secondText/*次文字*/: String? = ""
    private var secondTextColor/*次文字颜色*/: Int = 0
    private var secondTextSize/*次文字大小*/: Float = 0f

    private var secondHint/*次文字hint*/: String? = ""
    private var secondHintColor/*次文字hint颜色*/: Int = 0
    private var showMust/*显示必填*/: Boolean = false

    init {
        // attrs may be null when the view is built from code; each getter then returns its
        // default. getString returns null, so the label and the field start out empty.
        val array = context.obtainStyledAttributes(attrs, R.styleable.JQUIGroupEditItemView)
        mainText = array.getString(R.styleable.JQUIGroupEditItemView_es_main_text)
        mainTextColor = array.getColor(R.styleable.JQUIGroupEditItemView_es_main_text_color, Color.parseColor("#333333"))
        // getDimension returns pixels already converted from the XML unit, but the 13f fallback is
        // not converted, so a missing size means 13 raw pixels. initViews applies both sizes in
        // COMPLEX_UNIT_PX so neither is scaled again.
        mainTextSize = array.getDimension(R.styleable.JQUIGroupEditItemView_es_main_text_size, 13f)
        mainTextBold = array.getBoolean(R.styleable.JQUIGroupEditItemView_es_main_text_bold, false)

        secondText = array.getString(R.styleable.JQUIGroupEditItemView_es_second_text)
        secondTextColor = array.getColor(R.styleable.JQUIGroupEditItemView_es_second_text_color, Color.parseColor("#333333"))
        secondTextSize = array.getDimension(R.styleable.JQUIGroupEditItemView_es_second_text_size, 13f)

        secondHint = array.getString(R.styleable.JQUIGroupEditItemView_es_second_hint_text)
        secondHintColor = array.getColor(R.styleable.JQUIGroupEditItemView_es_second_hint_text_color, Color.parseColor("#929292"))

        showMust = array.getBoolean(R.styleable.JQUIGroupEditItemView_es_is_show_must, false)
        // Recycle only after the last read, because the array must not be read once it has been
        // recycled.
        array.recycle()

        // This must run after all the fields are set, since initViews copies their values onto the
        // children.
        initViews(context)

        initExtras()
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.jqui_group_edit_item, this)
        findViewById<TextView>(R.id.tv_mainText).text = mainText
        findViewById<TextView>(R.id.tv_mainText).setTextColor(mainTextColor)
        findViewById<TextView>(R.id.tv_mainText).setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize)

        if (mainTextBold) {
            findViewById<TextView>(R.id.tv_mainText).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        findViewById<EditText>(R.id.et_secondText).setText(secondText)
        findViewById<EditText>(R.id.et_secondText).setTextColor(secondTextColor)
        findViewById<EditText>(R.id.et_secondText).setTextSize(TypedValue.COMPLEX_UNIT_PX, secondTextSize)

        findViewById<EditText>(R.id.et_secondText).hint = secondHint
        findViewById<EditText>(R.id.et_secondText).setHintTextColor(secondHintColor)

        // Unlike INVISIBLE, GONE also frees the marker's space in the row.
        setVisibleOrGone(findViewById<TextView>(R.id.tv_must), showMust)
    }

    private fun initExtras() {

    }

    fun setOnItemClickListener(listener: OnClickListener) {

    }

    private fun setVisibleOrGone(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Looks up the label again on every call; the label exists once init has inflated the layout.
     */
    fun getMainTextView(): TextView {
        return findViewById(R.id.tv_mainText)
    }

    /**
     * Gives callers the EditText so they can read or replace what the user typed, for example
     * through secondTextView.text.
     */
    val secondTextView: EditText
        get() = findViewById(R.id.et_secondText)
}
