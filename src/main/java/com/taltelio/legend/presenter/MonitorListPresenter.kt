package com.taltelio.legend.presenter

import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.business.model.VideoMonitorItem
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.retrofit.api.UserApi

/**
 * Shows a list of monitors for the "id" intent extra, or an empty state when there are none.
 */
class MonitorListPresenter(view: MonitorListView) : BasePresenter<MonitorListPresenter.MonitorListView>(view) {
    override fun start() {
        loadMonitors()
    }

    fun loadMonitors() {
        // With a null intent the id argument is null; a missing extra becomes 0.
        Net.createService(UserApi::class.java).getMonitorList(intent?.getIntExtra("id", 0))
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<List<VideoMonitorItem>>() {
                    override fun onResponse(result: Result<List<VideoMonitorItem>>?) {
                        // Null data, or a null result, leads to showEmpty, so the branches below
                        // always run with a non-null result and a non-null list.
                        if (result?.data as List<VideoMonitorItem>? == null) {
                            view.showEmpty()
                        } else {
                            if (result == null) {
                                view.showMonitors(null)
                            } else {
                                // An empty list also leads to showEmpty; showMonitors only ever
                                // receives a non-empty list.
                                if ((result.data as List<VideoMonitorItem>?)?.isEmpty() ?: false) {
                                    view.showEmpty()
                                } else {
                                    view.showMonitors(
                                            result.data as List<VideoMonitorItem>?
                                                    ?: null)
                                }
                            }

                        }
                    }

                    override fun onFailure(errorType: ErrorType?) {
                        super.onFailure(errorType)
                        view.showError()
                    }


                })
    }


    interface MonitorListView : CommonView {
        fun showError()
        fun showMonitors(videos: List<VideoMonitorItem>?)
        fun showEmpty()
    }
}
