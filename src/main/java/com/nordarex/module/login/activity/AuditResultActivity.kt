package com.nordarex.module.login.activity

import android.os.Bundle
import android.widget.TextView
import com.nordarex.module.login.R
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.view.JDTitleBar
import com.taltelio.legend.common.base.CommonView

/**
 * 审核结果 (route /login/AuditResultActivity, extra "type"): 2 the enterprise check failed and the
 * information is to be completed, 4 the certification is sent and waits for its audit.
 */
class AuditResultActivity : BaseActivity<BasePresenter<CommonView>, BaseViewModel>() {

    override fun getLayoutId() = R.layout.ul_activity_audit_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<JDTitleBar>(R.id.jdTitleBar).setTitleLeftClickListener { finish() }
        val failed = intent.getIntExtra("type", 4) == 2
        findViewById<TextView>(R.id.tvAuditTitle).text = if (failed) "企业信息核验未通过" else "认证信息已提交"
        findViewById<TextView>(R.id.tvAuditContent).text =
            if (failed) "请完善企业信息后重新提交" else "我们会尽快审核，请耐心等待"
        findViewById<TextView>(R.id.tvAuditOperate).text = if (failed) "去完善" else "完成"
        findViewById<TextView>(R.id.tvAuditOperate).setOnClickListener { finish() }
    }
}
