/*
 * Drives a screen that shows employee percentage summaries and per-order details fetched through
 * UserApi. start copies dateType, date, id and type from the intent extras into private fields. It
 * stops with showInvalidType when type is missing or -1; otherwise it shows the filter and calls
 * loadCollect. loadCollect and the public loadDetail both send those stored fields with a progress
 * dialog, pick the list matching type 0, 1 or 2 from the response, and hand it to the view or
 * report empty or error. loadDetail therefore relies on start having filled the fields first.
 */
package com.taltelio.legend.module_user.presenter

import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.module_user.UserApi
import com.taltelio.legend.module_user.model.EmployeePercentageCollectVO
import com.taltelio.legend.module_user.model.EmployeePercentageDetailVO

class EmployeePercentagePresenter(view: EmployeePercentageView) :
    BasePresenter<EmployeePercentagePresenter.EmployeePercentageView>(view) {

    /**
     * Query parameters filled once by start and reused unchanged by every collect and detail
     * request.
     */
    private var dateType: Int? = null
    private var date: String? = null
    private var recordId: Long? = null
    /**
     * Values 0, 1 and 2 choose which list is read from each response; any other value that passes
     * start makes both onResponse handlers call nothing on the view.
     */
    private var type: Int? = null

    /**
     * Fetches the summary for the stored filters; the response is routed to the view according to
     * type.
     */
    private fun loadCollect() {
        Net.createService(UserApi::class.java)
            .employeePercentageCollect(
                dateType, date, recordId, type
            )
            .compose(initProgressDialogObservable())
            .subscribe(object : TQSubscriber<EmployeePercentageCollectVO>() {
                override fun onFailure(errorType: ErrorType?) {
                    // super.onFailure runs first so TQSubscriber's own failure handling still
                    // happens before the view-specific error.
                    super.onFailure(errorType)
                    view.showCollectError()
                }

                override fun onResponse(result: Result<EmployeePercentageCollectVO>?) {
                    val data = result?.data
                    if (data == null) {
                        view.showEmpty()
                    } else {
                        // For example, type 1 with an empty or null salePerInfoVOList calls
                        // showEmpty, while a non-empty one goes to showCollectList.
                        when (type) {
                            0 -> {
                                val list = data.repairPerformanceInfoVOList
                                if (list.isNullOrEmpty()) {
                                    view.showEmpty()
                                } else {
                                    view.showCollectList(list)
                                }
                            }
                            1 -> {
                                val list2 = data.salePerInfoVOList
                                if (list2.isNullOrEmpty()) {
                                    view.showEmpty()
                                } else {
                                    view.showCollectList(list2)
                                }
                            }
                            2 -> {
                                val list3 = data.receiverPerInfoVOList
                                if (list3.isNullOrEmpty()) {
                                    view.showEmpty()
                                } else {
                                    view.showCollectList(list3)
                                }
                            }
                        }
                    }
                }

            })
    }

    /**
     * Public entry for one record's details: id and the optional detailDate are sent alongside the
     * stored filters, so calling it before start sends null filters.
     */
    fun loadDetail(id: Long?, detailDate: String? = null) {
        Net.createService(UserApi::class.java)
            .employeePercentageDetail(dateType, date, recordId, type, id, detailDate)
            .compose(initProgressDialogObservable())
            .subscribe(object : TQSubscriber<EmployeePercentageDetailVO>() {
                override fun onFailure(errorType: ErrorType?) {
                    super.onFailure(errorType)
                    view.showDetailError()
                }

                override fun onResponse(result: Result<EmployeePercentageDetailVO>?) {
                    val data = result?.data
                    // A null payload or an empty list for the current type uses showDetailEmpty.
                    if (data == null) {
                        view.showDetailEmpty()
                    } else {
                        // Same three-way branch as loadCollect but over the per-order lists; an
                        // unmatched type leaves the view untouched.
                        when (type) {
                            0 -> {
                                val list = data.repairPerOrderVOList
                                if (list.isNullOrEmpty()) {
                                    view.showDetailEmpty()
                                } else {
                                    view.showOrderList(list)
                                }
                            }
                            1 -> {
                                val list2 = data.salePerOrderVOList
                                if (list2.isNullOrEmpty()) {
                                    view.showDetailEmpty()
                                } else {
                                    view.showOrderList(list2)
                                }
                            }
                            2 -> {
                                val list3 = data.receiverPerOrderVOList
                                if (list3.isNullOrEmpty()) {
                                    view.showDetailEmpty()
                                } else {
                                    view.showOrderList(list3)
                                }
                            }
                        }
                    }
                }

            })
    }

    override fun start() {
        // With a null intent every field here becomes null; with an intent, absent extras fall
        // back to the defaults given.
        dateType = intent?.getIntExtra("dateType", 0)
        date = intent?.getStringExtra("date")
        // The extra is read under the key "id" but stored as recordId, defaulting to 0 when
        // absent.
        recordId = intent?.getLongExtra("id", 0)
        type = intent?.getIntExtra("type", -1)
        // A null intent gives null and an absent type extra gives -1; both stop here before any
        // request is made.
        if (type == null || type == -1) {
            view.showInvalidType()
            return
        }
        view.showFilter(type, date)
        loadCollect()
    }

    /**
     * Callbacks the presenter drives; List<*> lets one method receive whichever of the three lists
     * type selected.
     */
    interface EmployeePercentageView : CommonView {
        fun showFilter(type: Int?, date: String?)
        fun showCollectList(list: List<*>?)
        fun showOrderList(list: List<*>?)
        fun showEmpty()
        fun showDetailEmpty()
        fun showInvalidType()
        fun showCollectError()
        fun showDetailError()
    }
}
