package com.taltelio.legend.module_user.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.common.extensions.setTextOrEmpty
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.module_user.R
import com.taltelio.legend.module_user.model.ServiceAdvisorPerDetailVO
import kotlinx.android.synthetic.main.employee_percentage_detail_item.view.*
import me.drakeet.multitype.ItemViewBinder

class ServiceAdvisorPerDetailViewBinder
    : ItemViewBinder<ServiceAdvisorPerDetailVO, ServiceAdvisorPerDetailViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ServiceAdvisorPerDetailVO) {
            itemView.leftTopTextView.setTextOrEmpty(item.reportDate)
            itemView.leftBottomTextView.setTextOrEmpty(item.allItems)
            itemView.rightTopTextView.setTextOrEmpty("\u00a5${item.receivePercentage}")
            // This row type never fills the bottom-right field of the layout, so it is hidden on
            // every bind.
            itemView.rightBottomTextView.setVisible(false)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ServiceAdvisorPerDetailVO) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.employee_percentage_detail_item, parent, false))
    }
}
