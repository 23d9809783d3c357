/*
 * Shows a small thumbnail for one media item of a quiz, using its remote ossUrl. Images load
 * through Glide with a small default drawable as placeholder and error image. Videos always show a
 * fixed video drawable and load no frame. Tapping opens the picture viewer over every image item
 * in the same adapter, or the video player for this item's URL.
 */
package com.taltelio.legend.knowledge.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taltelio.legend.business.model.MediaType
import com.taltelio.legend.business.model.MyQuizIssueMediaBO
import com.taltelio.legend.common.util.RouterUtil
import com.taltelio.legend.components.R
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class MyQuizThumbnailViewBinder : ItemViewBinder<MyQuizIssueMediaBO, MyQuizThumbnailViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, media: MyQuizIssueMediaBO) {
        holder.bindMedia(media, adapter)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.thumbnail, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindMedia(media: MyQuizIssueMediaBO, adapter: MultiTypeAdapter) {
            // The view is found by id from the components module's thumbnail layout rather than
            // through synthetic view properties.
            val view = itemView.findViewById<ImageView>(R.id.thumbnail);
            view.setOnClickListener {
                if (media.mediaType == MediaType.IMG) {
                    // Only image items with a non-empty ossUrl are gathered, in adapter order. For
                    // example, with items [image x, video y, image z], tapping z sends [x, z] and
                    // position 1.
                    val imgUrls = arrayListOf<String>()
                    for (it in adapter.items) {
                        if (it is MyQuizIssueMediaBO) {
                            if (it.mediaType == MediaType.IMG) {
                                if (!it.ossUrl.isNullOrEmpty()) {
                                    imgUrls.add(it.ossUrl!!)
                                }
                            }
                        }
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("imgUrls", imgUrls)
                    // If this item's own ossUrl was empty, it was skipped above, so indexOf
                    // returns -1.
                    bundle.putInt("position", imgUrls.indexOf(media.ossUrl))
                    RouterUtil.navigate(
                            itemView.context,
                            bundle,
                            "/app/ViewPictureActivity"
                    );
                } else if (media.mediaType == MediaType.VIDEO) {
                    val bundle = Bundle()
                    bundle.putString("videoUrl", media.ossUrl)
                    RouterUtil.navigate(
                            itemView.context,
                            bundle,
                            "/app/VideoPlayActivity"
                    );
                }
            }
            // The click listener is set before loading, so items of other media types still get
            // it, but nothing is loaded into their view.
            if (media.mediaType == MediaType.IMG) {
                Glide.with(itemView.context)
                        .load(media.ossUrl)
                        .placeholder(R.drawable.default_img_small)
                        .error(R.drawable.default_img_small)
                        .into(view)
            } else if (media.mediaType == MediaType.VIDEO) {
                view.setImageResource(R.drawable.default_video_small)
            }
        }
    }
}
