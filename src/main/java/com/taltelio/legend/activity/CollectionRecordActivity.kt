/*
 * Shows a collection record screen that reloads through the presenter's loadRecord on
 * pull-to-refresh and on the retry button. Its callbacks switch between the list, the empty layout
 * and the error layout. The list holds the record as a header followed by its history entries, and
 * each type is drawn by its own registered binder.
 */
package com.taltelio.legend.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltelio.legend.R
import com.taltelio.legend.base.BaseActivity
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.entity.CollectionRecord
import com.taltelio.legend.entity.CollectionRecordItem
import com.taltelio.legend.presenter.CollectionRecordPresenter
import com.taltelio.legend.viewbinder.CollectionRecordHeaderViewBinder
import com.taltelio.legend.viewbinder.CollectionRecordItemViewBinder
import kotlinx.android.synthetic.main.activity_collection_record.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class CollectionRecordActivity : BaseActivity<CollectionRecordPresenter>(), CollectionRecordPresenter.CollectionRecordView {
    override fun initPresenter(): CollectionRecordPresenter {
        return CollectionRecordPresenter(this)
    }

    private val adapter by lazy { MultiTypeAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_collection_record
    }

    override fun initView() {
        initActionBar("收款记录")
        showLeftBtn()
        swipeRefreshLayout.setColorSchemeResources(2131099764, 2131099765, 2131099766, 2131099767)
        // Both refresh paths reload the same record, and each result callback stops the refresh
        // spinner.
        swipeRefreshLayout.setOnRefreshListener { mPresenter.loadRecord() }

        loading_fail_retry.setOnClickListener {
            mPresenter.loadRecord()

        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.register(CollectionRecord::class.java, CollectionRecordHeaderViewBinder())
        adapter.register(CollectionRecordItem::class.java, CollectionRecordItemViewBinder())
        recyclerView.adapter = adapter
    }

    override fun showRecord(item: CollectionRecord) {
        swipeRefreshLayout.isRefreshing = false
        loading_fail_layout.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        loading_empty_layout.visibility = View.GONE
        // The current items are copied and then cleared, so the adapter keeps its old list until
        // the swap below. The record always goes first as the header.
        val items = Items(adapter.items)
        items.clear()
        items.add(item)

        val historyFlowVOList = item.historyFlowVOList
        // A null history shows the empty layout, which hides the list made visible above, though
        // the adapter still receives the header. An empty but non-null history keeps the list
        // visible with only the header.
        if (historyFlowVOList != null) {
            items.addAll(historyFlowVOList)
        } else {
            showEmptyState()
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun showEmptyState() {
        swipeRefreshLayout.isRefreshing = false
        loading_fail_layout.visibility = View.GONE
        loading_empty_layout.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    /**
     * The retry button inside loading_fail_layout reloads through loadRecord, which brings back
     * the list or empty state on its next result.
     */
    override fun showError() {
        swipeRefreshLayout.isRefreshing = false
        loading_fail_layout.visibility = View.VISIBLE
        loading_empty_layout.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    override fun dismiss() {
        JDProgress.hide(thisActivity)
    }

    override fun showProgress() {
        JDProgress.show(thisActivity)
    }
}
