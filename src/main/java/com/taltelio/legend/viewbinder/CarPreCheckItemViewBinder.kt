/*
 * Binds one pre-check question row with a numbered title, up to two fixed toggle buttons for the
 * first two entries of the item's subList, and a three-column grid of any further entries driven
 * by a nested MultiTypeAdapter. The isSelected flags on the subList entries hold the selection.
 * Each binding first restores the buttons' checked state and colors from those flags and then
 * attaches new listeners. Choosing a fixed button or a grid option clears every other entry's
 * flag, so one entry is selected, and posts true on the LiveDataBus channel "CarPreCheckOption".
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kernal.smartvision.R as ColorR
import com.taltelio.legend.R
import com.taltelio.legend.common.extensions.setTextColorValue
import com.taltelio.legend.common.transfer.LiveDataBus
import com.taltelio.legend.entity.CarPreCheckOption
import com.taltelio.legend.extensions.setTextOrEmpty
import com.taltelio.legend.extensions.setTextOrNone
import com.taltelio.legend.extensions.setVisibleOrGone
import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.view.SpacesItemDecoration
import kotlinx.android.synthetic.main.car_pre_check_item.view.*
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class CarPreCheckItemViewBinder : ItemViewBinder<CarPreCheckOption, CarPreCheckItemViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CarPreCheckOption) {
        // The outer adapter is passed so the holder can number the row by the item's place in the
        // outer list.
        holder.bind(item, adapter)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.car_pre_check_item, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: CarPreCheckOption, listAdapter: MultiTypeAdapter) {
            val title = itemView.findViewById<TextView>(R.id.title)
            // indexOf is zero-based and matches by equals, so the third item in the outer list is
            // titled "3.name"; an item not found in the list would be titled "0.name".
            val position = listAdapter.items.indexOf(item) + 1
            title.setTextOrEmpty("$position.${item.itemName}")

            val dWidth = itemView.context.resources.displayMetrics.widthPixels
            // 可容纳按钮个数
            val count = 3
            // 112dp of the screen width is reserved and the rest is split into thirds with integer
            // division; on a 1080px screen where dpToPx(112f) gives 336, each fixed button is
            // (1080 - 336) / 3 = 248px wide.
            val padding = AppUtil.dpToPx(112f)
            val itemWidth = (dWidth - padding) / count
            val lp1 = itemView.fixedOption1.layoutParams
            lp1.width = itemWidth
            itemView.fixedOption1.layoutParams = lp1
            val lp2 = itemView.fixedOption2.layoutParams
            lp2.width = itemWidth
            itemView.fixedOption2.layoutParams = lp2

            // The first fixed button is hidden when subList is null or empty. The let block below
            // sets a button's text only when subList has an entry for it.
            itemView.fixedOption1.setVisibleOrGone(!item.subList.isNullOrEmpty())
            item.subList?.let { subList ->
                itemView.fixedOption2.setVisibleOrGone(subList.size > 1)
                if (subList.isNotEmpty()) itemView.fixedOption1.setTextOrNone(subList[0].itemName)
                if (subList.size > 1) itemView.fixedOption2.setTextOrNone(subList[1].itemName)

                // A new adapter is made on each binding, and the listeners below capture it
                // together with this binding's subList, so they act on the item currently shown.
                val adapter = MultiTypeAdapter()
                if (subList.size > 2) {
                    val extraList = ArrayList<CarPreCheckOption>()
                    // Entries from index 2 onward go to the grid, so grid position p maps to
                    // subList[p + 2]; with five entries the grid holds indices 2, 3 and 4.
                    extraList.addAll(subList.subList(2, subList.size))
                    itemView.recyclerView.setVisibleOrGone(true)
                    // 其他选项点击回调，选中该项并取消两个固定按钮的选中状态
                    val optionCallback: (Int) -> Unit = { position ->
                        adapter.items.forEach {
                            // Marks only the tapped grid entry as selected by comparing each
                            // item's own index with the reported position.
                            if (it is CarPreCheckOption) it.isSelected = position == adapter.items.indexOf(it)
                        }
                        LiveDataBus.getInstance().getData<Boolean>("CarPreCheckOption")?.value = true
                        subList[position + 2].isSelected = true
                        itemView.fixedOption1.isChecked = false
                        itemView.fixedOption2.isChecked = false
                        subList[0].isSelected = false
                        subList[1].isSelected = false
                        adapter.notifyDataSetChanged()
                    }
                    // optionCallback expects a position within this grid adapter's items.
                    adapter.register(CarPreCheckOption::class.java, CarPreCheckOptionViewBinder(optionCallback, false))
                    val layoutManager = GridLayoutManager(itemView.context, 3)
                    // The decoration is added only once, so rebinding a recycled holder keeps the
                    // same spacing.
                    if (itemView.recyclerView.itemDecorationCount == 0) {
                        itemView.recyclerView.addItemDecoration(SpacesItemDecoration(3, AppUtil.dpToPx(8f), false))
                    }
                    itemView.recyclerView.layoutManager = layoutManager
                    itemView.recyclerView.adapter = adapter
                    val items = Items()
                    items.addAll(extraList)
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                } else {
                    itemView.recyclerView.setVisibleOrGone(false)
                }

                // Listeners are detached before isChecked is restored from the flags, so the
                // restore neither runs listeners from an earlier binding of this recycled holder
                // nor posts to the bus.
                itemView.fixedOption1.setOnCheckedChangeListener(null)
                itemView.fixedOption2.setOnCheckedChangeListener(null)
                itemView.fixedOption1.isChecked = subList.getOrNull(0)?.isSelected == true
                itemView.fixedOption2.isChecked = subList.getOrNull(1)?.isSelected == true
                // Checked text is green on the first button and yellow on the second, and grey
                // when unchecked.
                itemView.fixedOption1.setTextColorValue(ContextCompat.getColor(itemView.context, if (itemView.fixedOption1.isChecked) ColorR.color.green_00 else ColorR.color.grey_66))
                itemView.fixedOption2.setTextColorValue(ContextCompat.getColor(itemView.context, if (itemView.fixedOption2.isChecked) ColorR.color.yellow_FD else ColorR.color.grey_66))

                itemView.fixedOption1.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        if (subList.size > 2) {
                            adapter.items.forEach {
                                if (it is CarPreCheckOption) it.isSelected = false
                            }
                        }
                        subList[0].isSelected = true
                        // getOrNull is used because a second entry may not exist when only the
                        // first button is shown.
                        subList.getOrNull(1)?.isSelected = false
                        // This fires the second button's listener with false, which only greys its
                        // text, so at most one fixed button stays checked.
                        itemView.fixedOption2.isChecked = false
                        // The rebind makes the grid cells follow the flags that were just cleared.
                        adapter.notifyDataSetChanged()
                        LiveDataBus.getInstance().getData<Boolean>("CarPreCheckOption")?.value = true
                    }
                    // The color is updated on both check and uncheck, but unchecking alone leaves
                    // every flag as it was.
                    itemView.fixedOption1.setTextColorValue(ContextCompat.getColor(itemView.context, if (isChecked) ColorR.color.green_00 else ColorR.color.grey_66))
                }

                itemView.fixedOption2.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        if (subList.size > 2) {
                            adapter.items.forEach {
                                if (it is CarPreCheckOption) it.isSelected = false
                            }
                        }
                        // This listener can run only while the second button is visible, which
                        // requires at least two entries, so subList[1] is in range.
                        subList[0].isSelected = false
                        subList[1].isSelected = true
                        itemView.fixedOption1.isChecked = false
                        adapter.notifyDataSetChanged()
                        LiveDataBus.getInstance().getData<Boolean>("CarPreCheckOption")?.value = true
                    }
                    // Mirrors the first button: yellow while checked, grey otherwise.
                    itemView.fixedOption2.setTextColorValue(ContextCompat.getColor(itemView.context, if (isChecked) ColorR.color.yellow_FD else ColorR.color.grey_66))
                }
            }

        }
    }
}
