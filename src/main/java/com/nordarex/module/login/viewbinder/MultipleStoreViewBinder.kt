/*
 * Renders Shop rows in a store-selection list: each row shows the shop name, a checked or
 * unchecked image taken from selected, and a divider hidden on the last row. Clicks report the
 * row's adapter position to the listener given through setClickListener. The binder never changes
 * selected itself, so whoever owns the listener must update the items and refresh the list.
 */
package com.nordarex.module.login.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.nordarex.module.login.R
import com.nordarex.module.login.retrofit.param.Shop
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class MultipleStoreViewBinder : ItemViewBinder<Shop, MultipleStoreViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Shop, adapter: MultiTypeAdapter, clickListener: ((Int) -> Unit)?) {
            itemView.findViewById<TextView>(R.id.tvStoreName).text = item.shopName
            itemView.findViewById<AppCompatImageView>(R.id.imgChose).setImageResource(
                if (item.selected) R.drawable.checked_style1 else R.drawable.unchecked_style1
            )
            itemView.setOnClickListener {
                // The position is read at click time rather than at bind time, so it follows
                // moves; it can be RecyclerView.NO_POSITION for a row being removed.
                clickListener?.invoke(adapterPosition)
            }
            // If an item is appended without rebinding the former last row, that row keeps its
            // divider hidden.
            if (adapterPosition == (adapter.itemCount - 1)) {
                itemView.findViewById<View>(R.id.vLine)?.visibility = View.INVISIBLE
            } else {
                itemView.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }
        }
    }


    /**
     * While null, row clicks are ignored.
     */
    private var clickListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, item: Shop) {
        // The binder's own adapter is passed so the holder can compare its position with
        // itemCount.
        holder.bind(item, this.adapter, clickListener)
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(com.nordarex.module.login.R.layout.ui_layout_item_store_choose, parent, false)
        return ViewHolder(view)
    }

    fun setClickListener(clickListener: ((Int) -> Unit)?) {
        // Rows already bound keep the listener they were given until they are bound again.
        this.clickListener = clickListener
    }

}
