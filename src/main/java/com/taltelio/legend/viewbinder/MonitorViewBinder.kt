/*
 * Binds each VideoMonitorItem to a recycled list row: onCreateViewHolder inflates item_monitor and
 * onBindViewHolder hands the item to MonitorViewHolder.bindMonitor. The holder loads the item's
 * capture as a bitmap thumbnail, fills in the name and online state, and wires two click targets.
 * A row click picks a screen by monitorChannel, while the config icon appears only when
 * monitorChannel is 1. The holder keeps its last thumbnail target so that the next bind can cancel
 * it first.
 */
package com.taltelio.legend.viewbinder

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.taltelio.legend.R
import com.taltelio.legend.business.model.VideoMonitorItem
import com.taltelio.legend.common.extensions.setTextOrDefault
import com.taltelio.legend.common.view.AppleDialog
import com.taltelio.legend.extensions.setVisibleOrGone
import com.taltelio.legend.util.ActivityUtil

import kotlinx.android.synthetic.main.item_monitor.view.*

import me.drakeet.multitype.ItemViewBinder

class MonitorViewBinder : ItemViewBinder<VideoMonitorItem, MonitorViewBinder.MonitorViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MonitorViewHolder {
        val view = inflater.inflate(R.layout.item_monitor, parent, false)
        return MonitorViewHolder(view)
    }

    override fun onBindViewHolder(holder: MonitorViewHolder, item: VideoMonitorItem) {
        holder.bindMonitor(item)
    }

    class MonitorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The Glide target started by the most recent bindMonitor call; null until the first bind.
         */
        private var thumbnailTarget: SimpleTarget<Bitmap>? = null
        fun bindMonitor(item: VideoMonitorItem) {
            // A recycled holder may still have a load running for an earlier item, so it is
            // cancelled to stop that bitmap from landing on this row.
            thumbnailTarget?.let { Glide.clear(it) }
            thumbnailTarget = Glide.with(itemView.context)
                    .load(item.capture)
                    .asBitmap()
                    .into(object : SimpleTarget<Bitmap>() {
                        // On failure the shade is hidden and the play button shows the no-video
                        // icon, while the thumbnail background keeps whatever it held before.
                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                            super.onLoadFailed(e, errorDrawable)
                            itemView.shade.setVisibleOrGone(false)
                            itemView.playBtn.setImageResource(R.drawable.no_video_icon)
                        }

                        // The bitmap becomes the thumbnail's background rather than its image, and
                        // the shade and play icon are restored, undoing any earlier failure on
                        // this holder.
                        override fun onResourceReady(bitmap: Bitmap, anim: GlideAnimation<in Bitmap>?) {
                            val d = BitmapDrawable(itemView.resources, bitmap)
                            itemView.thumbnail.background = d
                            itemView.shade.setVisibleOrGone(true)
                            itemView.playBtn.setImageResource(R.drawable.video_monitor_play_big_icon)
                        }
                    })
            // A channel of 1 labels the row with deviceCode and any other value with customName,
            // both behind the same fixed prefix.
            itemView.customName.setTextOrDefault(if (item.monitorChannel != 1) "未分组&&" + item.customName
            else "未分组&&" + item.deviceCode)
            itemView.status.text = if (item.isOnline == 1) "已开启" else "未开启"
            // Only an isOnline of 1 counts as on; 0 or any other value gets the off text, color
            // and dot.
            itemView.status.setTextColor(Color.parseColor(if (item.isOnline == 1) "#00d486" else "#e1251b"))
            val drawable = ResourcesCompat.getDrawable(itemView.resources, if (item.isOnline == 1)
                R.drawable.green_dot_icon else
                R.drawable.red_dot_icon, null)
            drawable?.run {
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the dot is
                // sized to its minimum width and height.
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            itemView.status.setCompoundDrawables(drawable, null, null, null)
            itemView.ivCameraConfig.setOnClickListener {
                ActivityUtil.launchSetCamera(itemView.context, item)
            }
            itemView.ivCameraConfig.setVisibleOrGone(item.monitorChannel == 1)
            itemView.setOnClickListener {
                // Channel 0 opens the video monitor, gated by OS version; every other channel
                // value goes straight to the live camera screen.
                if (item.monitorChannel == 0) {
                    // Below API level 19, playback is not attempted; a dialog instead offers to
                    // dismiss (left button) or open the system settings (right button).
                    if (Build.VERSION.SDK_INT < 19) {
                        AppleDialog(itemView.context) { dialog, position ->
                            if (position == AppleDialog.ButtonPosition.LEFT) {
                                dialog.dismiss()
                            } else {
                                val intent = Intent(Settings.ACTION_SETTINGS)
                                ContextCompat.startActivity(itemView.context, intent, null)
                            }
                        }.also {
                            it.title = "系统版本带不动了"
                            it.content = "Android的系统版本过低，不支持播放视频，请前往设置更新版本哦~"
                            it.leftText = "朕知道了"
                            it.rightText = "前往设置"
                        }.show()

                    } else {
                        ActivityUtil.launchVideoMonitor(itemView.context, item)
                    }
                } else {
                    ActivityUtil.launchLiveCamera(itemView.context, item)
                }

            }
        }
    }
}
