/*
 * Binds parts sales commission detail rows into the detail layout shared with repair details. Each
 * SalePerDetailVO fills all four texts: the plate, the part count, the amount and the bill time.
 */
package com.taltelio.legend.module_user.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.common.extensions.setTextOrEmpty
import com.taltelio.legend.module_user.R
import com.taltelio.legend.module_user.model.SalePerDetailVO
import kotlinx.android.synthetic.main.employee_percentage_detail_item.view.*
import me.drakeet.multitype.ItemViewBinder

class SalePerDetailViewBinder: ItemViewBinder<SalePerDetailVO, SalePerDetailViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.employee_percentage_detail_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SalePerDetailVO) {
        holder.bindView(item)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindView(item: SalePerDetailVO) {
            itemView.leftTopTextView.setTextOrEmpty(item.carLicense)
            // Unlike the repair detail row, the lower left text here holds the part count.
            itemView.leftBottomTextView.setTextOrEmpty(item.partsCount)
            // A partsPercentage of 5 displays as "¥5".
            itemView.rightTopTextView.setTextOrEmpty("¥${item.partsPercentage}")
            itemView.rightBottomTextView.setTextOrEmpty(item.confirmBillTime)

        }
    }
}
