/*
 * Fetches messages and read results for a message screen and passes each reply to its view. start
 * sets up the view and loads type 1. loadNotice and loadDetail are called separately, and their
 * string replies go straight to showNotice and showDetail, null included. Only loadMessages reacts
 * to failure, calling showError after the base handling. Every request uses the progress-dialog
 * transform.
 */
package com.taltelio.legend.presenter

import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.ContentResult
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.MessageVO
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.retrofit.api.MessageApi

class MessageRemindPresenter(view: MessageRemindView) : BasePresenter<MessageRemindPresenter.MessageRemindView>(view) {
    override fun start() {
        view.initView()
        // The first load always asks for type 1; any other type comes only from later loadMessages
        // calls.
        loadMessages(1)
    }

    fun loadMessages(type: Int) {
        Net.createService(MessageApi::class.java).getMessages(type)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<ContentResult<List<MessageVO>>>() {
                    override fun onFailure(errorType: ErrorType?) {
                        super.onFailure(errorType)
                        view.showError()
                    }

                    override fun onResponse(result: Result<ContentResult<List<MessageVO>>>?) {
                        // A null result or null data passes null on to the view.
                        view.showMessages(result?.data)
                    }

                })
    }

    fun loadNotice() {
        // Sends the read-all request and shows its string reply through showNotice.
        Net.createService(MessageApi::class.java).readAllMessages()
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<String>() {
                    // No onFailure override here, so a failure gets only TQSubscriber's default
                    // handling and the view is not told.
                    override fun onResponse(result: Result<String>?) {
                        view.showNotice(result?.data)
                    }

                })
    }

    fun loadDetail(messageId: Int?) {
        // messageId may be null and is passed to the API as it is.
        Net.createService(MessageApi::class.java).readOneMessage(messageId)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<String>() {
                    override fun onResponse(result: Result<String>?) {
                        view.showDetail(result?.data)
                    }

                })
    }

    interface MessageRemindView : CommonView {
        fun initView()
        fun showMessages(messages: ContentResult<List<MessageVO>>?)
        fun showError()
        fun showDetail(detail: String?)
        fun showNotice(notice: String?)
    }
}
