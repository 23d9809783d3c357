/*
 * Drives the login screen: start fills the view from saved preferences, and login sends the
 * credentials with its own header and cookie providers registered. The login reply either lists
 * shops for selectShop or saves the token and uuid and goes home. loadUserShops records WiFi
 * details, stores shop tags, then fetches user info in checkMultipleShops and persists the
 * session. Fields set by login (account, password, sid) are read by the later calls, so login must
 * run first. Error code 100035 from login or selectShop triggers loadOldUserInfo, which refills
 * the form from server data.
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
import java.util.UUID

class LoginPresenter(view: LoginPresenter.LoginView) : BasePresenter<LoginPresenter.LoginView>(view) {

    /**
     * start calls the first five callbacks in order; the others report the outcome of the network
     * calls.
     */
    interface LoginView : CommonView {
        fun prepareView()

        fun showSavedAccount(account: String?, shopMask: String?)

        fun showShopState()

        fun showLoginPanel()

        fun showSubmitButton()

        fun navigateToHome(account: String)

        fun onLoginSuccess(user: User)

        fun onShopLimitReached()

        fun showShopList(shopList: ArrayList<Shop>?)

        fun onAccountBlocked()

        fun fillLoginInfo(account: String?, password: String?, shopId: Int)

        fun showErrorDialog(errorType: ErrorType?)

        fun showError(errorBody: String)
    }

    /**
     * Stay null until updateWifiInfo receives a non-null WifiInfo; checkMultipleShops sends them
     * as they are.
     */
    private var wifiSsid: String? = null
    private var ipAddress: String? = null
    /**
     * Set by login and read through getAccount and getPassword; reading them before login throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var account: String
    private lateinit var password: String
    private lateinit var sid: String
    /**
     * Loaded from preferences by getShopCount and reset by clearShopState; together they decide
     * whether login makes a new random prefix.
     */
    private var shopPrefix: String? = null
    private var shopCount = 0
    /**
     * Set only when the login reply carries a multi-shop list, so selectShop must come after that
     * reply.
     */
    private lateinit var multipleUuId: String

    fun getAccount() = account
    fun getPassword() = password

    override fun start() {
        view.prepareView()
        // getShopCount also loads shopPrefix and shopCount into the fields, which hasShopPrefix
        // and login read later.
        view.showSavedAccount(SpUtil.getSavedAccount(), getShopCount())
        view.showShopState()
        view.showLoginPanel()
        view.showSubmitButton()
    }

    private fun getShopCount(): String {
        shopPrefix = SpUtil.getSavedShopPrefix()
        shopCount = SpUtil.getSavedShopCount()
        // 按保存的位数生成同样长度的占位串
        val stringBuilder = StringBuilder()
        // A saved count of 4 with a non-empty prefix gives "1111"; a missing prefix or a count of
        // 0 gives an empty string.
        if (!TextUtils.isEmpty(shopPrefix) && shopCount > 0) {
            for (index in 0 until shopCount) {
                stringBuilder.append("1")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * After this, hasShopPrefix returns false and the next login generates a fresh UUID prefix.
     */
    fun clearShopState() {
        shopPrefix = null
        shopCount = 0
    }

    private fun loadOldUserInfo(tqErrorString: String?) {
        // A null or blank body skips the request entirely.
        if (tqErrorString.orEmpty().isNotBlank()) {
            val subscriber = object : TQSubscriber<OldUserInfoData>() {
                override fun onResponse(result: Result<OldUserInfoData>?) {
                    result?.data?.apply {
                        view.fillLoginInfo(account, pwd, shopId)
                    }
                }

                override fun onFailure(errorType: ErrorType?) {
                    errorType?.errorBody?.apply {
                        view.showError(this)
                    }
                }
            }
            // Failures surface only through showError, and a null error body shows nothing.
            subscriber.showToast(false)
            Net.recreateService(LoginRegisterApi::class.java, true)
                    .getOldUserInfo(tqErrorString)
                    .compose(initProgressDialogObservable())
                    .subscribe(subscriber)
        }
    }

    private fun updateWifiInfo(info: WifiInfo?) {
        if (info != null) {
            // Quotes around the SSID are removed before the salt is appended, so the hash covers
            // the bare name plus the salt.
            wifiSsid = AppUtil.md5(info.ssid.replace("\"", "") + SpUtil.getWifiSalt())
            // 将整型 IP 按字节拼成点分格式
            val address = info.ipAddress
            ipAddress = (address and 0xFF).toString() + "." +
                    (address shr 8 and 0xFF) + "." +
                    (address shr 16 and 0xFF) + "." +
                    (address shr 24 and 0xFF)
        }
    }

    fun hasShopPrefix(): Boolean = !TextUtils.isEmpty(shopPrefix) && shopCount > 0

    /**
     * 登陆,获取登陆的多店列表
     */
    fun login(wsKey: String, account: String, password: String, sid: String) {
        // The existing prefix is kept only when both prefix and count are set, matching
        // hasShopPrefix. Otherwise a random UUID becomes the prefix that saveLoginState later
        // persists.
        if (TextUtils.isEmpty(shopPrefix) || shopCount == 0) {
            shopPrefix = UUID.randomUUID().toString()
        }
        this.account = account
        this.password = password
        this.sid = sid
        // Clearing before adding leaves only the channelCode header and this call's wsKey cookie
        // registered for the requests that follow.
        Net.clearCookieListeners()
        Net.clearHeaderListeners()
        Net.addHeaderListener(LoginHeaderProvider)
        Net.addCookieListener(LoginCookieProvider(wsKey))
        val adjustedVersion = PackageInfoUtil.getAdjustedVersion()
        // Removes characters up to and including space from both ends of the device model.
        val model = Build.MODEL.trim { it <= ' ' }
        // The sign comes from the saved seed, the app secret and the shared request params;
        // selectShop computes it the same way.
        val sign = AppUtil.computeSign(SpUtil.getSignSeed(), Net.mApiAppSecret, NetParamConfig.getParams())
        val release = Build.VERSION.SDK_INT.toString()
        val loginParams = LoginParams(adjustedVersion, "1", model, sign, release,
                AppUtil.getNetworkType(JdSdk.getInstance().application).toString(), AppUtil.getGmid(JdSdk.getInstance().application)
                ?: "", sid)
        val subscriber = object : TQSubscriber<LoginResult>() {
            override fun onResponse(result: Result<LoginResult>?) {
                result?.data?.apply {
                    shopCount = password.length
                    // The shop list is shown only when multipleShop is true and the list is
                    // non-null. Otherwise the single shopInfo is saved, with shopId 0 when
                    // shopInfo is missing.
                    if (multipleShop &&
                            multipleShopList != null) {
                        // Keeps the uuid so the later selectShop can send it with the chosen shop.
                        setMultipleUuId(multipleUuId)
                        view.showShopList(multipleShopList)
                    } else {
                        val shopInfo = this.shopInfo
                        SpUtil.saveUser(User().apply {
                            shopId = shopInfo?.shopId ?: 0
                        })
                        SpUtil.saveToken(shopInfo?.token)
                        SpUtil.saveUuid(shopInfo?.uuid)
                        view.navigateToHome(account)
                    }
                }
            }

            override fun onFailure(errorType: ErrorType?) {
                // A null errorType falls to else and passes null to showErrorDialog.
                when (errorType?.errorCode) {
                    100035 -> loadOldUserInfo(errorType.errorBody)
                    else -> view.showErrorDialog(errorType)
                }
            }
        }
        subscriber.showToast(false)
        Net.recreateService(LoginRegisterApi::class.java, true).login(loginParams).compose(initProgressDialogObservable()).subscribe(subscriber)
    }

    fun loadUserShops(info: WifiInfo?) {
        updateWifiInfo(info)
        // Both success and failure of the tag request continue to checkMultipleShops, so a tag
        // failure does not stop the flow.
        Net.recreateService(LoginRegisterApi::class.java, true).getShopTags().compose(initProgressDialogObservable()).subscribe(object : TQSubscriber<List<String>>() {
            override fun onResponse(result: Result<List<String>>?) {
                val shops = result?.data
                if (result != null && result.success && shops != null) {
                    if (shops.isNotEmpty()) {
                        // The flag is true when any of the three listed tags is present, and the
                        // whole list is stored in its toString form. An empty or unsuccessful
                        // result stores false and an empty string.
                        SpUtil.saveHasShopTag(shops.contains("JCHZY") || shops.contains("JCHTG") || shops.contains("JCHQGK"))
                        SpUtil.saveShopTags(shops.toString())
                    } else {
                        SpUtil.saveHasShopTag(false)
                        SpUtil.saveShopTags("")
                    }
                } else {
                    SpUtil.saveHasShopTag(false)
                    SpUtil.saveShopTags("")
                }
                checkMultipleShops()
            }

            override fun onFailure(errorType: ErrorType?) {
                checkMultipleShops()
            }
        })
    }

    private fun checkMultipleShops() {
        val subscriber = object : TQSubscriber<User>() {
            override fun onResponse(result: Result<User>?) {
                result?.apply {
                    // A result without data shows the error dialog instead of saving login state.
                    val userInfo = data as? User
                    if (userInfo == null) {
                        view.showErrorDialog(null)
                        return@apply
                    }
                    // Passes the password length as the shop count; this needs account and
                    // password from an earlier login.
                    saveLoginState(userInfo, getAccount(), getPassword().length)
                    view.onLoginSuccess(userInfo)
                }
            }

            override fun onFailure(errorType: ErrorType?) {
                // Two specific codes go to dedicated callbacks; any other error shows its body if
                // there is one.
                when (errorType?.errorCode) {
                    20429802 -> view.onAccountBlocked()
                    20429803 -> view.onShopLimitReached()
                    else -> errorType?.errorBody?.apply {
                        view.showError(this)
                    }
                }
            }
        }
        subscriber.showToast(false)
        // Sends the hashed SSID and the dotted IP, both null if updateWifiInfo got no WifiInfo.
        Net.recreateService(LoginRegisterApi::class.java, true)
                .getUserInfo(wifiSsid, ipAddress)
                .compose(initProgressDialogObservable())
                .subscribe(subscriber)
    }

    /**
     * The saved prefix is the field value, so a random UUID made in login is persisted here. The
     * same account id goes to the crash report, Sentry and log libraries.
     */
    private fun saveLoginState(user: User, userAccount: String?, shopCount: Int) {
        SpUtil.saveUser(user)
        SpUtil.saveAccount(userAccount)
        SpUtil.saveShopPrefix(shopPrefix)
        SpUtil.saveShopCount(shopCount)
        SpUtil.markLoggedIn()
        JdCrashReport.updateUserId(userAccount)
        Sentry.updateAccountId(userAccount)
        OKLog.updateAccountId(userAccount)
    }

    fun setMultipleUuId(multipleUuId: String) {
        this.multipleUuId = multipleUuId
    }

    fun selectShop(shopId: Int) {
        // Uses the same device fields and sign as login, plus the sid from login, the stored
        // multipleUuId and the chosen shopId.
        val multipleParams = MultipleParams(PackageInfoUtil.getAdjustedVersion(),
                "1",
                Build.MODEL.trim { it <= ' ' },
                AppUtil.computeSign(SpUtil.getSignSeed(), Net.mApiAppSecret, NetParamConfig.getParams()),
                Build.VERSION.SDK_INT.toString(),
                AppUtil.getNetworkType(JdSdk.getInstance().application).toString(),
                AppUtil.getGmid(JdSdk.getInstance().application)
                        ?: "",
                sid,
                multipleUuId, shopId)
        val subscriber = object : TQSubscriber<MultipleData>() {
            override fun onResponse(result: Result<MultipleData>?) {
                result?.data?.apply {
                    // Saves a User carrying only the chosen shopId, then the uuid and token
                    // returned for that shop.
                    SpUtil.saveUser(User().apply {
                        this.shopId = shopId
                    })
                    SpUtil.saveUuid(uuid)
                    SpUtil.saveToken(token)
                    view.navigateToHome(getAccount())
                }
            }

            override fun onFailure(errorType: ErrorType?) {
                // Unlike login, failures other than 100035 go to showError with their body rather
                // than to the error dialog.
                when (errorType?.errorCode) {
                    100035 -> loadOldUserInfo(errorType.errorBody)
                    else -> errorType?.errorBody?.apply {
                        view.showError(this)
                    }
                }
            }
        }
        subscriber.showToast(false)
        Net.recreateService(LoginRegisterApi::class.java, true).loginMultiple(multipleParams).compose(initProgressDialogObservable()).subscribe(subscriber)
    }
}
