/*
 * Shows a pre-check category as a heading above a vertical list of its sub-options, choosing which
 * row binder draws them. The option whose id is 554 uses CarPreCheckOtherItemViewBinder, which
 * numbers its rows and nests a grid; every other category uses CarPreCheckItemViewBinder. Each
 * bind creates and attaches a new adapter and fills it with a new list of the sub-options when
 * there are any.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltelio.legend.R
import com.taltelio.legend.entity.CarPreCheckOption
import com.taltelio.legend.extensions.setTextOrNone

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class CarPreCheckTypeViewBinder: ItemViewBinder<CarPreCheckOption, CarPreCheckTypeViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: CarPreCheckTypeViewBinder.ViewHolder, item: CarPreCheckOption) {
        holder.bindCarPreCheck(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CarPreCheckTypeViewBinder.ViewHolder {
        val view = inflater.inflate(2131492994, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindCarPreCheck(item: CarPreCheckOption) {
            itemView.findViewById<TextView>(R.id.typeName).setTextOrNone(item.itemName)
            val adapter = MultiTypeAdapter()
            // The row binder is chosen per category on each bind, because a recycled holder may
            // show a different category next.
            if (item.id == 554) {
                adapter.register(CarPreCheckOption::class.java, CarPreCheckOtherItemViewBinder())
            } else {
                adapter.register(CarPreCheckOption::class.java, CarPreCheckItemViewBinder())
            }
            itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(itemView.context)
            itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            // When subList is null the adapter's list stays empty, so only the heading shows.
            adapter.items.clear()
            item.subList?.let {
                // The rows go into a new Items list, so adding to or removing from the adapter's
                // list leaves subList unchanged, while the option objects inside are shared.
                val list = Items()
                list.addAll(it)
                adapter.items = list
                adapter.notifyDataSetChanged()
            }
        }
    }

}
