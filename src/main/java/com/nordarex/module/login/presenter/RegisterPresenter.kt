/*
 * Drives a login flow against a remote API and reports each outcome to a RegisterView. login
 * stores the credentials and sid, registers a header and a cookie listener on Net, then posts
 * signed device parameters. A single-shop answer saves the token and uuid, while a multi-shop
 * answer keeps mMultipleUuId and hands the shop list to the view so that loginMultipleShop can
 * finish with a chosen shop id. Error code 100035 from either login call diverts to
 * fetchOldUserInfo, which pre-fills the view. loadShopPermissions records the Wi-Fi fingerprint
 * and IP, stores the shop tags, then calls fetchUserInfo in every outcome, which persists the
 * session and reports success.
 */
package com.nordarex.module.login.presenter

import android.net.wifi.WifiInfo
import android.os.Build
import android.text.TextUtils
import com.jd.sentry.Sentry
import com.nordarex.module.login.retrofit.api.LoginRegisterApi
import com.nordarex.module.login.retrofit.param.LoginParams
import com.nordarex.module.login.retrofit.param.LoginResult
import com.nordarex.module.login.retrofit.param.MultipleData
import com.nordarex.module.login.retrofit.param.MultipleParams
import com.nordarex.module.login.retrofit.param.OldUserInfoData
import com.nordarex.module.login.retrofit.param.Shop
import com.nordarex.module.login.retrofit.param.ShopInfo
import com.weltetia.jdsdk.JdSdk
import com.weltetia.sdk.jdcrashreport.JdCrashReport
import com.weltetia.sdk.oklog.OKLog
import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.business.model.User
import com.taltelio.legend.business.retrofit.NetParamConfig
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.business.util.PackageInfoUtil
import com.taltelio.legend.business.util.SpUtil
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.libraries.net.Net

class RegisterPresenter(view: RegisterView) : BasePresenter<RegisterPresenter.RegisterView>(view) {
    
    /**
     * Set by login. The success path of fetchUserInfo reads mUserName and mPassword in
     * saveUserSession, so login must run first or the lateinit access throws.
     */
    lateinit var mUserName: String
    lateinit var mPassword: String
    lateinit var mSid: String
    /**
     * Assigned only from a multi-shop login response and sent back by loginMultipleShop, so
     * calling that method before such a response throws on lateinit access.
     */
    lateinit var mMultipleUuId: String
    /**
     * wifiId and ipAddress stay null until updateWifiInfo receives a non-null WifiInfo, and they
     * are passed as they are to getUserInfo.
     */
    private var wifiId: String? = null
    private var ipAddress: String? = null
    /**
     * MD5 of the password computed in login and persisted by saveUserSession.
     */
    private var encryptedPassword: String? = null
    private var shopList: ArrayList<Shop>? = null

    /**
     * Called when a login returns error code 100035, with the error body used as the old user id.
     * A null or blank id ends the call with no request and no view update.
     */
    private fun fetchOldUserInfo(oldUserId: String?) {
        if (oldUserId.isNullOrBlank()) return
        
        val subscriber = object : TQSubscriber<OldUserInfoData>() {
            override fun onFailure(errorType: ErrorType?) {
                errorType?.errorBody?.let { view.showError(it) }
            }

            override fun onResponse(result: Result<OldUserInfoData>?) {
                result?.data?.let { data ->
                    view.fillOldUserAccount(
                        data.account,
                        data.pwd,
                        data.shopId ?: 0
                    )
                }
            }
        }
        
        subscriber.showToast(false)
        
        Net.recreateService(LoginRegisterApi::class.java, true)
            .getOldUserInfo(oldUserId)
            .compose(initProgressDialogObservable())
            .subscribe(subscriber)
    }

    /**
     * Last step of loadShopPermissions, sending the Wi-Fi id and IP gathered by updateWifiInfo.
     * Only a response with non-null user data saves the session and notifies the view; a result
     * without data produces no callback.
     */
    private fun fetchUserInfo() {
        val subscriber = object : TQSubscriber<User>() {
            override fun onFailure(errorType: ErrorType?) {
                errorType?.errorBody?.let { view.showError(it) }
            }

            override fun onResponse(result: Result<User>?) {
                if (result?.data != null) {
                    saveUserSession(result.data as User)
                    view.onRegisterSuccess(result.data, shopList)
                }
            }
        }
        
        subscriber.showToast(false)
        
        Net.createService(LoginRegisterApi::class.java)
            .getUserInfo(wifiId, ipAddress)
            .compose(initProgressDialogObservable())
            .subscribe(subscriber)
    }

    /**
     * Persists the user, the name, the password hash and the plain password's length, marks the
     * login state, then tags the crash reporter, Sentry and OKLog with the user name.
     */
    private fun saveUserSession(user: User) {
        SpUtil.saveUser(user)
        SpUtil.saveUserName(mUserName)
        SpUtil.saveEncryptedPassword(encryptedPassword)
        SpUtil.savePasswordLength(mPassword.length)
        SpUtil.saveLoginState()
        
        JdCrashReport.updateUserId(mUserName)
        Sentry.updateAccountId(mUserName)
        OKLog.updateAccountId(mUserName)
    }

    fun getShopList(): ArrayList<Shop>? = shopList

    fun updateWifiInfo(wifiInfo: WifiInfo?) {
        // A null WifiInfo leaves the earlier wifiId and ipAddress untouched.
        wifiInfo ?: return
        
        // Quotes are stripped first, so "\"Office\"" becomes Office, and the id is the MD5 of that
        // name followed by the stored suffix.
        val ssid = wifiInfo.ssid.replace("\"", "")
        wifiId = AppUtil.md5(ssid + SpUtil.getWifiIdSuffix())
        
        val ip = wifiInfo.ipAddress
        ipAddress = "${ip and 0xFF}.${(ip shr 8) and 0xFF}.${(ip shr 16) and 0xFF}.${(ip shr 24) and 0xFF}"
    }

    /**
     * Stores the Wi-Fi details, fetches the shop tags, and continues to fetchUserInfo on failure,
     * on an unsuccessful or empty result, and on a tag list alike.
     */
    fun loadShopPermissions(wifiInfo: WifiInfo?) {
        updateWifiInfo(wifiInfo)
        
        Net.createService(LoginRegisterApi::class.java)
            .getShopTags()
            .compose(initProgressDialogObservable())
            .subscribe(object : TQSubscriber<List<String>>() {
                override fun onFailure(errorType: ErrorType?) {
                    fetchUserInfo()
                }

                override fun onResponse(result: Result<List<String>>?) {
                    // A null, unsuccessful or empty result resets the flag to false and the stored
                    // tag string to empty.
                    if (result == null || !result.success || result.data == null || result.data!!.isEmpty()) {
                        SpUtil.saveHasShopTag(false)
                        SpUtil.saveShopTags("")
                    } else {
                        result.data?.let {
                            // The flag is true when any of the three listed tags is present. The
                            // whole list is also stored through toString, so a list of JCHZY and X
                            // is saved as [JCHZY, X].
                            val hasChunyuerAuth = it.contains("JCHZY") || 
                                                  it.contains("JCHTG") || 
                                                  it.contains("JCHQGK")
                            SpUtil.saveHasShopTag(hasChunyuerAuth)
                            SpUtil.saveShopTags(result.data.toString())
                        }
                    }
                    fetchUserInfo()
                }
            })
    }

    fun login(a2: String, name: String?, pwd: String?, sid: String) {
        // Returns without a request when name or pwd is null or empty, which also makes the later
        // !! assertions hold.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) return
        
        this.mUserName = name!!
        this.mPassword = pwd!!
        this.mSid = sid
        
        encryptedPassword = AppUtil.md5(mPassword)
        
        // The listeners supply a channelCode header of 0 and a wsKey cookie holding a2. a2 is kept
        // only inside this cookie closure.
        Net.addHeaderListener(object : Net.OnAddHeaderListener {
            override fun getHeaders(): LinkedHashMap<String, String> {
                val headers = LinkedHashMap<String, String>()
                headers["channelCode"] = "0"
                return headers
            }
        })
        
        Net.addCookieListener(object : Net.OnAddCookieListener {
            override fun getCookies(): LinkedHashMap<String, String> {
                val cookies = LinkedHashMap<String, String>()
                cookies["wsKey"] = a2
                return cookies
            }
        })
        
        // Arguments are positional and follow the constructor order of LoginParams. The sign is
        // computed from the stored sign key, the app secret and the shared net params, and a null
        // gmid is sent as an empty string.
        val loginParams = LoginParams(
            PackageInfoUtil.getAdjustedVersion(),
            "1",
            Build.MODEL.trim { it <= ' ' },
            AppUtil.computeSign(SpUtil.getSignKey(), Net.mApiAppSecret, NetParamConfig.getParams()),
            "${Build.VERSION.SDK_INT}",
            "${AppUtil.getNetworkType(JdSdk.getInstance().getApplicationContext())}",
            AppUtil.getGmid(JdSdk.getInstance().getApplicationContext()) ?: "",
            sid
        )
        
        val subscriber = object : TQSubscriber<LoginResult>() {
            override fun onFailure(errorType: ErrorType?) {
                // Error code 100035 fetches old account details using the error body as the id.
                // Any other failure shows the body, or an empty message when there is none.
                if (errorType?.errorCode == 100035) {
                    fetchOldUserInfo(errorType.errorBody)
                } else {
                    view.showError(errorType?.errorBody ?: "")
                }
            }

            override fun onResponse(result: Result<LoginResult>?) {
                result?.let {
                    val data = it.data
                    if (data != null) {
                        // The login counts as single-shop unless the response both flags multiple
                        // shops and includes the list. When shopInfo is missing, the token and
                        // uuid are saved as null.
                        if (!data.multipleShop || data.multipleShopList == null) {
                            // 单店铺登录
                            val shopInfo: ShopInfo? = data.shopInfo
                            SpUtil.saveToken(shopInfo?.token)
                            SpUtil.saveUuid(shopInfo?.uuid)
                            view.onSingleShopLoggedIn(name)
                        } else {
                            // 多店铺登录（连锁）
                            val multipleShopList = data.multipleShopList
                            // Stored before the list is shown, because loginMultipleShop sends it
                            // together with the shop id the user picks.
                            mMultipleUuId = data.multipleUuId
                            view.showShopList(multipleShopList)
                        }
                    }
                }
            }
        }
        
        subscriber.showToast(false)
        
        Net.createService(LoginRegisterApi::class.java)
            .login(loginParams)
            .compose(initProgressDialogObservable())
            .subscribe(subscriber)
    }

    /**
     * Second step for multi-shop accounts. It reuses mSid and mMultipleUuId from login, so it
     * works only after the multi-shop branch of login has run.
     */
    fun loginMultipleShop(shopId: Int) {
        val loginParams = MultipleParams(
            PackageInfoUtil.getAdjustedVersion(),
            "1",
            Build.MODEL.trim { it <= ' ' },
            AppUtil.computeSign(SpUtil.getSignKey(), Net.mApiAppSecret, NetParamConfig.getParams()),
            "${Build.VERSION.SDK_INT}",
            "${AppUtil.getNetworkType(JdSdk.getInstance().getApplicationContext())}",
            AppUtil.getGmid(JdSdk.getInstance().getApplicationContext()) ?: "",
            mSid,
            mMultipleUuId,
            shopId
        )
        
        val subscriber = object : TQSubscriber<MultipleData>() {
            override fun onFailure(errorType: ErrorType?) {
                if (errorType?.errorCode == 100035) {
                    fetchOldUserInfo(errorType.errorBody)
                } else {
                    // Unlike login, a failure with no error body shows nothing.
                    errorType?.errorBody?.let { view.showError(it) }
                }
            }

            override fun onResponse(result: Result<MultipleData>?) {
                result?.data?.let { data ->
                    SpUtil.saveToken(data.token)
                    SpUtil.saveUuid(data.uuid)
                    view.onMultipleLoginSuccess()
                }
            }
        }
        
        subscriber.showToast(false)
        
        Net.recreateService(LoginRegisterApi::class.java, true)
            .loginMultiple(loginParams)
            .compose(initProgressDialogObservable())
            .subscribe(subscriber)
    }

    override fun start() {
        // The register page is shown before the views are initialised.
        view.showRegisterPage()
        view.initViews()
    }

    interface RegisterView : CommonView {
        fun fillOldUserAccount(account: String?, password: String?, shopId: Int)
        fun onSingleShopLoggedIn(userName: String)
        fun showShopList(shopList: ArrayList<Shop>?)
        fun showRegisterPage()
        fun onMultipleLoginSuccess()
        fun showError(errorMsg: String)
        fun onRegisterSuccess(user: User?, shopList: ArrayList<Shop>?)
        fun initViews()
    }
}
