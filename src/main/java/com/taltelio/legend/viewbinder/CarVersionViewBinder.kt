/*
 * Shows each car version as a row with its market name, colored by whether its nordarexId matches
 * the binder's selected id. The binder gives every holder the same optional callback when the
 * holder is created, and passes the selected id on each bind. The holder then sets the text,
 * color, divider and click handling.
 */
package com.taltelio.legend.viewbinder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.R
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.extensions.getContextColor
import com.taltelio.legend.extensions.getItemViewContext
import com.taltelio.legend.extensions.setTextColorValue
import com.taltelio.legend.extensions.setVisibleOrGone
import me.drakeet.multitype.ItemViewBinder

class CarVersionViewBinder(private val itemSelectedListener: ((VinInfoNew) -> Unit)?) :
        ItemViewBinder<VinInfoNew, CarVersionViewBinder.ViewHolder>() {

    /**
     * Starts empty and nothing here reassigns it, so highlighting depends on an item whose nordarexId
     * equals this value.
     */
    private var selectedNordaRexId = ""

    override fun onBindViewHolder(holder: ViewHolder, item: VinInfoNew) {
        holder.bind(item, selectedNordaRexId)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflates without attaching to parent, because RecyclerView attaches the row itself.
        val root = inflater.inflate(2131493005, parent, false)
        return ViewHolder(root, itemSelectedListener)
    }

    class ViewHolder(itemView: View, private val itemSelectedListener: ((VinInfoNew) -> Unit)?) :
            RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(item: VinInfoNew, nordaRexId: String) {
            itemView.findViewById<TextView>(R.id.titleView).text = item.marketName

            // The entry matching the selected car id gets the highlight color
            itemView.findViewById<TextView>(R.id.titleView).setTextColorValue(getItemViewContext().getContextColor(
                    if (item.nordarexId == nordaRexId) 2131099836 else 2131099811))

            // Hides the divider on the first row only; for example, position 0 gives gone and
            // position 3 gives visible.
            itemView.findViewById<View>(R.id.dividerLine).setVisibleOrGone(adapterPosition != 0)

            // With a null callback the click does nothing; the lambda captures this bind's item,
            // so a recycled row reports its current entry.
            itemView.setOnClickListener { itemSelectedListener?.invoke(item) }
        }
    }
}
