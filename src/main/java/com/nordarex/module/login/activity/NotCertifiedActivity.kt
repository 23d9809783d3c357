/*
 * Shows one of two "not yet set up" notices chosen by the launching intent's type extra, with a
 * button whose action depends on that type. For type 1 the button passes the pin, mobile and sid
 * extras in a Bundle to the authentication screen through ActivityJumpUtil, then closes; for type
 * 2 it only closes. Extras are read lazily, on first use in initView or in a click.
 */
package com.nordarex.module.login.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import com.jaeger.library.StatusBarUtil
import com.nordarex.module.login.R
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.util.ActivityJumpUtil
import com.taltelio.legend.business.view.JDTitleBar
import com.taltelio.legend.common.base.CommonView

/**
 * @Classname NotCertifiedActivity
 * 是否认证页面，用于用户认证前的提示
 */
class NotCertifiedActivity : BaseActivity<BasePresenter<CommonView>, BaseViewModel>() {

    val accountType: Int? by lazy {
        // Defaults to 1 when the extra is absent; the result is null only when intent itself is
        // null.
        intent?.getIntExtra("type", 1)
    }
    val userPin: String? by lazy {
        intent?.getStringExtra("pin")
    }
    val mobileNumber: String? by lazy {
        intent?.getStringExtra("mobile")
    }
    val sessionId: String? by lazy {
        intent?.getStringExtra("sid")
    }

    override fun getLayoutId() = R.layout.ul_activity_not_certified

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        initView()
    }

    private fun initView(){
        findViewById<JDTitleBar>(R.id.jdTitleBar).setTitleLeftClickListener {
            finish()
        }
        // Any other value leaves the layout's default texts and attaches no click listener to the
        // button.
        when (accountType) {
            1 -> {
                findViewById<TextView>(R.id.tvStatusTitle).text = "您尚未开通云修业务身份"
                findViewById<TextView>(R.id.tvStatusContent).text = "请先完成京东云修身份认证"
                findViewById<TextView>(R.id.tvStatusOperate).text = "认证云修身份"
                findViewById<TextView>(R.id.tvStatusOperate).setOnClickListener {
                    ActivityJumpUtil.jumpToAuthenticate(thisActivity,
                        Bundle().apply {
                            // The lazy extras are read at click time; a missing extra puts null
                            // into the Bundle.
                            putString("mobile", mobileNumber)
                            putString("pin", userPin)
                            putString("sid", sessionId)
                        })
                    // Finishing after the jump removes this screen, so Back from authentication
                    // does not return here.
                    finish()
                }
            }
            2 -> {
                findViewById<TextView>(R.id.tvStatusTitle).text = "您尚未开通云修账号"
                findViewById<TextView>(R.id.tvStatusContent).text =
                    "请先注册账号，若您已经完成注册，请尝试使用用户名和密码进行登录"
                findViewById<TextView>(R.id.tvStatusOperate).text = "返回"
                findViewById<TextView>(R.id.tvStatusOperate).setOnClickListener {
                    finish()
                }
            }
        }
    }

    /**
     * Suppresses lint's restricted-API check for the StatusBarUtil calls below.
     */
    @SuppressLint("RestrictedApi")
    private fun setupStatusBar() {
        StatusBarUtil.g(thisActivity, 0, null)
        StatusBarUtil.d(thisActivity)
    }
}
