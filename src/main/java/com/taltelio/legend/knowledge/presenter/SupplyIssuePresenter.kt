/*
 * Loads an issue by the intent's "id" for display and submits extra content for it: text, voice
 * records, and image and video URLs taken from uploaded media. start sets up the view and then
 * loads the issue; submitSupply reads the same intent id again, so both calls refer to the same
 * issue. buildImageUrls and findVideoUrl reduce the media list to the two string fields the
 * request carries.
 */
package com.taltelio.legend.knowledge.presenter

import android.text.TextUtils
import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.AiVoiceRecordParam
import com.taltelio.legend.business.model.CreateIssueMediaDTO
import com.taltelio.legend.business.model.IssueVO
import com.taltelio.legend.business.model.MediaType
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.business.model.SupplyIssueParam
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.knowledge.api.KnowledgeApi
import com.taltelio.legend.libraries.net.Net

class SupplyIssuePresenter(view: SupplyIssuePresenter.SupplyIssueView) : BasePresenter<SupplyIssuePresenter.SupplyIssueView>(view) {
    override fun start() {
        view.initView()
        loadIssue(intent?.getIntExtra("id", 0))
    }

    private fun loadIssue(id: Int?) {
        Net.createService(KnowledgeApi::class.java)
                .getQuestionById(id)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<IssueVO>() {
                    override fun onResponse(result: Result<IssueVO>?) {
                        view.showIssueDetail(result?.data)
                    }
                })
    }

    /**
     * Joins the ossUrl values of IMG entries with ";" and skips other types. For example, IMG "a",
     * VIDEO "v", IMG "b" gives "a;b", and a null or empty list gives "".
     */
    private fun buildImageUrls(media: List<CreateIssueMediaDTO>?): String {
        val sb = StringBuilder()
        media?.let {
            for (dto in it) {
                // The separator goes before an image only when something has already been added,
                // so the first URL has no leading ";".
                if (dto.mediaType === MediaType.IMG && !TextUtils.isEmpty(sb.toString())) {
                    sb.append(";")
                }

                if (dto.mediaType === MediaType.IMG && !TextUtils.isEmpty(dto.ossUrl)) {
                    sb.append(dto.ossUrl)
                }
            }
        }
        return sb.toString()
    }

    /**
     * Returns the first VIDEO entry with a non-empty ossUrl; later videos are ignored, and the
     * result is null when none matches.
     */
    private fun findVideoUrl(media: List<CreateIssueMediaDTO>?): String? {
        media?.let {
            for (dto in it) {
                if (dto.mediaType === MediaType.VIDEO && !TextUtils.isEmpty(dto.ossUrl)) {
                    return dto.ossUrl
                }
            }
        }
        return null
    }

    fun submitSupply(content: String, audios: List<AiVoiceRecordParam>?, media: List<CreateIssueMediaDTO>?) {
        val param = SupplyIssueParam()
        // The id is 0 when the extra is missing and null when there is no intent.
        param.id = intent?.getIntExtra("id", 0)
        param.content = content
        // With no images, contentImage is sent as "" while contentVideo is sent as null.
        param.contentImage = buildImageUrls(media)
        param.contentVideo = findVideoUrl(media)
        param.aiVoiceRecordList = audios

        Net.createService(KnowledgeApi::class.java)
                .createOrUpdateSupplyQuestion(param)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<String>() {
                    override fun onResponse(result: Result<String>?) {
                        // result?.data may be null, so showSupplyResult must accept null.
                        view.showSupplyResult(result?.data)
                    }
                })
    }

    interface SupplyIssueView : CommonView {
        fun initView()
        fun showSupplyResult(data: String?)
        fun showIssueDetail(issue: IssueVO?)
    }
}
