/*
 * Shows a paged, pull-to-refresh list of shop order items with a trailing load-more row, filled by
 * ArchivesSituationPresenter. initView registers the item binders and wires the scroll listener,
 * swipe refresh and retry button, then starts the first load. refresh resets page to 1, while
 * scrolling to the end increments page and sets loading. The presenter answers through
 * showOrderList or showError. Both clear loading and the spinner and switch between the list,
 * empty and error layouts. The value of page decides whether results replace the items or are
 * appended to them.
 */
package com.taltelio.legend.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taltelio.legend.R
import com.taltelio.legend.base.BaseFragment
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.entity.ShopOrderItem
import com.taltelio.legend.libraries.net.entity.ContentResult
import com.taltelio.legend.presenter.ArchivesSituationPresenter
import com.taltelio.legend.view.DividerItemDecoration
import com.taltelio.legend.view.OnLoadMoreListener
import com.taltelio.legend.viewbinder.ArchivesSituationViewBinder
import com.taltelio.legend.viewbinder.LoadMoreViewBinder

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class ArchivesSituationFragment : BaseFragment<ArchivesSituationPresenter>(), ArchivesSituationPresenter.ArchivesSituationView {
    /**
     * Page sent with the next request. At 1, results replace the list; above 1, they are appended.
     */
    var page = 1

    /**
     * Set just before a next-page request and cleared in showOrderList and showError. The current
     * value is handed to OnLoadMoreListener through its first lambda.
     */
    private var loading = false
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var errorLayout: LinearLayout? = null
    private var emptyLayout: RelativeLayout? = null
    private var retryButton: Button? = null
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_archives

    override fun initView() {
        adapter.run {
            register(ShopOrderItem::class.java, ArchivesSituationViewBinder())
            register(com.taltelio.legend.entity.LoadMore::class.java, LoadMoreViewBinder())
        }
        recyclerView = mView?.findViewById(R.id.recyclerView)
        errorLayout = mView?.findViewById(R.id.errorLayout)
        emptyLayout = mView?.findViewById(R.id.emptyLayout)
        swipeRefreshLayout = mView?.findViewById(R.id.swipeRefreshLayout)
        retryButton = mView?.findViewById(R.id.error_retry_button)
        recyclerView?.apply {
            adapter = this@ArchivesSituationFragment.adapter
            layoutManager = LinearLayoutManager(thisActivity)
            addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(thisActivity, R.drawable.general_divider_shape_with_padding), 1))
            // The second lambda is true only while the last row is a LoadMore item, which
            // showOrderList adds only when more results remain. The third lambda asks for the next
            // page.
            addOnScrollListener(OnLoadMoreListener({ loading }, {
                // 最后一项是否为加载更多
                this@ArchivesSituationFragment.adapter.run { itemCount > 0 && typePool.getItemViewBinder(getItemViewType(itemCount - 1)) is LoadMoreViewBinder }
            }, {
                page++
                loading = true
                mPresenter.loadArchives(page)
            }))
        }
        swipeRefreshLayout?.setColorSchemeResources(R.color.mainColor, R.color.order_delivery1, R.color.order_delivery2, R.color.order_delivery3)
        swipeRefreshLayout?.setOnRefreshListener { refresh() }
        retryButton?.setOnClickListener {
            if (swipeRefreshLayout != null) swipeRefreshLayout?.isRefreshing = true
            refresh()
        }
        refresh()
    }

    override fun initPresenter(): ArchivesSituationPresenter {
        return ArchivesSituationPresenter(this)
    }

    override fun showProgress() {
        JDProgress.showProgress(thisActivity)
    }

    override fun dismiss() {
        JDProgress.dismissProgress(thisActivity)
    }

    /**
     * Sets page back to 1 so that the next showOrderList clears the items instead of appending to
     * them.
     */
    private fun refresh() {
        swipeRefreshLayout?.isRefreshing = true
        page = 1
        mPresenter.loadArchives(page)
    }

    override fun showOrderList(result: ContentResult<List<ShopOrderItem>>?) {
        loading = false
        recyclerView?.visibility = View.VISIBLE
        errorLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.GONE
        swipeRefreshLayout?.isRefreshing = false
        if (page == 1) {
            adapter.items.clear()
        } else {
            // 移除末尾的加载更多项
            adapter.run { if (itemCount > 0 && typePool.getItemViewBinder(getItemViewType(itemCount - 1)) is LoadMoreViewBinder) items.removeAt(itemCount - 1) }
        }
        // Copies the current items into a new Items list, which is assigned back to the adapter
        // below.
        val items = Items(adapter.items)
        val list = result?.content
        // An empty first page switches to the empty layout after the list was made visible above.
        // An empty later page leaves the loaded items as they are.
        if (result?.content?.isEmpty() == true && page == 1) {
            showEmptyState()
        }
        if (list != null) {
            items.addAll(list)
            // For example, totalNum 45 with 20 returned items appends a LoadMore row. totalNum 20
            // with 20 items appends none.
            if (list.isNotEmpty() && result!!.totalNum > list.size) {
                items.add(com.taltelio.legend.entity.LoadMore())
            }
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun showEmptyState() {
        recyclerView?.visibility = View.GONE
        errorLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
    }

    /**
     * Hides the list on any failure, including a failed later page, so already loaded items stay
     * hidden until a refresh succeeds.
     */
    override fun showError() {
        loading = false
        swipeRefreshLayout?.isRefreshing = false
        recyclerView?.visibility = View.GONE
        errorLayout?.visibility = View.VISIBLE
        emptyLayout?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
