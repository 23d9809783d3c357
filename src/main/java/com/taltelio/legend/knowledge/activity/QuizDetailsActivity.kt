package com.taltelio.legend.knowledge.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.model.AnswerVO
import com.taltelio.legend.business.model.IssueVO
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.util.ToastUtil
import com.taltelio.legend.knowledge.R
import com.taltelio.legend.knowledge.presenter.QuizDetailsPresenter
import com.taltelio.legend.knowledge.viewbinder.QuizDetailsAnswerViewBinder
import com.taltelio.legend.knowledge.viewbinder.QuizDetailsQuestionViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 问题详情：问题与回答列表，回答、追问、采纳；从未完成问题打开时（"unfinished"）可结束问题。
 * 由路由 "/knowledge/QuizDetailsActivity" 以 int "id" 打开。
 */
class QuizDetailsActivity : BaseActivity<QuizDetailsPresenter, BaseViewModel>(), QuizDetailsPresenter.QuizDetailsView,
        QuizDetailsAnswerViewBinder.OnLongClickListener {

    private val adapter = MultiTypeAdapter()
    private val items = Items()
    private var issue: IssueVO? = null

    override fun getLayoutId() = R.layout.quiz_details_activity

    override fun initPresenter() = QuizDetailsPresenter(this)

    override fun afterViews() {
        findViewById<View>(R.id.quizBack).setOnClickListener { finish() }
        adapter.register(IssueVO::class.java, QuizDetailsQuestionViewBinder())
        adapter.register(AnswerVO::class.java, QuizDetailsAnswerViewBinder(this, presenter, this))
        adapter.items = items
        findViewById<RecyclerView>(R.id.quizRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@QuizDetailsActivity)
            adapter = this@QuizDetailsActivity.adapter
        }
        findViewById<View>(R.id.quizAnswerBtn).setOnClickListener { showReplyInput() }
        findViewById<View>(R.id.quizSend).setOnClickListener {
            val input = findViewById<EditText>(R.id.quizInput)
            val content = input.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtil.showToast(this, "输入的内容不能为空")
            } else {
                presenter?.submitAnswer(content)
            }
        }
        findViewById<View>(R.id.quizSolved).setOnClickListener { presenter?.finishIssue(2, null) }
        findViewById<View>(R.id.quizUnsolved).setOnClickListener { presenter?.loadTags() }
        presenter?.loadIssue()
        presenter?.checkIssueAvailable()
    }

    /** Opens the input bar, for an answer or (on the user's own question) a follow-up. */
    fun showReplyInput() {
        findViewById<View>(R.id.quizInputLayout).setVisible(true)
        findViewById<EditText>(R.id.quizInput).requestFocus()
    }

    override fun onItemLongClick(view: View, itemId: Int?) {
        val text = view.tag as? String ?: return
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("answer", text))
        ToastUtil.showToast(this, "已复制")
    }

    override fun onIssueLoaded() {
        findViewById<View>(R.id.quizEmpty).setVisible(false)
    }

    override fun showIssueDetail(issue: IssueVO?) {
        this.issue = issue
        items.clear()
        issue?.let { items.add(it) }
        adapter.notifyDataSetChanged()
    }

    override fun showAnswers(answers: List<AnswerVO>?) {
        items.clear()
        issue?.let { items.add(it) }
        answers?.let { items.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun showSolveSuccess(data: String?) {
        ToastUtil.showToast(this, data ?: "已采纳")
    }

    override fun showReplySubmitted(data: String?) {
        findViewById<EditText>(R.id.quizInput).setText("")
        ToastUtil.showToast(this, data ?: "提交成功")
    }

    override fun showAnswerSubmitted(data: String?) {
        showReplySubmitted(data)
    }

    override fun showTags(tags: List<String>?) {
        val reasons = tags.orEmpty().toTypedArray()
        AlertDialog.Builder(this)
                .setTitle("未解决的原因")
                .setItems(reasons) { _, which -> presenter?.finishIssue(3, reasons[which]) }
                .show()
    }

    override fun showSupplyButton() {
        findViewById<View>(R.id.quizAnswerBtn).setVisible(true)
    }

    override fun setButtonVisible(visible: Boolean) {
        findViewById<View>(R.id.quizAnswerBtn).setVisible(visible)
    }

    override fun onIssueFinished() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showIssueNotFound() {
        findViewById<View>(R.id.quizEmpty).setVisible(true)
    }

    override fun showMyQuestionTitle() {
        findViewById<View>(R.id.quizAnswerBtn).setVisible(false)
    }

    override fun showUnfinishedHint() {
        findViewById<View>(R.id.quizUnfinishedLayout).setVisible(true)
    }

    override fun setTitle(title: String) {
        findViewById<TextView>(R.id.quizTitle).text = title
    }

    override fun showProgress() {
        JDProgress.show(this)
    }

    override fun dismissProgress() {
        JDProgress.dismiss(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4: the supplement screen opened from the question's supply button.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            presenter?.loadIssue()
        }
    }
}
