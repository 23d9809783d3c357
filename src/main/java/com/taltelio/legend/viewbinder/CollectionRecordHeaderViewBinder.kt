/*
 * Shows a collection record's order number and creation time as a header row, each with a fixed
 * label prefix.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.R
import com.taltelio.legend.entity.CollectionRecord
import me.drakeet.multitype.ItemViewBinder

class CollectionRecordHeaderViewBinder : ItemViewBinder<CollectionRecord, CollectionRecordHeaderViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: CollectionRecord) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(2131493130, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: CollectionRecord) {
            // A null or empty value sets blank text instead of a bare label, which also clears
            // text left from a recycled row; for example, orderSn "A1" shows the prefix followed
            // by A1.
            itemView.findViewById<TextView>(R.id.orderSn).text = if (item.orderSn.isNullOrEmpty()) "" else "工单编号：${item.orderSn}"
            itemView.findViewById<TextView>(R.id.orderTime).text = if (item.gmtCreateStr.isNullOrEmpty()) "" else "开单时间：${item.gmtCreateStr}"
        }
    }
}
