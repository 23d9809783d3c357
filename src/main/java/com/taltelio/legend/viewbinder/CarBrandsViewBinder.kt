package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taltelio.legend.R
import com.taltelio.legend.business.model.VinInfoNew
import me.drakeet.multitype.ItemViewBinder

/**
 * The brands a VIN may belong to: logo and brand name; a tap picks the brand.
 */
class CarBrandsViewBinder(private val itemSelectedListener: (VinInfoNew) -> Unit) : ItemViewBinder<VinInfoNew, CarBrandsViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.car_brand_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: VinInfoNew) {
        val logo = holder.itemView.findViewById<ImageView>(R.id.imageView)
        Glide.with(logo.context).load(item.logoUrl).into(logo)
        holder.itemView.findViewById<TextView>(R.id.textView).text = item.brand ?: ""
        holder.itemView.setOnClickListener { itemSelectedListener(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
