package com.taltelio.legend.viewbinder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.R
import com.taltelio.legend.business.model.JDTab
import me.drakeet.multitype.ItemViewBinder

/**
 * A camera group the camera can be saved into: its name, red when it is the selected group; a tap
 * hands the group to onGroupClick.
 */
class CameraGroupViewBinder(private val onGroupClick: (JDTab) -> Unit) : ItemViewBinder<JDTab, CameraGroupViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.item_camera_group, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: JDTab) {
        val name = holder.itemView.findViewById<TextView>(R.id.textView)
        name.text = item.name ?: ""
        name.setTextColor(Color.parseColor(if (item.select == true) "#E1251B" else "#333333"))
        name.isSelected = item.select == true
        holder.itemView.setOnClickListener { onGroupClick(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
