/*
 * Shows one pre-check option as a numbered title above a three-column grid of its sub-options, and
 * applies selection rules when a sub-option is tapped. The number comes from the item's position
 * in the outer adapter's list. Each bind builds a new MultiTypeAdapter with a
 * CarPreCheckOptionViewBinder for the sub-list. The click lambda handles radio or multi-select,
 * treating the "Y" rejection option as exclusive, then posts true to the "CarPreCheckOption"
 * LiveDataBus key and redraws the grid. With no sub-list, the grid's adapter is removed.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltelio.legend.R
import com.taltelio.legend.common.transfer.LiveDataBus
import com.taltelio.legend.entity.CarPreCheckOption
import com.taltelio.legend.extensions.setTextOrEmpty
import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.view.SpacesItemDecoration

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class CarPreCheckOtherItemViewBinder: ItemViewBinder<CarPreCheckOption, CarPreCheckOtherItemViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: CarPreCheckOption) {
        // The binder's own adapter is passed in so the holder can find the item's position among
        // its siblings.
        holder.bindCarPreCheck(item, adapter)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(2131492990, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindCarPreCheck(item: CarPreCheckOption, listAdapter: MultiTypeAdapter) {
            val list = listAdapter.items
            // Numbering is one-based, so an item at list index 2 shows as "3.title". If the item
            // is not in the list, indexOf returns -1 and the label starts with "0.".
            val index = (list.indexOf(item)+ 1).toString()
            val title = item.itemName
            itemView.findViewById<TextView>(R.id.title).setTextOrEmpty(index + "."+title)

            val adapter = MultiTypeAdapter()
            item.subList?.let {
                adapter.register(CarPreCheckOption::class.java, CarPreCheckOptionViewBinder({ position ->
                    val clickItem = adapter.items[position]
                    // doCancel records whether the tapped sub-option is the rejection option. In
                    // multi-select it makes the tap exclusive.
                    var doCancel = false
                    if (clickItem is CarPreCheckOption) {
                        doCancel = "Y" == clickItem.rejection
                    }
                    // One pass over every sibling applies the rules. In multi-select, tapping
                    // rejection leaves only rejection selected. Tapping a normal option flips only
                    // that option and clears rejection.
                    adapter.items.forEach {
                        if (it is CarPreCheckOption) {
                            val isClick = clickItem == it
                            /**
                             * 单选，点击了就选中，其他的不选中，不可取消
                             */
                            if ("Y" == item.radio) {
                                // In radio mode a tap always ends with exactly the tapped option
                                // selected, so tapping it again does not deselect it.
                                it.isSelected = isClick
                            } else {
                                /**
                                 * 多选，在选中了拒绝维修的情况下
                                 * 不管点击了什么，其他的一律置为未选中，只选中点击了的
                                 */
                                if (doCancel) {
                                    it.isSelected = isClick
                                } else {
                                    /**
                                     * 无论点击了什么，“拒绝维修”一律置为未选中
                                     */
                                    if ("Y" == it.rejection) {
                                        it.isSelected = false
                                    } else {
                                        /**
                                         * 多选的其他不受影响，只是选中的取反,其他不选中的不受影响
                                         */
                                        if (isClick) {
                                            // A second tap on a selected normal option deselects
                                            // it, unlike the radio branch.
                                            it.isSelected = !it.isSelected
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // 通知选项已变更
                    val data = LiveDataBus.instance().getLiveData<Any>("CarPreCheckOption")
                    // The value carries no detail; listeners on this key only learn that some
                    // selection changed. The ?. skips posting when the bus returns no LiveData.
                    data?.value = true

                    // The whole grid is redrawn because one tap can change the flags of several
                    // options.
                    adapter.notifyDataSetChanged()
                }, true))

                // Three columns match the span count given to SpacesItemDecoration below.
                val layoutManager = GridLayoutManager(itemView.context, 3)
                // A decoration is added only when the grid has none, so a recycled holder
                // keeps a single spacing.
                if (itemView.findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount == 0) {
                    itemView.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(3, AppUtil.dp2px(8f), false))
                }
                itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
                itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

                // Clicks write isSelected on the CarPreCheckOption objects themselves, so
                // selections are kept on the data when the row is rebound.
                adapter.items = it
                adapter.notifyDataSetChanged()
            } ?: run {
                // Removing the adapter keeps a recycled holder from showing a previous item's
                // sub-options.
                itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = null
            }
        }
    }

}
