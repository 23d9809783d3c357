/*
 * Shows each maintenance entry with a selection icon, name, parts and dosage, and lets a tap on
 * the icon toggle the entry's selected flag.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kernal.smartvision.R.drawable
import com.taltelio.legend.R
import com.taltelio.legend.business.model.MemberMaintain
import com.taltelio.legend.extensions.setTextOrEmpty
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class MemberMaintainViewBinder : ItemViewBinder<MemberMaintain,
        MemberMaintainViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: MemberMaintain) {
        // Passes the binder's own adapter so the holder can refresh the whole list after a toggle.
        holder.bind(item, adapter)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(2131493250, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: MemberMaintain, adapter: MultiTypeAdapter) {
            itemView.findViewById<ImageView>(R.id.selectedBtn).setImageResource(if (item.selected) drawable.blue_circle_complete_icon else drawable.blue_circle_no_complete_icon)
            itemView.findViewById<TextView>(R.id.maintainName).setTextOrEmpty(item.name)
            itemView.findViewById<TextView>(R.id.partsName).setTextOrEmpty(item.parts)
            itemView.findViewById<TextView>(R.id.dosage).setTextOrEmpty(item.userNum)
            // The click flips the flag on the model, not on the view; notifyDataSetChanged then
            // rebinds every row and the icon is redrawn from the new value, so false becomes true
            // and shows the complete icon.
            itemView.findViewById<ImageView>(R.id.selectedBtn).setOnClickListener {
                item.selected = !item.selected
                adapter.notifyDataSetChanged()
            }
        }
    }
}
