/*
 * Shows one summary row per ServiceAdvisorPerCollectVO in a multitype list: licence and count on
 * top, a yen-prefixed percentage in the centre and the model below, with a nested list under the
 * row that opens and closes on tap. onCreateViewHolder inflates the row layout. onBindViewHolder
 * passes each item and the constructor callback to the holder's initView. initView resets the row
 * to collapsed and installs the click listener, and filling the nested list is left to whoever
 * receives the callback.
 */
package com.taltelio.legend.module_user.viewbinder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.common.extensions.isVisible
import com.taltelio.legend.common.extensions.setTextOrEmpty
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.module_user.R
import com.taltelio.legend.module_user.model.ServiceAdvisorPerCollectVO
import kotlinx.android.synthetic.main.employee_percentage_collect_item.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * Called after every tap, whether the nested list just opened or closed, so the receiver has to
 * check the list's visibility itself.
 */
class ServiceAdvisorPerCollectViewBinder(private val onItemCallback: (RecyclerView, TextView, String?) -> Unit)
    : ItemViewBinder<ServiceAdvisorPerCollectVO, ServiceAdvisorPerCollectViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun initView(item: ServiceAdvisorPerCollectVO, onItemCallback: (RecyclerView, TextView, String?) -> Unit) {
            // A full-width space separates the licence from the count.
            itemView.topTextView.setTextOrEmpty("${item.carLicense}　${item.receiveCount}")
            itemView.centerTextView.setTextOrEmpty("\u00a5${item.receivePercentage}")
            itemView.bottomTextView.setTextOrEmpty(item.carModel)
            // A recycled holder starts collapsed, not in the state its previous item left.
            itemView.recyclerView.setVisible(false)
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
            // to its intrinsic minimum size first or the arrow would not show.
            val collapsedArrow = ContextCompat.getDrawable(itemView.context, R.drawable.grey_arrow_down)
            collapsedArrow?.setBounds(0, 0, collapsedArrow.minimumWidth, collapsedArrow.minimumHeight)
            itemView.centerTextView?.setCompoundDrawables(null, null, collapsedArrow, null)
            itemView.centerTextView?.setTextColor(Color.parseColor("#333333"))
            // The listener is replaced on each bind, so a recycled row reports its current item's
            // licence, not a previous one.
            itemView.setOnClickListener {
                itemView.recyclerView.setVisible(!itemView.recyclerView.isVisible())
                // Visibility is read after the flip, so an opened list gets the up arrow and the
                // highlight colour, and a closed one goes back to the down arrow and grey.
                val drawable = ContextCompat.getDrawable(itemView.context,
                        if (itemView.recyclerView.isVisible()) R.drawable.grey_arrow_up else R.drawable.grey_arrow_down)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                itemView.centerTextView?.setCompoundDrawables(null, null, drawable, null)
                itemView.centerTextView?.setTextColor(Color.parseColor(if (itemView.recyclerView.isVisible()) "#E63C46" else "#333333"))
                onItemCallback.invoke(itemView.recyclerView, itemView.centerTextView, item.carLicense)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ServiceAdvisorPerCollectVO) {
        holder.initView(item, onItemCallback)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.employee_percentage_collect_item, parent, false))
    }
}
