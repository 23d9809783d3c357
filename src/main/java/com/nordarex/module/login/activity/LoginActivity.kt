package com.nordarex.module.login.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordarex.module.login.R
import com.nordarex.module.login.presenter.LoginPresenter
import com.nordarex.module.login.retrofit.param.LoginErrorCode
import com.nordarex.module.login.retrofit.param.Shop
import com.nordarex.module.login.util.LoginHelper
import com.nordarex.module.login.util.NetworkUtil
import com.nordarex.module.login.util.PrivacyDialogUtil
import com.nordarex.module.login.viewbinder.MultipleStoreViewBinder
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.User
import com.taltelio.legend.business.util.ActivityJumpUtil
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.util.RouterUtil
import jd.wjlogin_sdk.common.KeyExchange
import jd.wjlogin_sdk.common.listener.OnCommonCallback
import jd.wjlogin_sdk.model.ErrorResult
import jd.wjlogin_sdk.model.FailResult
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 登录页 (route /login/LoginActivity): the login SDK signs the typed account and password in, then
 * the app's server is signed in to with the SDK's ticket (wsKey) and session; a user of several
 * shops chooses one, and the user is handed back (RESULT_OK, "user"), or, when no screen waits for
 * the result, the main screen opens with it. The account login of the app's server
 * (/app/LoginActivity) is one tap away.
 */
class LoginActivity : BaseActivity<LoginPresenter, BaseViewModel>(), LoginPresenter.LoginView {

    private val shopAdapter = MultiTypeAdapter()
    private var shops: List<Shop> = emptyList()

    override fun getLayoutId(): Int = R.layout.ul_activity_login

    override fun initPresenter(): LoginPresenter = LoginPresenter(this)

    override fun prepareView() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) = showSubmitButton()
        }
        findViewById<EditText>(R.id.etAccount).addTextChangedListener(watcher)
        findViewById<EditText>(R.id.etPassword).addTextChangedListener(watcher)
        findViewById<View>(R.id.btnLogin).setOnClickListener { submit() }
        findViewById<View>(R.id.tvAccountLogin).setOnClickListener {
            ActivityJumpUtil.jumpToAppLogin(this)
            finish()
        }
        PrivacyDialogUtil.dealLoginProtocol(this, findViewById<AppCompatTextView>(R.id.tvProtocol))
        val binder = MultipleStoreViewBinder()
        binder.setClickListener { position -> if (position in shops.indices) presenter.selectShop(shops[position].shopId) }
        shopAdapter.register(Shop::class.java, binder)
        findViewById<RecyclerView>(R.id.rvShops).apply {
            layoutManager = LinearLayoutManager(this@LoginActivity)
            adapter = shopAdapter
        }
    }

    private fun submit() {
        val account = findViewById<EditText>(R.id.etAccount).text.toString().trim()
        val password = findViewById<EditText>(R.id.etPassword).text.toString()
        val helper = LoginHelper.getWJLoginHelper()
        helper.loginWithPassword(account, password, object : OnCommonCallback {
            override fun onSuccess() = presenter.login(helper.a2, account, password, KeyExchange.getSid() ?: "")

            override fun onFail(failResult: FailResult) = showError(failResult.message)

            override fun onError(errorResult: ErrorResult) = showError(errorResult.errorMsg)
        })
    }

    override fun showSavedAccount(account: String?, shopMask: String?) {
        findViewById<EditText>(R.id.etAccount).setText(account)
        findViewById<EditText>(R.id.etPassword).setText(shopMask)
    }

    override fun showShopState() {
        // A typed password replaces the saved mask.
        if (presenter.hasShopPrefix()) {
            findViewById<EditText>(R.id.etPassword).setOnKeyListener { _, _, _ ->
                presenter.clearShopState()
                false
            }
        }
    }

    override fun showLoginPanel() {
        findViewById<View>(R.id.llLoginPanel).visibility = View.VISIBLE
        findViewById<View>(R.id.rvShops).visibility = View.GONE
    }

    override fun showSubmitButton() {
        findViewById<View>(R.id.btnLogin).isEnabled =
            !TextUtils.isEmpty(findViewById<EditText>(R.id.etAccount).text.trim())
                    && !TextUtils.isEmpty(findViewById<EditText>(R.id.etPassword).text)
    }

    override fun navigateToHome(account: String) {
        presenter.loadUserShops(NetworkUtil.getWifiInfo(this))
    }

    override fun onLoginSuccess(user: User) {
        if (callingActivity == null) {
            ActivityJumpUtil.jumpToMain(this, Bundle().apply { putSerializable("user", user) })
        }
        setResult(Activity.RESULT_OK, Intent().putExtras(Bundle().apply { putSerializable("user", user) }))
        finish()
    }

    override fun onShopLimitReached() = showErrorDialog(ErrorType(20429803, "登录设备数已达门店上限"))

    override fun showShopList(shopList: ArrayList<Shop>?) {
        shops = shopList.orEmpty()
        shopAdapter.items = shops
        shopAdapter.notifyDataSetChanged()
        findViewById<View>(R.id.llLoginPanel).visibility = View.GONE
        findViewById<View>(R.id.rvShops).visibility = View.VISIBLE
    }

    override fun onAccountBlocked() = showErrorDialog(ErrorType(20429802, "账号已被冻结"))

    override fun fillLoginInfo(account: String?, password: String?, shopId: Int) {
        showLoginPanel()
        showSavedAccount(account, password)
    }

    /** A user the server has not registered yet is offered the registration. */
    override fun showErrorDialog(errorType: ErrorType?) {
        val builder = AlertDialog.Builder(this).setMessage(errorType?.errorBody ?: "登录失败")
        if (errorType?.errorCode == LoginErrorCode.FINISH_YUNXIU_REGISTER) {
            builder.setPositiveButton("去注册") { _, _ ->
                RouterUtil.navigateForResult(this, Bundle().apply {
                    putString("pin", presenter.getAccount())
                    putString("password", presenter.getPassword())
                    putString("sid", KeyExchange.getSid() ?: "")
                    putString("a2", LoginHelper.getWJLoginHelper().a2)
                }, "/login/RegisterActivity", REQUEST_REGISTER)
            }.setNegativeButton("取消", null)
        } else {
            builder.setPositiveButton("确定", null)
        }
        builder.show()
    }

    /** A registration that ends signed in hands its user on as this screen's own result. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK && data != null) {
            onLoginSuccess(data.getSerializableExtra("user") as User)
        }
    }

    override fun showError(errorBody: String) {
        AppUtil.showToastIfNotEmpty(this, errorBody)
    }

    override fun showProgress() {
        JDProgress.show(thisActivity)
    }

    override fun dismissProgress() {
        JDProgress.dismiss(thisActivity)
    }

    companion object {
        private const val REQUEST_REGISTER = 1
    }
}
