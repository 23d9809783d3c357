/*
 * Shows one vehicle entry as a series name in a list grouped by importInfo, showing a group header
 * where a new value starts. Each bind compares the item with the entry before it in the binder's
 * adapter list. Tapping the name passes the item to the optional listener.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltelio.legend.R
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.extensions.setVisibleOrGone

import me.drakeet.multitype.ItemViewBinder

class CarSeriesViewBinder(private val itemSelectedListener: ((vinInfoNew:VinInfoNew) -> Unit)?): ItemViewBinder<VinInfoNew, CarSeriesViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: VinInfoNew) {
        // The cast needs every entry of the adapter list to be a VinInfoNew, since bind reads the
        // previous entry's importInfo.
        holder.bind(item,this.adapter.items as List<VinInfoNew>)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(2131492996, parent, false)
        return ViewHolder(view,itemSelectedListener)
    }
    class ViewHolder(itemView: View,private val itemSelectedListener: ((vinInfoNew:VinInfoNew) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: VinInfoNew,items:List<VinInfoNew>) {
            itemView.findViewById<View>(R.id.topDivider).setVisibleOrGone(false)
            //这里判断进口和国产
            itemView.findViewById<TextView>(R.id.tvImportInfo).text = item.importInfo
            // The header shows at position 0 or when importInfo differs from the row above. For
            // values A, A, B, rows 0 and 2 get headers. The || stops before items[-1] would be
            // read at position 0.
            itemView.findViewById<TextView>(R.id.tvImportInfo).setVisibleOrGone(
                   adapterPosition == 0 || //大于第一条数据
                    (item.importInfo != items[adapterPosition-1].importInfo))
            // The divider is hidden on the first row, so lines appear only between rows.
            itemView.findViewById<View>(R.id.dividerLine).setVisibleOrGone(adapterPosition!=0)
           //显示车型
            itemView.findViewById<TextView>(R.id.carSeriesName).text = item.series
            itemView.findViewById<TextView>(R.id.carSeriesName).setOnClickListener {
                // With a null listener the tap does nothing.
                itemSelectedListener?.invoke(item)
            }

        }

    }

}
