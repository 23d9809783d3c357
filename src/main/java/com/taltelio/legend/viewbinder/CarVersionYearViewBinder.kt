/*
 * Shows each model year as a row whose background marks the selected entry, and reports a tap by
 * the year's name rather than by the item. It inflates the same layout id as the car version rows
 * but always hides the divider.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kernal.smartvision.R.color
import com.taltelio.legend.R
import com.taltelio.legend.entity.CarVersionYear
import com.taltelio.legend.extensions.getItemViewContext
import com.taltelio.legend.extensions.setVisibleOrGone
import me.drakeet.multitype.ItemViewBinder

class CarVersionYearViewBinder(private val chooseListener: (String) -> Unit) :
        ItemViewBinder<CarVersionYear, CarVersionYearViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: CarVersionYear) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(2131493005, parent, false), chooseListener)
    }

    class ViewHolder(itemView: View, private var chooseListener: (String) -> Unit) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: CarVersionYear) {
            // Both branches set a background, so a recycled row never keeps the previous item's
            // color.
            if (item.selected) {
                itemView.findViewById<TextView>(R.id.titleView).setBackgroundColor(getItemViewContext().resources.getColor(color.white))
            } else {
                itemView.findViewById<TextView>(R.id.titleView).setBackgroundColor(getItemViewContext().resources.getColor(2131099688))
            }
            itemView.findViewById<TextView>(R.id.titleView).text = item.name
            itemView.findViewById<View>(R.id.dividerLine).setVisibleOrGone(false)
            // Only the title view is clickable; the listener gets the name string, so it cannot
            // tell apart two years with the same name.
            itemView.findViewById<TextView>(R.id.titleView).setOnClickListener {
                chooseListener(item.name)
            }
        }
    }
}
