/*
 * Builds an issue request from the selected car type and the media the view holds, then sends it
 * through KnowledgeApi.createOrUpdateIssue. start only asks the view to set itself up. submitIssue
 * reads the image, video and voice-record values from the view at call time, so anything attached
 * later is not sent. Success and failure both dismiss progress; only success passes the returned
 * issue, which may be null, to showIssueSubmitted.
 */
package com.taltelio.legend.knowledge.presenter

import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.AiVoiceRecordParam
import com.taltelio.legend.business.model.CarTypeTwoBO
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.IssueParam
import com.taltelio.legend.business.model.IssueVO
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.knowledge.api.KnowledgeApi
import com.taltelio.legend.libraries.net.Net

class CreateIssuePresenter(view: CreateIssuePresenter.CreateIssueView) : BasePresenter<CreateIssuePresenter.CreateIssueView>(view) {
    fun submitIssue(content: String?, bo: CarTypeTwoBO?) {
        val param = IssueParam().apply {
            this.content = content
            // With no car type, the ids are sent as 0 and the brand, series and import fields as
            // null, so the request is still sent.
            carBrandId = bo?.carBrandId ?: 0
            carSeriesId = bo?.carSeriesId ?: 0
            carBrand = bo?.carBrand
            carSeries = bo?.carSeries
            importInfo = bo?.importInfo
            contentImage = view.getContentImage()
            contentVideo = view.getContentVideo()
            aiVoiceRecordList = view.getAiVoiceRecordList()
        }

        // The base presenter's progress-dialog transformer is applied before subscribing.
        Net.createService(KnowledgeApi::class.java)
                .createOrUpdateIssue(param)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<IssueVO>() {
                    // This override only dismisses progress; it does not report the failure to the
                    // view.
                    override fun onFailure(errorType: ErrorType?) {
                        view.dismissProgress()
                    }

                    override fun onResponse(result: Result<IssueVO>?) {
                        view.dismissProgress()
                        // result?.data can be null, so showIssueSubmitted must accept a null
                        // issue.
                        view.showIssueSubmitted(result?.data)
                    }
                })
    }

    override fun start() {
        view.initView()
    }

    /**
     * Contract for the screen that hosts this presenter; the getters supply media values at submit
     * time.
     */
    interface CreateIssueView : CommonView {
        fun initView()
        fun getContentImage(): String?
        fun getContentVideo(): String?
        fun getAiVoiceRecordList(): List<AiVoiceRecordParam>?
        fun showIssueSubmitted(issue: IssueVO?)
    }
}
