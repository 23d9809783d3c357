/*
 * Shows a pre-check option as a tab with its name and a selected-count badge, with text colour and
 * background following isSelected. A tap clears isSelected on every CarPreCheckOption in the
 * shared adapter, sets it on the tapped item and reports the item's index through tabCallback.
 * This code calls no notify method, so the new colours appear only when the list is redrawn.
 */
package com.taltelio.legend.viewbinder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltelio.legend.R
import com.taltelio.legend.common.extensions.setTextColorValue
import com.taltelio.legend.entity.CarPreCheckOption
import com.taltelio.legend.extensions.setTextOrNone

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * tabCallback is handed to every holder this binder creates, so all tabs report to one receiver.
 */
class CarPreCheckTabViewBinder(private val tabCallback: (index: Int) -> Unit): ItemViewBinder<CarPreCheckOption, CarPreCheckTabViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: CarPreCheckOption) {
        holder.bindCarPreCheck(item, adapter)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(2131492993, parent, false)
        return ViewHolder(view, tabCallback)
    }

    class ViewHolder(itemView: View, private val tabCallback: (position: Int) -> Unit): RecyclerView.ViewHolder(itemView) {
        fun bindCarPreCheck(item: CarPreCheckOption, adapter: MultiTypeAdapter) {
            itemView.findViewById<TextView>(R.id.tabName).setTextOrNone(item.itemName)
            // A count of zero or less passes null instead of the text "0".
            val selectedNumber = if (item.selectedNumber > 0) item.selectedNumber.toString() else null
            itemView.findViewById<TextView>(R.id.partNumber).setTextOrNone(selectedNumber)
            itemView.findViewById<TextView>(R.id.tabName).setTextColorValue(Color.parseColor(if(item.isSelected) "#333333" else "#666666"))
            // A selected tab gets an opaque white background; an unselected tab's background is
            // fully transparent.
            itemView.setBackgroundColor(Color.parseColor(if(item.isSelected) "#ffffff" else "#00000000"))
            itemView.setOnClickListener {
                /**
                 * 取消其他的选中状态
                 */
                for (option in adapter.items) {
                    if (option is CarPreCheckOption){
                        option.isSelected = false
                    }
                }
                /**
                 * 选中指定的项
                 */
                item.isSelected = true
                // The index is looked up by equality at click time, not captured at bind time, and
                // counts every entry in the adapter's list.
                tabCallback(adapter.items.indexOf(item))
            }
        }
    }

}
