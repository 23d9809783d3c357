/*
 * Fills a GridLayout with one child per element of dataList, and a subclass creates each child in
 * createItemLayout. Construction reads the column count, spacing and fixed item sizes from the
 * BaseGridLayout attributes, plus the screen width. setData stores the list, activity and
 * listener, then rebuilds all children through refreshItemViews. Columns split the screen width
 * evenly around horizontalSpace gaps unless a fixed itemWidth is set.
 */
package com.taltelio.legend.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import com.weltetia.jdreact.plugin.utils.CommonUtil
import com.taltelio.legend.R

abstract class BaseGridLayout<T> : GridLayout {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // A null context throws here because of the !! operator.
        initAttributes(context!!, attrs, defStyle)
    }

    private var activity: Activity? = null
    protected lateinit var mLayoutInflater: LayoutInflater
    /**
     * The setColumnCount override keeps this equal to the GridLayout's column count, and it drives
     * the width and margin math.
     */
    private var columnCount = 0
    private var itemWidth = 0
    private var itemHeight = 0
    var dataList: ArrayList<T>? = null

    var horizontalSpace = 0
    var verticalSpace = 0
    /**
     * This is read once at construction, and refreshItemViews uses it instead of the view's
     * measured width.
     */
    var screenWidth = 0

    interface ItemChangedListener<T> {
    }

    private var itemChangedListener: ItemChangedListener<T>? = null


    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        mLayoutInflater = LayoutInflater.from(context)
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BaseGridLayout, defStyle, 0)
        columnCount = obtainStyledAttributes.getInteger(R.styleable.BaseGridLayout_columnCount, 2)
        horizontalSpace = obtainStyledAttributes.getDimensionPixelSize(R.styleable.BaseGridLayout_horizontalSpace, 0)
        verticalSpace = obtainStyledAttributes.getDimensionPixelSize(R.styleable.BaseGridLayout_verticalSpace, 0)
        itemWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.BaseGridLayout_itemWidth, 0)
        // Columns default to 2, and the other values default to 0. An item size of 0 means a
        // computed width or a wrap-content height.
        itemHeight = obtainStyledAttributes.getDimensionPixelSize(R.styleable.BaseGridLayout_itemHeight, 0)
        setColumnCount(columnCount)
        setOrientation(GridLayout.HORIZONTAL)
        screenWidth = CommonUtil.getScreenWidth()
    }

    protected fun refreshItemViews() {
        dataList ?: return
        //先移除全部子View
        this.removeAllViews()
        // For example, screenWidth 1080, 3 columns and spacing 30 give (1080 - 4*30)/3 = 320.
        // Integer division drops any remainder.
        val width = (screenWidth - (columnCount + 1) * horizontalSpace) / columnCount
        // Only the index is used here, and createItemLayout receives it as position.
        dataList!!.forEachIndexed { index, _ ->
            val view = createItemLayout(activity, index, itemChangedListener)
            val params: GridLayout.LayoutParams = GridLayout.LayoutParams()
            params.width = if (itemWidth == 0) width else itemWidth
            params.height = if (itemHeight == 0) ViewGroup.LayoutParams.WRAP_CONTENT else itemHeight
            params.setGravity(Gravity.FILL)
            // Every item gets a left margin, and only the last item in a row gets a right margin.
            // This gives n+1 gaps for n columns, which matches the width formula.
            params.leftMargin = horizontalSpace
            //第一行设置上边距
            if (index < columnCount) params.topMargin = verticalSpace
            params.bottomMargin = verticalSpace
            //每行最后一个设置右边距
            if ((index + 1) % columnCount == 0) {
                params.rightMargin = horizontalSpace
            } else {
                params.rightMargin = 0
            }
            // An UNDEFINED start lets GridLayout place items in order, one column each.
            params.columnSpec = spec(UNDEFINED, 1)
            view.layoutParams = params
            this.addView(view)
        }
        this.invalidate()
    }

    /**
     * A null list keeps the existing children, because refreshItemViews returns before removing
     * them.
     */
    fun setData(activity: Activity?, dataList: ArrayList<T>?, itemChangedListener: ItemChangedListener<T>?) {
        this.dataList = dataList
        this.itemChangedListener = itemChangedListener
        this.activity = activity
        refreshItemViews()
    }

    /**
     * Changing the column count does not rebuild the children. The new count applies at the next
     * refresh.
     */
    override fun setColumnCount(columnCount: Int) {
        super.setColumnCount(columnCount)
        this.columnCount = columnCount
    }


    /**
     * position indexes dataList. This is called once per element on every refresh, so views are
     * recreated rather than reused.
     */
    protected abstract fun createItemLayout(activity: Activity?, position: Int, itemChangedListener: ItemChangedListener<T>?): View
}
