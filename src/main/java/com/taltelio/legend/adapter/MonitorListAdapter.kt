/*
 * Shows video monitor history entries as rows with a time range, a duration and a checkbox, and
 * highlights checked entries. The base adapter holds dataList and drives onCreateItemViewHolder
 * and onBindItemViewHolder, and binding is passed to ViewHolder.bind, which reads only the item's
 * fields. Callers change the highlight by updating isChecked on an item and refreshing the
 * adapter.
 */
package com.taltelio.legend.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.R
import com.taltelio.legend.business.model.VideoMonitorItemHistoryItem
import com.taltelio.legend.extensions.setTextColorValue
import com.taltelio.legend.extensions.setTextOrEmpty
import com.taltelio.legend.extensions.setVisibleOrGone
import kotlinx.android.synthetic.main.view_monitor_video_list_item.view.*

class MonitorListAdapter : BaseRecyclerListAdapter<VideoMonitorItemHistoryItem, MonitorListAdapter.ViewHolder>() {

    override fun onBindItemViewHolder(holder: ViewHolder?, position: Int) {
        val data = dataList[position] as VideoMonitorItemHistoryItem
        // A null holder is skipped by the safe call.
        holder?.bind(data, dataList)
    }

    override fun onCreateItemViewHolder(group: ViewGroup?): ViewHolder {
        val view = LayoutInflater.from(group?.context).inflate(R.layout.view_monitor_video_list_item, group, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: VideoMonitorItemHistoryItem, list: List<*>) {
            // Texts and colours are set on every bind, so a recycled row never shows another
            // item's state; startTime "10:00" and endTime "10:30" give "10:00-10:30".
            itemView.timeArea.setTextOrEmpty(item.startTime + "-" + item.endTime)
            itemView.duration.setTextOrEmpty("时长：" + item.totalTime)
            // isChecked drives the checkbox, the playing indicator and both text colours together.
            itemView.checkBox.isChecked = item.isChecked
            itemView.playing.setVisibleOrGone(item.isChecked)
            itemView.timeArea.setTextColorValue(if (item.isChecked) Color.parseColor("#E1251B") else Color.parseColor("#666666"))
            itemView.duration.setTextColorValue(if (item.isChecked) Color.parseColor("#E1251B") else Color.parseColor("#666666"))
        }
    }
}
