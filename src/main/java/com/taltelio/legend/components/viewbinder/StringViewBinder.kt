package com.taltelio.legend.components.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.R
import me.drakeet.multitype.ItemViewBinder

/**
 * A string row inflated from the given layout (its text view `textView` shows the string); a click
 * hands the string to onClick.
 */
class StringViewBinder(private val layoutRes: Int, private val onClick: ((String) -> Unit)? = null) :
        ItemViewBinder<String, StringViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.textView).text = item
        holder.itemView.setOnClickListener { onClick?.invoke(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
