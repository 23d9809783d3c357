/*
 * Builds a read-only form row in a LinearLayout: a label, a value TextView that shows a hint when
 * empty, a required-field marker and an optional trailing arrow drawable. The constructor reads
 * the styled attributes into private fields. initViews then pushes them onto the children inflated
 * from jqui_group_text_item. Only the arrow can change later: setShowArrow updates showArrow and
 * reruns updateArrow, while customArrowRes keeps the value read from XML.
 */
package com.nordarex.lib.jqui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class JQUIGroupTextItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
        ) : LinearLayout(context, attrs, defStyleAttr) {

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
    private var showArrow/*显示箭头*/: Boolean = false
    private var customArrowRes/*自定义箭头*/: Int = 0


    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.JQUIGroupTextItemView)
        mainText = array.getString(R.styleable.JQUIGroupTextItemView_ts_main_text)
        mainTextColor = array.getColor(R.styleable.JQUIGroupTextItemView_ts_main_text_color, Color.parseColor("#333333"))
        // The 13f fallback is not converted from any unit and is applied in COMPLEX_UNIT_PX, so a
        // missing size means 13 raw pixels.
        mainTextSize = array.getDimension(R.styleable.JQUIGroupTextItemView_ts_main_text_size, 13f)
        mainTextBold = array.getBoolean(R.styleable.JQUIGroupTextItemView_ts_main_text_bold, false)

        secondText = array.getString(R.styleable.JQUIGroupTextItemView_ts_second_text)
        secondTextColor = array.getColor(R.styleable.JQUIGroupTextItemView_ts_second_text_color, Color.parseColor("#333333"))
        secondTextSize = array.getDimension(R.styleable.JQUIGroupTextItemView_ts_second_text_size, 13f)

        secondHint = array.getString(R.styleable.JQUIGroupTextItemView_ts_second_hint_text)
        secondHintColor = array.getColor(R.styleable.JQUIGroupTextItemView_ts_second_hint_text_color, Color.parseColor("#929292"))

        showMust = array.getBoolean(R.styleable.JQUIGroupTextItemView_ts_is_show_must, false)
        showArrow = array.getBoolean(R.styleable.JQUIGroupTextItemView_ts_is_show_arrow, false)
        // getResourceId returns 0 when the attribute is absent, and updateArrow treats 0 as no
        // custom arrow.
        customArrowRes = array.getResourceId(R.styleable.JQUIGroupTextItemView_ts_custom_arrow, 0)
        array.recycle()

        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.jqui_group_text_item, this)
        findViewById<TextView>(R.id.tv_mainText).text = mainText
        findViewById<TextView>(R.id.tv_mainText).setTextColor(mainTextColor)
        findViewById<TextView>(R.id.tv_mainText).setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize)

        if (mainTextBold) {
            findViewById<TextView>(R.id.tv_mainText).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        findViewById<TextView>(R.id.tv_secondText).text = secondText
        findViewById<TextView>(R.id.tv_secondText).setTextColor(secondTextColor)
        findViewById<TextView>(R.id.tv_secondText).setTextSize(TypedValue.COMPLEX_UNIT_PX, secondTextSize)

        // The hint shows only while the value text is empty; a null hint shows nothing.
        findViewById<TextView>(R.id.tv_secondText).hint = secondHint
        findViewById<TextView>(R.id.tv_secondText).setHintTextColor(secondHintColor)

        setVisibleOrGone(findViewById<TextView>(R.id.tv_must), showMust)
        // This runs last so the drawable matches the showArrow value read from XML.
        updateArrow()
    }

    /**
     * Sets or clears the drawable in the right-hand slot of the value text, sized to the
     * drawable's intrinsic bounds. For example, showArrow true with customArrowRes 0 shows
     * ic_groupitem_arrow_right. With showArrow false, all four slots get 0, which removes any
     * drawable already set.
     */
    private fun updateArrow() {
        if(this.showArrow) {
            if(customArrowRes!=0){
                findViewById<TextView>(R.id.tv_secondText).setCompoundDrawablesWithIntrinsicBounds(0, 0, customArrowRes, 0)
            } else {
                findViewById<TextView>(R.id.tv_secondText).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_groupitem_arrow_right, 0)
            }
        } else {
            findViewById<TextView>(R.id.tv_secondText).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun setVisibleOrGone(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Looks up the label by id on every call; it exists once init has inflated the layout.
     */
    fun getMainTextView(): TextView {
        return findViewById(R.id.tv_mainText)
    }

    val secondTextView: TextView
        get() = findViewById(R.id.tv_secondText)

    /**
     * Can be called any time after construction, and the change shows at once because updateArrow
     * runs again.
     */
    fun setShowArrow(isShow:Boolean) {
        this.showArrow = isShow
        updateArrow()
    }
}
