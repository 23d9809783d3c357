package com.taltelio.legend.module_user.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.extensions.isVisible
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.module_user.R
import com.taltelio.legend.module_user.model.RepairPerCollectVO
import com.taltelio.legend.module_user.model.RepairPerDetailVO
import com.taltelio.legend.module_user.model.SalePerCollectVO
import com.taltelio.legend.module_user.model.SalePerDetailVO
import com.taltelio.legend.module_user.model.ServiceAdvisorPerCollectVO
import com.taltelio.legend.module_user.model.ServiceAdvisorPerDetailVO
import com.taltelio.legend.module_user.presenter.EmployeePercentagePresenter
import com.taltelio.legend.module_user.viewbinder.RepairPerCollectViewBinder
import com.taltelio.legend.module_user.viewbinder.RepairPerDetailViewBinder
import com.taltelio.legend.module_user.viewbinder.SalePerCollectViewBinder
import com.taltelio.legend.module_user.viewbinder.SalePerDetailViewBinder
import com.taltelio.legend.module_user.viewbinder.ServiceAdvisorPerCollectViewBinder
import com.taltelio.legend.module_user.viewbinder.ServiceAdvisorPerDetailViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 员工提成：汇总列表（维修、配件、服务顾问），点开一行在其下展开该行的明细
 */
class EmployeePercentageActivity : BaseActivity<EmployeePercentagePresenter, BaseViewModel>(),
        EmployeePercentagePresenter.EmployeePercentageView {

    private val adapter = MultiTypeAdapter()
    /** 等待明细的展开行 */
    private var detailList: RecyclerView? = null

    override fun getLayoutId() = R.layout.employee_percentage_activity

    override fun initPresenter() = EmployeePercentagePresenter(this)

    override fun afterViews() {
        findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.employee_percentage_title)
        findViewById<ImageView>(R.id.toolbarLeftView).setOnClickListener { finish() }
        adapter.register(RepairPerCollectVO::class.java, RepairPerCollectViewBinder { list, _, id ->
            openDetail(list) { presenter?.loadDetail(id) }
        })
        adapter.register(SalePerCollectVO::class.java, SalePerCollectViewBinder { list, _, id ->
            openDetail(list) { presenter?.loadDetail(id) }
        })
        adapter.register(ServiceAdvisorPerCollectVO::class.java, ServiceAdvisorPerCollectViewBinder { list, _, license ->
            openDetail(list) { presenter?.loadDetail(null, license) }
        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    /** 行已展开时加载明细；收起时不加载 */
    private fun openDetail(list: RecyclerView, load: () -> Unit) {
        if (!list.isVisible()) {
            return
        }
        detailList = list
        load()
    }

    override fun showFilter(type: Int?, date: String?) {
        val names = resources.getStringArray(R.array.employee_percentage_types)
        val name = if (type != null && type in names.indices) names[type] else ""
        findViewById<TextView>(R.id.filterTextView).text = "$name  ${date ?: ""}"
    }

    override fun showCollectList(list: List<*>?) {
        adapter.items = Items(list ?: emptyList<Any>())
        adapter.notifyDataSetChanged()
        showMessage(null)
    }

    override fun showOrderList(list: List<*>?) {
        val target = detailList ?: return
        val detailAdapter = MultiTypeAdapter()
        detailAdapter.register(RepairPerDetailVO::class.java, RepairPerDetailViewBinder())
        detailAdapter.register(SalePerDetailVO::class.java, SalePerDetailViewBinder())
        detailAdapter.register(ServiceAdvisorPerDetailVO::class.java, ServiceAdvisorPerDetailViewBinder())
        detailAdapter.items = Items(list ?: emptyList<Any>())
        target.layoutManager = LinearLayoutManager(this)
        target.adapter = detailAdapter
        detailList = null
    }

    override fun showEmpty() {
        val target = detailList
        if (target != null) {
            // 明细为空：展开行下不显示条目
            target.adapter = MultiTypeAdapter()
            detailList = null
        } else {
            showMessage(getString(R.string.employee_percentage_empty))
        }
    }

    override fun showDetailEmpty() {
        detailList?.adapter = MultiTypeAdapter()
        detailList = null
    }

    override fun showInvalidType() {
        showMessage(getString(R.string.employee_percentage_empty))
    }

    override fun showCollectError() {
        showMessage(getString(R.string.employee_percentage_error))
    }

    override fun showDetailError() {
        detailList?.setVisible(false)
        detailList = null
    }

    /** 有消息时显示消息并隐藏列表，否则显示列表 */
    private fun showMessage(message: String?) {
        val messageView = findViewById<TextView>(R.id.emptyTextView)
        messageView.text = message ?: ""
        messageView.setVisible(message != null)
        findViewById<RecyclerView>(R.id.recyclerView).setVisible(message == null)
    }

    override fun showProgress() {
        JDProgress.show(this)
    }

    override fun dismissProgress() {
        JDProgress.dismiss(this)
    }
}
