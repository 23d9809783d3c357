/*
 * Acts as a pass-through screen: once its views are set up, it opens CreateQuestionActivity and
 * closes itself, with no login step of its own.
 */
package com.taltelio.legend.knowledge.activity

import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.common.util.RouterUtil
import com.taltelio.legend.knowledge.R

class KnowledgeLoginActivity : BaseActivity<BasePresenter<*>, BaseViewModel>() {
    override fun getLayoutId() = R.layout.knowledge_login_activity

    override fun afterViews() {
        super.afterViews()
        RouterUtil.instance.startActivity(thisActivity, CreateQuestionActivity::class.java, null)
        // Finishing removes this screen from the back stack.
        finish()
    }
}
