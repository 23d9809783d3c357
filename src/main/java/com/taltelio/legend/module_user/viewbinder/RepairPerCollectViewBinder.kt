/*
 * Shows repair commission summary rows, one per server, each able to expand a nested list.
 * onBindViewHolder passes the item and the constructor's callback to ViewHolder.initView. That
 * method fills the texts, resets the row to collapsed and installs a click toggle that reports the
 * row to the callback.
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
import com.taltelio.legend.module_user.model.RepairPerCollectVO
import kotlinx.android.synthetic.main.employee_percentage_collect_item.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * Every row built by this binder shares one callback. It gets the row's nested RecyclerView, its
 * amount TextView and the item's possibly null id.
 */
class RepairPerCollectViewBinder(private val onItemCallback: (RecyclerView, TextView, Long?) -> Unit): ItemViewBinder<RepairPerCollectVO, RepairPerCollectViewBinder.ViewHolder>()  {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.employee_percentage_collect_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RepairPerCollectVO) {
        holder.initView(item, onItemCallback)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun initView(item: RepairPerCollectVO, onItemCallback: (RecyclerView, TextView, Long?) -> Unit) {
            itemView.topTextView.setTextOrEmpty(item.serverName)
            // The amount gets a yuan prefix, so a fixUpPercentage of 12.5 shows as "¥12.5".
            itemView.centerTextView.setTextOrEmpty("¥${item.fixUpPercentage}")
            itemView.bottomTextView.setTextOrEmpty(item.fixUpCount)
            // Expansion state lives only in the nested list's visibility, so every bind resets
            // the row to collapsed before a recycled holder shows its new item.
            itemView.recyclerView.setVisible(false)
            val collapsedArrow = ContextCompat.getDrawable(itemView.context, R.drawable.grey_arrow_down)
            // setCompoundDrawables uses the drawable's own bounds, so the arrow would not be drawn
            // unless its bounds are set first.
            collapsedArrow?.setBounds(0, 0, collapsedArrow.minimumWidth, collapsedArrow.minimumHeight)
            itemView.centerTextView?.setCompoundDrawables(null, null, collapsedArrow, null)
            itemView.centerTextView?.setTextColor(Color.parseColor("#333333"))
            // Each bind replaces the listener, so a recycled holder reports the serverId of the
            // item it now shows.
            itemView.setOnClickListener {
                itemView.recyclerView.setVisible(!itemView.recyclerView.isVisible())
                val drawable = ContextCompat.getDrawable(itemView.context, if (itemView.recyclerView.isVisible()) R.drawable.grey_arrow_up else R.drawable.grey_arrow_down)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                itemView.centerTextView?.setCompoundDrawables(null, null, drawable, null)
                itemView.centerTextView?.setTextColor(Color.parseColor(if (itemView.recyclerView.isVisible()) "#E63C46" else "#333333"))

                // This runs after the toggle, on both expand and collapse, so the callback can
                // check the nested list's visibility to learn which one happened.
                onItemCallback(itemView.recyclerView, itemView.centerTextView, item.serverId)
            }
        }
    }
}
