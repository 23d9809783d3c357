/*
 * Renders one row per JointWorker in a phone bottom sheet and reports the tapped worker's mobile
 * number to the listener passed to the constructor. The binder holds that listener and hands it to
 * each holder on every bind, so all rows share one callback.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltelio.legend.R
import com.taltelio.legend.entity.JointWorker
import com.taltelio.legend.extensions.setTextOrEmpty

import kotlinx.android.synthetic.main.item_phone_bottom_sheet.view.*

import me.drakeet.multitype.ItemViewBinder

class PhoneBottomSheetViewBinder(private val onItemSelectedListener: (String) -> Unit) :
        ItemViewBinder<JointWorker, PhoneBottomSheetViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_phone_bottom_sheet, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: JointWorker) {
        holder.bindJointWorkerPhone(item, onItemSelectedListener)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindJointWorkerPhone(item: JointWorker, onItemSelectedListener: (String) -> Unit) {
            // Name and mobile are shown together on one line, separated by a single space.
            itemView.jointWorker.setTextOrEmpty(item.name + " " + item.mobile)
            itemView.setOnClickListener {
                // A null mobile is passed on as an empty string, so the listener always receives a
                // non-null value.
                onItemSelectedListener(item.mobile ?: "")
            }
        }
    }

}
