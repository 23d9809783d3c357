/*
 * Shows one collection record line with the cashier, time, pay way with amount, and description,
 * writing each field through the text extension helpers.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.R
import com.taltelio.legend.entity.CollectionRecordItem
import com.taltelio.legend.extensions.setTextOrEmpty
import com.taltelio.legend.extensions.setTextOrNone
import me.drakeet.multitype.ItemViewBinder

class CollectionRecordItemViewBinder : ItemViewBinder<CollectionRecordItem, CollectionRecordItemViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: CollectionRecordItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(2131493148, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: CollectionRecordItem) {
            // The template always yields a non-null string that includes the label, so whatever
            // setTextOrEmpty does for missing text never applies to this field.
            itemView.findViewById<TextView>(R.id.cashierName).setTextOrEmpty("收银员：${item.cashierName}")
            itemView.findViewById<TextView>(R.id.cashierTime).setTextOrEmpty(item.cashierTime)
            // Joins pay way and amount; for example, "cash" and 12.5 give "cash ¥12.5".
            itemView.findViewById<TextView>(R.id.cashierAmount).setTextOrEmpty("${item.cashierPayWay} ¥${item.cashierAmount}")
            // Only the description goes through setTextOrNone, and it is passed its raw value.
            itemView.findViewById<TextView>(R.id.cashierDesc).setTextOrNone(item.cashierDesc)
        }
    }
}
