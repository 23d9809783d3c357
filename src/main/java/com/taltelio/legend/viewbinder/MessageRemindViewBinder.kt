/*
 * Shows each message with its time, content and an unread dot. On tap it calls the listener and
 * then marks the message read on the model.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.R
import com.taltelio.legend.business.model.MessageVO
import com.taltelio.legend.extensions.setTextOrEmpty
import com.taltelio.legend.extensions.setVisibleOrGone
import me.drakeet.multitype.ItemViewBinder

class MessageRemindViewBinder(private val onItemClickListener: (MessageVO) -> Unit) :
        ItemViewBinder<MessageVO, MessageRemindViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: MessageVO) {
        holder.bind(item, onItemClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(2131493254, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: MessageVO, onItemClickListener: (MessageVO) -> Unit) {
            // Only isRead == 0 shows the dot; any other value, not just 1, hides it.
            itemView.findViewById<ImageView>(R.id.redPoint).setVisibleOrGone(item.isRead == 0)
            itemView.findViewById<TextView>(R.id.time).setTextOrEmpty(item.eventTimeStr)
            itemView.findViewById<TextView>(R.id.content).setTextOrEmpty(item.msgContent)
            // The listener runs before isRead becomes 1, so it sees the old value; nothing here
            // rebinds the row, so the dot stays until the list rebinds it.
            itemView.setOnClickListener {
                onItemClickListener(item)
                item.isRead = 1
            }
        }
    }
}
