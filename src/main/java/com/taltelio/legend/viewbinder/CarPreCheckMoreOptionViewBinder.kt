/*
 * Shows one selectable option as a checkable button and reports each tap that checks it to a
 * callback as the item's list position. The binder hands its callback to every holder it creates.
 * bind fills the button from a CarPreCheckOption and uses the binder's adapter to find the item's
 * position.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kernal.smartvision.R as ColorR
import com.taltelio.legend.R
import com.taltelio.legend.common.extensions.setTextColorValue
import com.taltelio.legend.entity.CarPreCheckOption
import com.taltelio.legend.extensions.setTextOrNone
import kotlinx.android.synthetic.main.car_pre_check_more_option_item.view.*
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 单个选项按钮，选中时回调其在列表中的位置
 */
class CarPreCheckMoreOptionViewBinder(
        private val optionCallback: (Int) -> Unit
) : ItemViewBinder<CarPreCheckOption, CarPreCheckMoreOptionViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CarPreCheckOption) {
        holder.bind(item, adapter)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.car_pre_check_more_option_item, parent, false)
        return ViewHolder(root, optionCallback)
    }

    class ViewHolder(itemView: View, private val optionCallback: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

        /**
         * The listener is cleared before isChecked is set, so a listener left from the previous
         * binding of this recycled holder does not fire.
         */
        fun bind(item: CarPreCheckOption, adapter: MultiTypeAdapter) {
            itemView.optionBtn.setTextOrNone(item.itemName)
            itemView.optionBtn.setOnCheckedChangeListener(null)
            itemView.optionBtn.isChecked = item.isSelected
            // The text color is picked only here from item.isSelected, and the listener changes no
            // color, so a new color appears only when the item is bound again.
            itemView.optionBtn.setTextColorValue(ContextCompat.getColor(itemView.context, if (item.isSelected) ColorR.color.lightThemeColor else ColorR.color.grey_66))

            itemView.optionBtn.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // indexOf returns the first equal item's index in the adapter's list, or -1 if
                    // none matches; unchecking the button reports nothing.
                    optionCallback(adapter.items.indexOf(item))
                }
            }
        }
    }
}
