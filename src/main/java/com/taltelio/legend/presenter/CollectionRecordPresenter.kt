/*
 * Loads one collection record for the id passed in the screen's intent and hands it to its view.
 * start lets the view set itself up before the request is sent. The response reaches showRecord
 * only when it carries data. A request error runs the base handling first and then calls
 * showError.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.entity.CollectionRecord
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.OrderApi

class CollectionRecordPresenter(view: CollectionRecordView) : BasePresenter<CollectionRecordPresenter.CollectionRecordView>(view) {

    override fun start(savedInstanceState: Bundle?) {
        mView.initView()
        loadRecord()
    }

    fun loadRecord() {
        // A missing "id" extra becomes 0, and that 0 is still sent as the request id.
        Net.createService(OrderApi::class.java).getDebitRecord(mIntent.getIntExtra("id", 0))
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<CollectionRecord>() {
                    override fun onResult(result: Result<CollectionRecord>?) {
                        // A null result or null data calls nothing on the view, so the screen
                        // stays as initView left it.
                        result?.data?.let { mView.showRecord(it) }
                    }

                    override fun onRequestError(type: ErrorType?) {
                        super.onRequestError(type)
                        mView.showError()
                    }
                })
    }

    interface CollectionRecordView : BaseView {
        fun showRecord(record: CollectionRecord)
        fun initView()
        fun showError()
    }
}
