package com.taltelio.legend.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to its last row, no load is running and the
 * last row is the load-more row.
 */
class OnLoadMoreListener(private val isLoading: () -> Boolean,
                         private val lastIsLoadMore: () -> Boolean,
                         private val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() == itemCount - 1
                && !isLoading() && lastIsLoadMore()) {
            onLoadMore()
        }
    }
}
