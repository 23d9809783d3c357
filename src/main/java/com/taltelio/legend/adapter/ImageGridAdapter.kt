/*
 * Binds a list of ImageGridBean entries to grid cells and forwards taps to an optional
 * OnClickImageGridItem. Each cell shows a photo, an optional remove icon and an optional caption.
 * The base adapter holds dataList and calls onCreateItemViewHolder and onBindItemViewHolder; this
 * class only inflates the cell layout and fills it. An entry with an empty imageUrl is drawn as
 * the add_square image with no remove icon, and a photo tap on it still reaches onPhotoClick when
 * enableClick is set.
 */
package com.taltelio.legend.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taltelio.legend.R
import com.taltelio.legend.entity.ImageGridBean
import com.taltelio.legend.extensions.setTextOrEmpty
import com.taltelio.legend.extensions.setVisibleOrGone
import kotlinx.android.synthetic.main.item_image_grid.view.*

class ImageGridAdapter(clickListener: OnClickImageGridItem?) :
        BaseRecyclerListAdapter<ImageGridBean, ImageGridAdapter.ViewHolder>() {

    override fun onCreateItemViewHolder(viewGroup: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_image_grid, viewGroup, false)
        return ViewHolder(view)
    }

    // Null is allowed; taps then still pass their enable checks but reach no one.
    private val listener: OnClickImageGridItem?

    init {
        listener = clickListener
    }

    override fun onBindItemViewHolder(viewHolder: ViewHolder, position: Int) {
        val bean = dataList[position]

        // TextUtils.isEmpty treats null and "" alike, so either one shows the add image.
        if (TextUtils.isEmpty(bean.imageUrl)) {
            viewHolder.itemView.ivPhoto.setImageResource(R.mipmap.add_square)
            viewHolder.itemView.ivRemove.setVisibleOrGone(false)
        } else {
            // Glide also shows add_square while loading and on failure, so a broken URL looks like
            // the add image but still shows the remove icon when enableRemove is true.
            Glide.with(viewHolder.itemView.context)
                    .load(bean.imageUrl)
                    .placeholder(R.mipmap.add_square)
                    .error(R.mipmap.add_square)
                    .centerCrop()
                    .into(viewHolder.itemView.ivPhoto)
            viewHolder.itemView.ivRemove.setVisibleOrGone(bean.enableRemove)
        }

        // Both branches set visibility explicitly so a recycled cell never keeps the previous
        // item's caption state.
        if (TextUtils.isEmpty(bean.imageDesc)) {
            viewHolder.itemView.tvDesc.setVisibleOrGone(false)
        } else {
            viewHolder.itemView.tvDesc.setVisibleOrGone(true)

            viewHolder.itemView.tvDesc.setTextOrEmpty(bean.imageDesc)
        }

        // The enable flags are read at tap time from the bean bound here, so a disabled entry
        // swallows the tap instead of calling the listener.
        viewHolder.itemView.ivRemove.setOnClickListener {
            if (!bean.enableRemove) {
                return@setOnClickListener
            }
            listener?.onRemoveClick(position)
        }

        viewHolder.itemView.ivPhoto.setOnClickListener {
            if (!bean.enableClick) {
                return@setOnClickListener
            }
            listener?.onPhotoClick(position)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Callbacks receive the position captured at bind time, an index into dataList.
    interface OnClickImageGridItem {
        fun onRemoveClick(position: Int)
        fun onPhotoClick(position: Int)
    }
}
