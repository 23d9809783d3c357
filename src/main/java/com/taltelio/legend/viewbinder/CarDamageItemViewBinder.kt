/*
 * Shows each CarDetectDamageItem as one clickable text chip in a MultiType list. The constructor's
 * callback is stored and passed into every ViewHolder that onCreateViewHolder inflates.
 * onBindViewHolder just delegates to ViewHolder.bind, which writes the damage name, picks the
 * checked or unchecked background and text color, and attaches the click. bind never changes
 * item.checked, so a tap only reports the item, and the chip's look changes only when the list
 * binds it again.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kernal.smartvision.R
import com.taltelio.legend.common.extensions.setTextColorValue
import com.taltelio.legend.entity.CarDetectDamageItem
import com.taltelio.legend.extensions.setTextOrEmpty
import me.drakeet.multitype.ItemViewBinder

/**
 * 汽车损伤说明
 */
class CarDamageItemViewBinder(itemCheckedChangeListener: (CarDetectDamageItem) -> Unit) : ItemViewBinder<CarDetectDamageItem, CarDamageItemViewBinder.ViewHolder>() {
    private val itemClickListener = itemCheckedChangeListener

    override fun onBindViewHolder(holder: ViewHolder, item: CarDetectDamageItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The raw layout id must match a layout containing com.taltelio.legend.R.id.textView, or
        // bind fails when it looks up that view.
        val root = inflater.inflate(2131493147, parent, false)
        return ViewHolder(root, itemClickListener)
    }

    class ViewHolder(root: View, itemCheckedChangeListener: (CarDetectDamageItem) -> Unit) : RecyclerView.ViewHolder(root) {
        private val itemClickListener = itemCheckedChangeListener

        /**
         * Both branches set the background and the text color because RecyclerView reuses holders:
         * without the else branch, a recycled chip would keep the previous item's checked style.
         */
        fun bind(item: CarDetectDamageItem) {
            itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setTextOrEmpty(item.damageName)
            if (item.checked) {
                itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setBackgroundResource(R.drawable.stoke_blue_radius_5dp_blue_bg)
                itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setTextColorValue(ContextCompat.getColor(itemView.context, R.color.lightThemeColor))
            } else {
                itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setBackgroundResource(R.drawable.stoke_grey_radius_5dp_white_bg)
                itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setTextColorValue(ContextCompat.getColor(itemView.context, 2131099899))
            }
            // The listener is set again on every bind so the lambda captures the item shown now,
            // not one from an earlier position.
            itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setOnClickListener {
                itemClickListener.invoke(item)
            }
        }

    }
}
