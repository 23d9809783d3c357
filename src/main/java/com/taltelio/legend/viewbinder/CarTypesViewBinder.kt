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

/**
 * 车型模块ViewBinder
 */
class CarTypesViewBinder (private val itemSelectedListener: ((vinInfoNew:VinInfoNew) -> Unit)?): ItemViewBinder<VinInfoNew, CarTypesViewBinder.ViewHolder>(){
    override fun onBindViewHolder(holder: ViewHolder, item: VinInfoNew) {
        holder.bind(item)
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // This binder uses the same row layout as CarSeriesViewBinder but shows model instead of
        // series and never shows the group header.
        val view = inflater.inflate(2131492996, parent, false)
        return ViewHolder(view,itemSelectedListener)
    }
    /**
     * The listener is fixed when the holder is built, so every row from this binder reports to the
     * same callback.
     */
    class ViewHolder(itemView: View,private val itemSelectedListener: ((vinInfoNew:VinInfoNew) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: VinInfoNew) {
            // Exactly one line shows above each row: topDivider on the first row only, and
            // dividerLine on every other row.
            itemView.findViewById<View>(R.id.topDivider).setVisibleOrGone(adapterPosition ==0)
            itemView.findViewById<TextView>(R.id.tvImportInfo).setVisibleOrGone(false)
            itemView.findViewById<View>(R.id.dividerLine).setVisibleOrGone(adapterPosition!=0)
            //显示车型
            itemView.findViewById<TextView>(R.id.carSeriesName).text = item.model
            // Tapping passes the bound item to the listener; with a null listener nothing happens.
            itemView.findViewById<TextView>(R.id.carSeriesName).setOnClickListener {
                itemSelectedListener?.invoke(item)
            }
        }
    }

}
