/*
 * Lists PhoneBook entries in a vertical list with pull-to-refresh and a retry button, and both
 * call mPresenter.loadPhoneBook(). The presenter answers through showPhoneBooks, showEmpty or
 * showError. Each of these stops any refresh spinner and makes one of the list, empty and failure
 * layouts visible. The views are looked up in mView lazily, so they are first found when initView
 * wires them.
 */
package com.taltelio.legend.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taltelio.legend.R
import com.taltelio.legend.base.BaseFragment
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.entity.PhoneBook
import com.taltelio.legend.presenter.PhoneBookPresenter
import com.taltelio.legend.viewbinder.PhoneBookViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PhoneBookFragment : BaseFragment<PhoneBookPresenter>(),PhoneBookPresenter.PhoneBookView {

    /**
     * Each lazy view is looked up once in mView and then kept. These may only be read once mView
     * holds the inflated layout.
     */
    private val swipeRefreshLayout by lazy { mView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) }
    private val recyclerView by lazy { mView.findViewById<RecyclerView>(com.kernal.smartvision.R.id.recyclerView) }
    private val loadingEmptyLayout by lazy { mView.findViewById<RelativeLayout>(R.id.layout_loading) }
    private val loadingFailLayout by lazy { mView.findViewById<LinearLayout>(R.id.loading_fail) }

    private val loadingFailRetry by lazy { mView.findViewById<Button>(R.id.fail_retry) }

    override fun initPresenter(): PhoneBookPresenter {
        return PhoneBookPresenter(this)
    }

    override fun showError() {
        swipeRefreshLayout.isRefreshing = false
        loadingFailLayout.visibility = View.VISIBLE
        loadingEmptyLayout.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    override fun dismiss() {
        JDProgress.dismissProgress(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_phone_book
    }

    private val listAdapter by lazy { MultiTypeAdapter() }

    /**
     * Replaces all items with a new Items copy of list. An empty list still shows the list view
     * with no rows, because only showEmpty shows the empty layout.
     */
    override fun showPhoneBooks(list: List<PhoneBook>) {
        swipeRefreshLayout.isRefreshing = false
        loadingFailLayout.visibility = View.GONE
        loadingEmptyLayout.visibility =  View.GONE
        recyclerView.visibility = View.VISIBLE

        val list1 = Items()
        list1.addAll(list)
        listAdapter.items = list1
        listAdapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
        swipeRefreshLayout.isRefreshing = false
        loadingFailLayout.visibility = View.GONE
        loadingEmptyLayout.visibility =  View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.blue_dd, R.color.light_blue, R.color.blue_bd, R.color.blue_88)
        // The pull spinner is not cleared here. It stays on until showPhoneBooks, showEmpty or
        // showError sets isRefreshing to false.
        swipeRefreshLayout.setOnRefreshListener { mPresenter.loadPhoneBook() } //触发刷新监听

        // Registered before any items are set, so each PhoneBook item can be bound by
        // PhoneBookViewBinder.
        listAdapter.register(PhoneBook::class.java, PhoneBookViewBinder())
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = listAdapter

        //点击重试按钮
        loadingFailRetry.setOnClickListener {
            mPresenter.loadPhoneBook()
        }
    }

    /**
     * Paired with dismiss: both pass the hosting activity to JDProgress, so the progress display
     * belongs to that activity rather than to this fragment's view.
     */
    override fun showProgress() {
        JDProgress.showProgress(activity)
    }
}
