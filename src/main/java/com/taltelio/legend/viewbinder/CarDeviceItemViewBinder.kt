/*
 * Shows each CarDetectDevice as one clickable text chip, with the same flow as the damage binder.
 * The constructor's callback reaches every ViewHolder through onCreateViewHolder, and bind writes
 * deviceName, styles the chip from item.checked and reports taps. A tap does not toggle checked
 * itself, so the look changes only on a later bind.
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
import com.taltelio.legend.entity.CarDetectDevice
import com.taltelio.legend.extensions.setTextOrEmpty
import me.drakeet.multitype.ItemViewBinder

/**
 * 汽车部位
 */
class CarDeviceItemViewBinder(itemCheckedChangeListener: (CarDetectDevice) -> Unit) : ItemViewBinder<CarDetectDevice, CarDeviceItemViewBinder.ViewHolder>() {
    private val itemClickListener = itemCheckedChangeListener

    override fun onBindViewHolder(holder: ViewHolder, item: CarDetectDevice) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // This is the same raw layout id as in the damage binder, so both item types rely on one
        // layout that holds com.taltelio.legend.R.id.textView.
        val root = inflater.inflate(2131493147, parent, false)
        return ViewHolder(root, itemClickListener)
    }

    class ViewHolder(root: View, itemCheckedChangeListener: (CarDetectDevice) -> Unit) : RecyclerView.ViewHolder(root) {
        private val itemClickListener = itemCheckedChangeListener

        /**
         * Every bind resets the text, both style values and the click listener, so a reused holder
         * shows nothing left over from its previous item.
         */
        fun bind(item: CarDetectDevice) {
            itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setTextOrEmpty(item.deviceName)
            if (item.checked) {
                itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setBackgroundResource(R.drawable.stoke_blue_radius_5dp_blue_bg)
                itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setTextColorValue(ContextCompat.getColor(itemView.context, R.color.lightThemeColor))
            } else {
                itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setBackgroundResource(R.drawable.stoke_grey_radius_5dp_white_bg)
                itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setTextColorValue(ContextCompat.getColor(itemView.context, 2131099899))
            }
            itemView.findViewById<TextView>(com.taltelio.legend.R.id.textView).setOnClickListener {
                itemClickListener.invoke(item)
            }
        }

    }
}
