/*
 * Binds repair commission detail rows into the shared detail row layout. Each RepairPerDetailVO
 * fills one row with the plate, the amount and the bill time. onBindViewHolder simply forwards the
 * item to ViewHolder.bindView.
 */
package com.taltelio.legend.module_user.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.common.extensions.setTextOrEmpty
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.module_user.R
import com.taltelio.legend.module_user.model.RepairPerDetailVO
import kotlinx.android.synthetic.main.employee_percentage_detail_item.view.*
import me.drakeet.multitype.ItemViewBinder

 class RepairPerDetailViewBinder : ItemViewBinder<RepairPerDetailVO, RepairPerDetailViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.employee_percentage_detail_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RepairPerDetailVO) {
        holder.bindView(item)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindView(item: RepairPerDetailVO){
            itemView.leftTopTextView.setTextOrEmpty(item.carLicense)
            // This row type has no count, so the lower left text is hidden. The amount is shown on
            // the right with a yuan prefix, for example 8 as "¥8".
            itemView.leftBottomTextView.setVisible(false)
            itemView.rightTopTextView.setTextOrEmpty("¥${item.fixUpPercentage}")
            itemView.rightBottomTextView.setTextOrEmpty(item.confirmBillTime)
        }
    }
}
