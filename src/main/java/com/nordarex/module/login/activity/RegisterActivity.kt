package com.nordarex.module.login.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.nordarex.lib.jqui.JQUIStepView
import com.nordarex.lib.jqui.entity.JQUIStepBean
import com.nordarex.module.login.R
import com.nordarex.module.login.event.RegisterEvent
import com.nordarex.module.login.fragment.SupplementaryEnterpriseInformationFragment
import com.nordarex.module.login.presenter.FillInAccountInformationPresenter
import com.nordarex.module.login.presenter.RegisterPresenter
import com.nordarex.module.login.retrofit.param.EnterpriseWithCompanyParams
import com.nordarex.module.login.retrofit.param.RegisterBaseData
import com.nordarex.module.login.retrofit.param.RegisterManualParams
import com.nordarex.module.login.retrofit.param.RegisterResult
import com.nordarex.module.login.retrofit.param.Shop
import com.nordarex.module.login.util.NetworkUtil
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.model.User
import com.taltelio.legend.business.retrofit.NetParamConfig
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.business.util.PackageInfoUtil
import com.taltelio.legend.business.util.SpUtil
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.libraries.net.Net
import com.weltetia.jdsdk.JdSdk
import org.greenrobot.eventbus.EventBus

/**
 * 注册 (route /login/RegisterActivity, extras "pin", "password", "sid", the login ticket "a2"): step
 * 0 the enterprise (SupplementaryEnterpriseInformationFragment), step 1 the account's contact
 * mobile, sent to the registration that fits the enterprise, step 2 done; then it signs in with the
 * account and hands the user back (RESULT_OK, "user").
 */
class RegisterActivity : BaseActivity<RegisterPresenter, BaseViewModel>(), RegisterPresenter.RegisterView,
    FillInAccountInformationPresenter.FillInAccountInformationView {

    private val pin by lazy { intent.getStringExtra("pin") ?: "" }
    private val password by lazy { intent.getStringExtra("password") }
    private val sid by lazy { intent.getStringExtra("sid") ?: "" }
    private val a2 by lazy { intent.getStringExtra("a2") ?: "" }
    private val accountPresenter by lazy { FillInAccountInformationPresenter(this) }
    private var baseData: RegisterBaseData? = null

    override fun getLayoutId(): Int = R.layout.ul_activity_register

    override fun initPresenter(): RegisterPresenter = RegisterPresenter(this)

    override fun showRegisterPage() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.flRegisterContent, SupplementaryEnterpriseInformationFragment(),
                SupplementaryEnterpriseInformationFragment.tagName)
            .commitNow()
    }

    override fun initViews() {
        findViewById<JQUIStepView>(R.id.registerSteps).setData(
            listOf("填写企业信息", "填写账号信息", "注册完成").map { JQUIStepBean().apply { title = it } }.toMutableList())
        findViewById<TextView>(R.id.tvRegisterPin).text = pin
        findViewById<View>(R.id.btnRegisterAccount).setOnClickListener { submitAccount() }
        findViewById<View>(R.id.btnRegisterDone).setOnClickListener {
            if (TextUtils.isEmpty(password)) finish() else presenter.login(a2, pin, password, sid)
        }
    }

    /** The steps after the enterprise one: 1 with the enterprise's "registerBaseBean", 2 done. */
    fun switchStep(step: Int, bundle: Bundle?) {
        bundle?.getSerializable("registerBaseBean")?.let { baseData = it as RegisterBaseData }
        findViewById<View>(R.id.flRegisterContent).visibility = if (step == 0) View.VISIBLE else View.GONE
        findViewById<View>(R.id.llRegisterSteps).visibility = if (step == 0) View.GONE else View.VISIBLE
        findViewById<View>(R.id.llAccountInfo).visibility = if (step == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.llRegisterDone).visibility = if (step == 2) View.VISIBLE else View.GONE
        findViewById<JQUIStepView>(R.id.registerSteps).setCurrentStep(step)
    }

    /** Government or army: the army registration; a checked-out company: the manual audit; else the company one. */
    private fun submitAccount() {
        val data = baseData ?: return
        val mobile = findViewById<EditText>(R.id.etContactMobile).text.toString().trim()
        if (mobile.length != 11) {
            showError("请填写11位手机号")
            return
        }
        val context = JdSdk.getInstance().applicationContext
        val sign = AppUtil.computeSign(SpUtil.getToken(), Net.mApiAppSecret, NetParamConfig.getParams())
        val network = AppUtil.getNetworkType(context).toString()
        val deviceId = AppUtil.getGmid(context) ?: ""
        val model = Build.MODEL.trim { it <= ' ' }
        val ip = NetworkUtil.getWifiInfo(this)?.ipAddress?.let {
            "${it and 0xFF}.${it shr 8 and 0xFF}.${it shr 16 and 0xFF}.${it shr 24 and 0xFF}"
        } ?: ""
        if (data.registerType == "2" || data.mCompanyType) {
            val params = RegisterManualParams(mobile, pin, data.registerType ?: "", data.companyName ?: "", data.orgCode,
                data.mProvince ?: "", data.mCity ?: "", data.mDistrict ?: "", data.mStreet ?: "",
                data.mProvinceName ?: "", data.mCityName ?: "", data.mDistrictName ?: "", data.mStreetName ?: "",
                data.mLicenseUrl, data.mInvitationCode, PackageInfoUtil.getAdjustedVersion(), "1", model, sign,
                Build.VERSION.SDK_INT.toString(), network, deviceId, sid, ip)
            if (data.registerType == "2") accountPresenter.submitRegistration(params) else accountPresenter.registerAccount(params)
        } else {
            accountPresenter.registerEnterprise(EnterpriseWithCompanyParams(mobile, pin, "1", data.companyName ?: "",
                data.orgCode ?: "", SpUtil.getToken() ?: "", ip, PackageInfoUtil.getAdjustedVersion(), "1", model, sign,
                Build.VERSION.SDK_INT.toString(), network, deviceId, sid))
        }
    }

    override fun showRegisterSuccess(registerSuccessResult: RegisterResult) = switchStep(2, null)

    override fun showAccountExists() = showError("该账号已注册，请直接登录")

    /** The company check failed: back to the enterprise step, which now asks for everything. */
    override fun showEnterpriseError() {
        showError("企业信息核验未通过，请完善企业信息")
        switchStep(0, null)
        EventBus.getDefault().post(RegisterEvent(RegisterEvent.ActionType.perfect))
    }

    override fun fillOldUserAccount(account: String?, password: String?, shopId: Int) =
        showError("请使用原账号${account ?: ""}登录")

    override fun onSingleShopLoggedIn(userName: String) = presenter.loadShopPermissions(NetworkUtil.getWifiInfo(this))

    override fun showShopList(shopList: ArrayList<Shop>?) {
        val shops = shopList.orEmpty()
        AlertDialog.Builder(this).setTitle("选择门店")
            .setItems(shops.map { it.shopName }.toTypedArray()) { _, which -> presenter.loginMultipleShop(shops[which].shopId) }
            .show()
    }

    override fun onMultipleLoginSuccess() = presenter.loadShopPermissions(NetworkUtil.getWifiInfo(this))

    override fun onRegisterSuccess(user: User?, shopList: ArrayList<Shop>?) {
        setResult(Activity.RESULT_OK, Intent().putExtras(Bundle().apply { putSerializable("user", user) }))
        finish()
    }

    override fun showError(errorMsg: String) {
        AppUtil.showToastIfNotEmpty(this, errorMsg)
    }

    override fun showProgress() {
        JDProgress.show(thisActivity)
    }

    override fun dismissProgress() {
        JDProgress.dismiss(thisActivity)
    }
}
