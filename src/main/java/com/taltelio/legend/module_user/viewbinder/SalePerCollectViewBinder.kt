/*
 * Shows parts sales commission summary rows, one per part, in the same expandable layout as the
 * repair summary. onBindViewHolder forwards each SalePerCollectVO and the shared callback to
 * ViewHolder.initView. That method writes the name, amount and order count, collapses the row, and
 * sets a click listener that toggles the nested list and then notifies the callback.
 */
package com.taltelio.legend.module_user.viewbinder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.common.extensions.isVisible
import com.taltelio.legend.common.extensions.setTextOrEmpty
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.module_user.R
import com.taltelio.legend.module_user.model.SalePerCollectVO
import kotlinx.android.synthetic.main.employee_percentage_collect_item.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * One callback serves all rows. It receives the nested RecyclerView to fill, the amount TextView
 * and the item's possibly null partsId.
 */
class SalePerCollectViewBinder(private val onItemCallback: (RecyclerView, TextView, Long?) -> Unit): ItemViewBinder<SalePerCollectVO, SalePerCollectViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.employee_percentage_collect_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SalePerCollectVO) {
        holder.initView(item, onItemCallback)
    }


    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun initView(item: SalePerCollectVO, onItemCallback: (RecyclerView, TextView, Long?) -> Unit){
            itemView.topTextView.setTextOrEmpty(item.partsName)
            // For example, a partsPercentage of 30 is shown as "¥30".
            itemView.centerTextView.setTextOrEmpty("¥${item.partsPercentage}")
            itemView.bottomTextView.setTextOrEmpty(item.partsOrderCount)
            // Toggle state is kept only in the nested list's visibility and is reset to
            // collapsed on every bind.
            itemView.recyclerView.setVisible(false)
            val collapsedDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.grey_arrow_down)
            // The bounds must be set before setCompoundDrawables, which draws at the drawable's
            // existing bounds.
            collapsedDrawable?.setBounds(0, 0, collapsedDrawable.minimumWidth, collapsedDrawable.minimumHeight)
            itemView.centerTextView?.setCompoundDrawables(null, null, collapsedDrawable, null)
            itemView.centerTextView?.setTextColor(Color.parseColor("#333333"))
            // The listener is replaced on each bind, so it always captures the current item's
            // partsId.
            itemView.setOnClickListener {
                itemView.recyclerView.setVisible(!itemView.recyclerView.isVisible())
                val drawable = ContextCompat.getDrawable(itemView.context, if (itemView.recyclerView.isVisible()) R.drawable.grey_arrow_up else R.drawable.grey_arrow_down)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                itemView.centerTextView?.setCompoundDrawables(null, null, drawable, null)
                itemView.centerTextView?.setTextColor(Color.parseColor(if (itemView.recyclerView.isVisible()) "#E63C46" else "#333333"))

                // The callback is invoked after the visibility flips, so it sees the nested list's
                // new state on both expand and collapse.
                onItemCallback(itemView.recyclerView, itemView.centerTextView, item.partsId)
            }
        }
    }

}
