package com.taltelio.legend.components.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taltelio.legend.R
import me.drakeet.multitype.ItemViewBinder

/**
 * An image url shown in the `image` view of the given layout; a click hands the url to onClick.
 */
class ImageViewBinder(private val layoutRes: Int, private val onClick: ((String) -> Unit)?) :
        ItemViewBinder<String, ImageViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        val imageView = holder.itemView.findViewById<ImageView>(R.id.image)
        Glide.with(imageView.context).load(item).centerCrop().into(imageView)
        holder.itemView.setOnClickListener { onClick?.invoke(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
