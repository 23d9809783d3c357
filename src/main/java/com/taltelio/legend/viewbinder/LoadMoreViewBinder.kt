/*
 * Binds a load-more footer row, showing the item's tip text in the loading label.
 */
package com.taltelio.legend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.R
import com.taltelio.legend.entity.LoadMore
import me.drakeet.multitype.ItemViewBinder

class LoadMoreViewBinder : ItemViewBinder<LoadMore, LoadMoreViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: LoadMore) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(2131493227, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: LoadMore) {
            // The text is set on every bind, so a reused footer shows the tip of the current
            // LoadMore item; changing the text needs a new bind.
            itemView.findViewById<TextView>(R.id.loadingText).text = item.tip
        }
    }
}
