/*
 * Shows a row of numbered steps in a RecyclerView and marks every step up to the current one as
 * selected. setData hands the list to the inner adapter and sets up a grid with one column per
 * step. setCurrentStep records the index and rebinds every row. Because MyAdapter is an inner
 * class, each bind reads the view's currentStep directly, so both setters only need to trigger a
 * rebind.
 */
package com.nordarex.lib.jqui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordarex.lib.jqui.entity.JQUIStepBean

class JQUIStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Zero-based index of the active step; every step at or before it is drawn as selected, so the
     * default 0 selects the first step once data is set.
     */
    private var currentStep = 0

    /**
     * Assigned in initViews during init, so the public setters can use it right away.
     */
    private lateinit var mMyAdapter: MyAdapter

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.JQUIStepView)

        array.recycle()

        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.jqui_view_step, this)
        // Starts with no list, so getItemCount reports 0 until setData is called.
        mMyAdapter = MyAdapter(null)
        findViewById<RecyclerView>(R.id.rv).adapter = mMyAdapter
    }

    fun setCurrentStep(position: Int) {
        currentStep = position
        // Rebinds every row so the selected state follows the new index. There is no range check:
        // an index past the end selects every step, and a negative one selects none.
        mMyAdapter.notifyDataSetChanged();
    }

    fun setData(list: MutableList<out JQUIStepBean>) {
        // The grid gets one column per step so all steps share a single row; an empty list would
        // still get one column, since GridLayoutManager does not accept a span count of 0.
        findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(context, maxOf(1, list.size))
        mMyAdapter.setData2(list);
    }

    inner class MyAdapter(private var mData: MutableList<out JQUIStepBean>?) :
        RecyclerView.Adapter<MyAdapter.MyViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.jqui_item_step, parent, false)
            return MyViewHolder(view)
        }

        /**
         * With three steps, position 0 hides its left line, position 2 hides its right line and
         * position 1 keeps both. With a single step, position 0 matches the first branch, so its
         * right line stays visible.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            if(null != mData) {
                if (position == 0) {
                    holder.lineLeft.visibility = View.GONE;
                    holder.lineRight.visibility = View.VISIBLE;
                } else if (position == mData!!.size - 1) {
                    holder.lineLeft.visibility = View.VISIBLE;
                    holder.lineRight.visibility = View.GONE;
                } else {
                    holder.lineLeft.visibility = View.VISIBLE;
                    holder.lineRight.visibility = View.VISIBLE;
                }

                // With currentStep 1, positions 0 and 1 (labelled 1 and 2) are selected and the
                // rest are not.
                holder.positionView.isSelected = position <= currentStep;
                holder.textView.isSelected = position <= currentStep;
                holder.positionView.text = (position + 1).toString();
                holder.textView.text = mData!![position].title
            }
        }

        fun setData2(mData: MutableList<out JQUIStepBean>) {
            // Keeps the caller's list by reference rather than copying it.
            this.mData = mData
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return mData?.size ?: 0
        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val lineLeft: View = itemView.findViewById(R.id.line_left)
            val lineRight: View = itemView.findViewById(R.id.line_right)
            val positionView: TextView = itemView.findViewById(R.id.tv_position)
            val textView: JDMultiTextView = itemView.findViewById(R.id.tv_text)
        }
    }
}
