package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.R
import com.taltelio.legend.entity.ShopOrderItem
import com.taltelio.legend.extensions.setTextOrEmpty
import me.drakeet.multitype.ItemViewBinder

/**
 * An order of the car's service history: time, status, the car and the order amount.
 */
class ArchivesSituationViewBinder : ItemViewBinder<ShopOrderItem, ArchivesSituationViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.item_archives_situation, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ShopOrderItem) {
        holder.itemView.findViewById<TextView>(R.id.time).setTextOrEmpty(item.timeStr)
        holder.itemView.findViewById<TextView>(R.id.status).setTextOrEmpty(item.orderStatusClientName)
        holder.itemView.findViewById<TextView>(R.id.license).setTextOrEmpty(item.carLicense)
        holder.itemView.findViewById<TextView>(R.id.price).setTextOrEmpty(item.orderAmount?.let { "¥$it" })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
