package com.taltelio.legend.components.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taltelio.legend.R
import com.taltelio.legend.business.model.CarBrandVO
import com.taltelio.legend.business.model.HotCarBrandBO
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The hot brands block at the top of the brand list: a grid of logos with names; a click hands
 * the brand to onClick.
 */
class HotCarBrandViewBinder(private val onClick: (CarBrandVO?) -> Unit) :
        ItemViewBinder<HotCarBrandBO, HotCarBrandViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.hot_car_brand_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: HotCarBrandBO) {
        val grid = holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        grid.layoutManager = GridLayoutManager(grid.context, 5)
        val adapter = MultiTypeAdapter(item.list ?: emptyList<CarBrandVO>())
        adapter.register(CarBrandVO::class.java, BrandBinder())
        grid.adapter = adapter
    }

    private inner class BrandBinder : ItemViewBinder<CarBrandVO, ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
                ViewHolder(inflater.inflate(R.layout.hot_car_brand_item, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, item: CarBrandVO) {
            val logo = holder.itemView.findViewById<ImageView>(R.id.imageView)
            Glide.with(logo.context).load(item.logo).into(logo)
            holder.itemView.findViewById<TextView>(R.id.textView).text = item.carName ?: ""
            holder.itemView.setOnClickListener { onClick(item) }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
