package com.taltelio.legend.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taltelio.legend.R
import com.taltelio.legend.base.BaseFragment
import com.taltelio.legend.entity.LoadMore
import com.taltelio.legend.entity.TechnicianJoint
import com.taltelio.legend.presenter.TechnicianJointPresenter
import com.taltelio.legend.util.ActivityUtil
import com.taltelio.legend.viewbinder.LoadMoreViewBinder
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * One page of JointFragment: the technician's unfinished ('U') or finished ('C') jobs, as its
 * "type" argument says (TechnicianJointPresenter reads it). The next page is asked for when the
 * load-more row at the end comes into sight; a job opens its work order.
 */
class TechnicianJointFragment : BaseFragment<TechnicianJointPresenter>(), TechnicianJointPresenter.TechnicianJointView {

    private val items = Items()
    private val listAdapter = MultiTypeAdapter(items)
    private val loadMore = LoadMore()
    /** The last page shown, and the page asked for while a request runs (0: none running). */
    private var pageNo = 0
    private var loadingPage = 0

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingEmptyLayout: RelativeLayout
    private lateinit var loadingFailLayout: LinearLayout

    override fun initPresenter() = TechnicianJointPresenter(this)

    override fun getLayoutId() = R.layout.fragment_technician_joint

    override fun initView() {
        val root = requireView()
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
        recyclerView = root.findViewById(R.id.recyclerView)
        loadingEmptyLayout = root.findViewById(R.id.layout_loading)
        loadingFailLayout = root.findViewById(R.id.loading_fail)
        root.findViewById<Button>(R.id.fail_retry).setOnClickListener { load(1) }
        swipeRefreshLayout.setOnRefreshListener { load(1) }

        listAdapter.register(TechnicianJoint::class.java, TechnicianJointViewBinder())
        listAdapter.register(LoadMore::class.java, LoadMoreViewBinder())
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = listAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val last = (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (loadingPage == 0 && last >= 0 && items[last] === loadMore) {
                    load(pageNo + 1)
                }
            }
        })
        // The presenter asks for the first page right after this.
        loadingPage = 1
    }

    private fun load(page: Int) {
        loadingPage = page
        mPresenter.loadTechnicians(page)
    }

    override fun showTechnicians(technicians: MutableList<TechnicianJoint>?) {
        swipeRefreshLayout.isRefreshing = false
        loadingFailLayout.visibility = View.GONE
        loadingEmptyLayout.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        if (loadingPage <= 1) {
            items.clear()
        }
        items.remove(loadMore)
        pageNo = loadingPage
        loadingPage = 0
        // An empty page is the end of the list; after a full one the load-more row asks for more.
        if (!technicians.isNullOrEmpty()) {
            items.addAll(technicians)
            items.add(loadMore)
        }
        listAdapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
        swipeRefreshLayout.isRefreshing = false
        loadingPage = 0
        items.clear()
        listAdapter.notifyDataSetChanged()
        loadingFailLayout.visibility = View.GONE
        loadingEmptyLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    override fun showLoadError() {
        swipeRefreshLayout.isRefreshing = false
        // A failed first page shows the retry view; a later page is asked for again on scrolling.
        if (loadingPage <= 1) {
            loadingFailLayout.visibility = View.VISIBLE
            loadingEmptyLayout.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }
        loadingPage = 0
    }

    override fun showProgress() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun dismiss() {
    }

    /** A job row: plate, car and time; a tap opens the job's work order. */
    class TechnicianJointViewBinder : ItemViewBinder<TechnicianJoint, TechnicianJointViewBinder.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.item_technician_joint, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, item: TechnicianJoint) {
            holder.itemView.findViewById<TextView>(R.id.joint_car_license).text = item.carLicense
            holder.itemView.findViewById<TextView>(R.id.joint_car_info).text = item.carInfo
            holder.itemView.findViewById<TextView>(R.id.joint_time).text = item.timeStr
            holder.itemView.setOnClickListener {
                ActivityUtil.launchWorkOrderDetailsFromJoint(it.context, item.id)
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
