/*
 * Shows one media item (image or video) that the user is attaching to a new question, loaded from
 * its local path. The holder gets the binder's adapter so its click handlers can read and change
 * the whole list. The delete button removes the item from the adapter's list, reports it through
 * the callback, then redraws every row. Tapping an image opens the picture viewer over all image
 * items, and tapping a video opens the video player for that one path.
 */
package com.taltelio.legend.knowledge.viewbinder

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.taltelio.legend.business.model.CreateIssueMediaDTO
import com.taltelio.legend.business.model.MediaType
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.util.RouterUtil
import com.taltelio.legend.knowledge.R
import kotlinx.android.synthetic.main.create_question_media_item.view.*
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 创建问题ViewBinder
 */
class CreateQuestionMediaViewBinder(private val deleteCallback: (CreateIssueMediaDTO) -> Unit) : ItemViewBinder<CreateIssueMediaDTO, CreateQuestionMediaViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: CreateIssueMediaDTO) {
        // The adapter is handed down because deletion changes its item list and the image viewer
        // scans all of its items.
        holder.bindCreateIssueMedia(item, adapter, deleteCallback)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.create_question_media_item, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindCreateIssueMedia(item: CreateIssueMediaDTO, adapter: MultiTypeAdapter, deleteCallback: (CreateIssueMediaDTO) -> Unit) {
            if (item.mediaType == MediaType.IMG) {
                itemView.shade.setVisible(false)
                itemView.shadeImg.setVisible(false)
                Glide.with(itemView.context)
                        .load(item.localPath)
                        .into(itemView.imageView)
            } else if (item.mediaType == MediaType.VIDEO) {
                // Videos get the shade overlay and its icon, which sets them apart from images,
                // where both are hidden.
                itemView.shade.setVisible(true)
                itemView.shadeImg.setVisible(true)
                // The video path is loaded as a Bitmap into a SimpleTarget, and the frame is set
                // on the ImageView by hand rather than by loading straight into the view.
                Glide.with(itemView.context)
                        .load(item.localPath)
                        .asBitmap()
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                                itemView.imageView.setImageBitmap(resource)
                            }
                        })
            }
            itemView.deleteBtn.setOnClickListener {
                // This needs adapter.items to be a mutable list. remove() drops the first item
                // that equals this one. The item is removed before the callback runs, so the
                // callback sees the list without it. notifyDataSetChanged then rebinds every row.
                val list = adapter.items as MutableList
                list.remove(item)
                deleteCallback.invoke(item)
                adapter.notifyDataSetChanged()
            }

            itemView.setOnClickListener {
                if (item.mediaType == MediaType.IMG) {
                    // Collects the non-empty local paths of image items in adapter order. For
                    // example, with items [image a, video b, image c], tapping c gives imgUrls [a,
                    // c] and position 1. If two images share a path, the first index is used.
                    val imgUrls = arrayListOf<String>()
                    for (it in adapter.items) {
                        if (it is CreateIssueMediaDTO) {
                            if (it.mediaType == MediaType.IMG) {
                                if (!TextUtils.isEmpty(it.localPath)) {
                                    imgUrls.add(it.localPath!!)
                                }
                            }
                        }
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("imgUrls", imgUrls)
                    bundle.putInt("position", imgUrls.indexOf(item.localPath))
                    RouterUtil.navigate(
                            itemView.context,
                            bundle,
                            "/app/ViewPictureActivity"
                    );
                } else if (item.mediaType == MediaType.VIDEO) {
                    val bundle = Bundle()
                    // A video is opened alone, by its local path, with no list or position.
                    bundle.putString("videoUrl", item.localPath)
                    RouterUtil.navigate(
                            itemView.context,
                            bundle,
                            "/app/VideoPlayActivity"
                    );
                }
            }
        }
    }
}
