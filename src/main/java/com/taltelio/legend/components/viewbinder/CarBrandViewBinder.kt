package com.taltelio.legend.components.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taltelio.legend.R
import com.taltelio.legend.business.model.CarTypeVO
import me.drakeet.multitype.ItemViewBinder

/**
 * A brand row of the brand list: logo and brand name; a click hands the brand to onClick.
 */
class CarBrandViewBinder(private val onClick: (CarTypeVO?) -> Unit) : ItemViewBinder<CarTypeVO, CarBrandViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.car_brand_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: CarTypeVO) {
        val logo = holder.itemView.findViewById<ImageView>(R.id.imageView)
        Glide.with(logo.context).load(item.logoUrl).into(logo)
        holder.itemView.findViewById<TextView>(R.id.textView).text = item.carBrand ?: ""
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
