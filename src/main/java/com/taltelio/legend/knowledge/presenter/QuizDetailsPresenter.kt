/*
 * Drives the question-detail screen: it loads an issue by the intent's "id", then that issue's
 * answers, and handles new answers, replies, deletions, adopting a best answer and closing the
 * issue. It keeps the last loaded issue, the answer a reply targets, the supply flag, and the
 * "unfinished" flag read in start. Most successful writes end with loadIssue, which replaces issue
 * and, through bindIssueInfo, reloads the answers, so the screen is rebuilt from server data.
 * isSolved, isOwnIssue and every call that sends issue?.id depend on an issue having loaded;
 * before that they return false or send null.
 */
package com.taltelio.legend.knowledge.presenter

import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.event.WebViewEvent
import com.taltelio.legend.business.model.AnswerParam
import com.taltelio.legend.business.model.AnswerVO
import com.taltelio.legend.business.model.FinishIssueParam
import com.taltelio.legend.business.model.IssueVO
import com.taltelio.legend.business.model.OtherAnswerParam
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.business.util.SpUtil
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.common.util.Logger
import com.taltelio.legend.knowledge.api.KnowledgeApi
import com.taltelio.legend.libraries.abase.RxBus
import com.taltelio.legend.libraries.net.Net
import rx.functions.Action1

class QuizDetailsPresenter(view: QuizDetailsPresenter.QuizDetailsView) : BasePresenter<QuizDetailsPresenter.QuizDetailsView>(view) {
    private var showSupply = false
    private var answer: AnswerVO? = null
    private var unfinished: Boolean? = null
    private var issue: IssueVO? = null

    override fun start() {
        // Read once here. It is null without an intent, and only true shows the unfinished hint
        // and sends markSolved to finishIssue instead of a reload.
        unfinished = intent?.getBooleanExtra("unfinished", false)

        // Only WebViewEvent with action WebViewBtnVisible reacts, always showing the button; all
        // other bus events are ignored.
        rxBusSubscription = RxBus.getInstance().toObservable().subscribe(Action1<Any> { event ->
            if (event is WebViewEvent && event.actionType == WebViewEvent.ActionType.WebViewBtnVisible) {
                view.setButtonVisible(true)
            }
        })
    }

    fun isSolved(): Boolean {
        // "YJJ" marks a solved issue; the result is false while no issue is loaded.
        return ("YJJ" == issue?.status)
    }

    fun isOwnIssue(): Boolean? {
        // Never returns null despite the nullable type: it is false when the issue or its userId
        // is missing.
        return issue?.userId != null && issue?.userId == SpUtil.getUserId()
    }

    fun sendAnswer(answerParam: AnswerParam) {
        // Sent as null if no issue has loaded yet.
        answerParam.questionId = issue?.id

        Net.recreateService(KnowledgeApi::class.java, true)
                .addAnswer(answerParam)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<String>() {
                    override fun onResponse(result: Result<String>?) {
                        view.showAnswerSubmitted(result?.data)
                        // Bumps the cached count so it is right until loadIssue replaces issue
                        // with the server copy.
                        issue?.let { it.answerCount = it.answerCount + 1 }
                        loadIssue()
                    }
                })
    }

    fun setAnswer(answer: AnswerVO) {
        this.answer = answer
    }

    fun setShowSupply(showSupply: Boolean) {
        this.showSupply = showSupply
    }

    fun deleteAnswer(id: Int?) {
        Net.createService(KnowledgeApi::class.java)
                .deleteAnswer(id, issue?.id)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<String>() {
                    override fun onResponse(result: Result<String>?) {
                        Logger.logError("知道回答问题页面(QuestionPresenter)", result?.data)
                        loadIssue()
                    }
                })
    }

    /**
     * Status 3 sends reason as unsolvedReason and 4 as faultContent; any other status, such as 2
     * from finishOrReload, sends no reason.
     */
    fun finishIssue(questionStatus: Int, reason: String?) {
        val param = FinishIssueParam()
        param.id = issue?.id
        param.questionStatus = questionStatus
        if (questionStatus == 3) {
            param.unsolvedReason = reason
        } else if (questionStatus == 4) {
            param.faultContent = reason
        }

        Net.createService(KnowledgeApi::class.java)
                .updateQuestionStatus(param)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<String>() {
                    override fun onResponse(result: Result<String>?) {
                        view.onIssueFinished()
                    }
                })
    }

    fun loadIssue() {
        // The id is 0 when the extra is missing and null when there is no intent; loadAnswers
        // later receives the same value.
        val id = intent?.getIntExtra("id", 0)

        Net.createService(KnowledgeApi::class.java)
                .getQuestionById(id)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<IssueVO>() {
                    override fun onResponse(result: Result<IssueVO>?) {
                        // On null data, issue keeps its previous value and the view shows the
                        // not-found state.
                        if (result?.data == null) {
                            view.showIssueNotFound()
                        } else {
                            issue = result.data
                            view.onIssueLoaded()
                            // Answers load only after a successful issue load, because
                            // bindIssueInfo ends by calling loadAnswers.
                            bindIssueInfo(id)

                            if (unfinished == true) {
                                view.showUnfinishedHint()
                            }
                        }
                    }
                })
    }

    private fun bindIssueInfo(id: Int?) {
        val own = isOwnIssue()
        // For your own issue, the view is also told to show its own-question title; otherwise the
        // title is built from the nickname, with "xxx" when the nickname is null.
        view.setTitle(if (own == true) {
            view.showMyQuestionTitle()
            "我的提问"
        } else
            "${issue?.nickName ?: "xxx"}提问"
        )

        // Supply is allowed only for your own unsolved issue; for example, your own issue with
        // status "YJJ" gives false. The flag is copied onto issue so showIssueDetail can read it.
        showSupply = (own ?: false) && !isSolved()
        issue?.showSupply = showSupply
        view.showIssueDetail(issue)

        loadAnswers(id)
    }

    private fun loadAnswers(id: Int?) {
        Net.createService(KnowledgeApi::class.java)
                .getAnswersByQuestionId(id)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<List<AnswerVO>>() {
                    override fun onResponse(result: Result<List<AnswerVO>>?) {
                        view.showAnswers(result?.data)
                    }
                })
    }

    fun loadTags() {
        Net.createService(KnowledgeApi::class.java)
                .getReasons()
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<List<String>>() {
                    override fun onResponse(result: Result<List<String>>?) {
                        view.showTags(result?.data)
                    }
                })
    }

    /**
     * contentType is "Q" when isQuestion is true and "A" otherwise; the issue reloads after
     * success.
     */
    fun submitReply(questionId: Int?, parentId: Int?, isQuestion: Boolean, content: String) {
        val param = OtherAnswerParam().apply {
            this.questionId = questionId
            this.parentId = parentId
            this.contentType = if (isQuestion) "Q" else "A"
            this.content = content
        }

        Net.recreateService(KnowledgeApi::class.java, true)
                .addOtherAnswer(param)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<String>() {
                    override fun onResponse(result: Result<String>?) {
                        view.showReplySubmitted(result?.data)
                        loadIssue()
                    }
                })
    }

    fun markSolved(questionId: Int?, answerId: Int?) {
        Net.createService(KnowledgeApi::class.java)
                .adoptBestAnswer(questionId, answerId)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<String>() {
                    override fun onResponse(result: Result<String>?) {
                        Logger.logError("知道回答问题页面(QuestionPresenter)", result?.data)
                        view.showSolveSuccess(result?.data)
                        // Status is set to "YJJ" after finishOrReload starts, so isSolved is true
                        // until an asynchronous reload replaces issue.
                        finishOrReload()
                        issue?.status = "YJJ"
                    }
                })
    }

    private fun finishOrReload() {
        if (unfinished == true) {
            finishIssue(2, null)
        } else {
            loadIssue()
        }
    }

    fun checkIssueAvailable() {
        // Uses initObservable rather than the progress-dialog transformer used by the other
        // requests.
        Net.createService(KnowledgeApi::class.java)
                .getExpertAgreementStatus("1")
                .compose(initObservable())
                .subscribe(object : TQSubscriber<Boolean>() {
                    override fun onResponse(result: Result<Boolean>?) {
                        // Only an explicit true shows the supply button; false or null data does
                        // nothing.
                        if (result?.data == true) {
                            view.showSupplyButton()
                        }
                    }
                })
    }

    fun submitAnswer(content: String) {
        // The owner's text becomes a "Q" reply under the answer stored by setAnswer, with null ids
        // if none was set; anyone else posts a new answer to the issue.
        if (isOwnIssue() == true) {
            submitReply(answer?.questionId, answer?.id, true, content)
        } else {
            val answerParam = AnswerParam()
            answerParam.content = content
            sendAnswer(answerParam)
        }
    }

    interface QuizDetailsView : CommonView {
        fun onIssueLoaded()
        fun showIssueDetail(issue: IssueVO?)
        fun showAnswers(answers: List<AnswerVO>?)
        fun showSolveSuccess(data: String?)
        fun showReplySubmitted(data: String?)
        fun showTags(tags: List<String>?)
        fun showSupplyButton()
        fun setButtonVisible(visible: Boolean)
        fun onIssueFinished()
        fun showIssueNotFound()
        fun showMyQuestionTitle()
        fun showUnfinishedHint()
        fun setTitle(title: String)
        fun showAnswerSubmitted(data: String?)
    }
}
