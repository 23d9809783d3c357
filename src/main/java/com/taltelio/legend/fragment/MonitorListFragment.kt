/*
 * Shows video monitor items in a two-column grid and lets the user reload the list or add a
 * camera. A load is started through presenter?.loadMonitors() from the retry button, from a
 * pull-to-refresh, or from a String event "loadCameraList" on the default EventBus. The presenter
 * answers through showMonitors, showEmpty or showError, and each of these makes one of the
 * loading, failure and list views visible and hides the other two. The fragment stays registered
 * on the bus from onCreate until onDestroy, and the presenter is unregistered at that point too.
 */
package com.taltelio.legend.fragment

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taltelio.legend.R
import com.taltelio.legend.business.base.BaseFragment
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.model.VideoMonitorItem
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.components.view.SpaceItemDecoration
import com.taltelio.legend.extensions.setVisibleOrGone
import com.taltelio.legend.presenter.MonitorListPresenter
import com.taltelio.legend.util.ActivityUtil
import com.taltelio.legend.viewbinder.MonitorViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MonitorListFragment : BaseFragment<MonitorListPresenter, BaseViewModel>(), MonitorListPresenter.MonitorListView {


    override fun initPresenter(): MonitorListPresenter {
        return MonitorListPresenter(this)
    }

    override fun afterViews() {
        super.afterViews()
        // The retry button runs the same load again; if presenter is null, the click does nothing.
        layoutView?.findViewById<Button>(R.id.fail_retry)?.setOnClickListener { v -> presenter?.loadMonitors() }
        layoutView?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setColorSchemeResources(R.color.blue_dd, R.color.light_blue, R.color.blue_bd, R.color.blue_88)
        layoutView?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            // The pull spinner is cleared at once rather than when data arrives, so it never stays
            // up while loadMonitors runs.
            layoutView?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
            presenter?.loadMonitors()
        }

        // Must run before any items are set: MultiTypeAdapter picks MonitorViewBinder by the
        // item's class, and an item of an unregistered class cannot be bound.
        listAdapter.register(VideoMonitorItem::class.java, MonitorViewBinder())
        layoutView?.findViewById<RecyclerView>(com.kernal.smartvision.R.id.recyclerView)?.addItemDecoration(SpaceItemDecoration(11f))
        // With a span count of 2, items fill the grid two per row: items 0 and 1 share the first
        // row, and items 2 and 3 the second, with SpaceItemDecoration(11f) spacing the cells.
        layoutView?.findViewById<RecyclerView>(com.kernal.smartvision.R.id.recyclerView)?.layoutManager = GridLayoutManager(context, 2)
        layoutView?.findViewById<RecyclerView>(com.kernal.smartvision.R.id.recyclerView)?.adapter = listAdapter
        layoutView?.findViewById<Button>(R.id.button)?.setOnClickListener {
            ActivityUtil.launchAddCamera(activity)
        }


        initPresenter()
    }


    override fun showError() {
        layoutView?.findViewById<ConstraintLayout>(R.id.layout_loading)?.setVisibleOrGone(false)
        layoutView?.findViewById<LinearLayout>(R.id.loading_fail)?.setVisibleOrGone(true)
        layoutView?.findViewById<RecyclerView>(R.id.recyclerView)?.setVisibleOrGone(false)
    }

    override fun dismissProgress() {
        JDProgress.dismissProgress(activity)
    }

    override fun showEmpty() {
        layoutView?.findViewById<ConstraintLayout>(R.id.layout_loading)?.setVisibleOrGone(true)
        layoutView?.findViewById<LinearLayout>(R.id.loading_fail)?.setVisibleOrGone(false)
        layoutView?.findViewById<RecyclerView>(R.id.recyclerView)?.setVisibleOrGone(false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy, not onDestroyView, so events can still arrive after
        // the view is gone, when the layoutView lookups may find nothing.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }


    /**
     * Receives every String posted on the default bus, on the main thread. Only the exact text
     * "loadCameraList" triggers a reload; null or any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadCameraList(event: String?) {

        if (event != null && "loadCameraList" == event) {
            if (presenter != null) {
                presenter?.loadMonitors()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Runs after the bus is unregistered, so no later event can start a load on this
        // presenter.
        presenter?.unRegisterPresenter()
    }

    /**
     * Created lazily on first access in afterViews and then shared by showMonitors.
     */
    private val listAdapter by lazy { MultiTypeAdapter() }

    override fun showProgress() {
        JDProgress.showProgress(activity)
    }

    /**
     * A null list only changes visibility, so the grid is shown with its previous items. Otherwise
     * the old items are cleared and a new Items copy of list replaces them, then every cell is
     * redrawn; for example, 5 items give three rows of 2, 2 and 1.
     */
    override fun showMonitors(list: MutableList<VideoMonitorItem>?) {
        layoutView?.findViewById<ConstraintLayout>(R.id.layout_loading)?.setVisibleOrGone(false)
        layoutView?.findViewById<LinearLayout>(R.id.loading_fail)?.setVisibleOrGone(false)
        layoutView?.findViewById<RecyclerView>(R.id.recyclerView)?.setVisibleOrGone(true)
        list?.let {
            listAdapter.items.clear()
            val list1 = Items()
            list1.addAll(list)
            listAdapter.items = list1
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_monitor_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
