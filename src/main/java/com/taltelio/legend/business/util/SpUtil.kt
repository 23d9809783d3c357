/*
 * Keeps the app's login session and small per-screen values in SharedPreferencesManager under
 * fixed string keys, through thin getters, setters and removers, with a later block of alias
 * members that forward to the same keys. The user and the question draft are stored as
 * Base64Util-serialized strings and read back through Base64Util.deserialize and
 * ModelUtil.convertModel. Each read builds a fresh object, so an edited User only persists after
 * saveUser, as acceptAgreement and resaveUser do. clearSession, clearLoginInfo and
 * clearPreferences remove different, overlapping key sets, so the one a logout calls decides what
 * survives.
 */
package com.taltelio.legend.business.util

import android.text.TextUtils
import com.taltelio.legend.business.model.CreateIssueDO
import com.taltelio.legend.business.model.User
import com.taltelio.legend.common.manager.ActivityManager
import com.taltelio.legend.common.manager.SharedPreferencesManager
import com.taltelio.legend.common.util.Base64Util
import com.taltelio.legend.common.util.ModelUtil

/**
 * A Kotlin object, so there is one shared instance reached as SpUtil.member; it keeps no fields of
 * its own and goes to SharedPreferencesManager on every read and write.
 */
object SpUtil {

    /**
     * 获取当前登录用户信息
     *
     * @return User
     */
    val loadUser: User
        get() {
            // Starts from an empty User so the getter never returns null: with no stored string,
            // or when convertModel yields null, callers get this fresh instance with its default
            // fields.
            var user = User()
            val jsonStr = SharedPreferencesManager.getString("user", "")
            if (!TextUtils.isEmpty(jsonStr)) {
                // Decodes the string saveUser wrote; every call decodes again, so the returned
                // User is a new object and edits to it are lost unless passed back to saveUser.
                user = ModelUtil.convertModel(Base64Util.deserialize(jsonStr!!), User::class.java) ?: user
            }
            return user
        }


    /**
     * 获取当前用户id
     */
    fun getCurrentUserId(): Int? {
        val user = loadUser
        // loadUser is non-null, so this yields the stored userId, or the empty User's userId when
        // nothing is stored.
        return if (user != null) user.userId else null
    }


    /**
     * 判断协议是否已经签署
     *
     * @return true 已签署协议
     */
    val isAgreementSigned: Boolean
        get() {
            val user = loadUser
            // True only when agreementStatus equals 1, the value acceptAgreement writes; any other
            // status reads as unsigned.
            return user?.agreementStatus == 1
        }

    /**
     * 读取接车行门店标识
     *
     * @return true 是接车行门店
     */
    val isJchShop: Boolean
        get() = SharedPreferencesManager.getBoolean("is_jch_shop", false)

    /**
     * 判断是否为淘汽用户
     */
    val isTaltelioUser: Boolean
        get() {
            val user = loadUser
            return user != null && user.isTaltelioVersion
        }

    /**
     * 清理所有的会话信息
     */
    fun clearSession() {
        // Removes the user, token, new password, password length and uuid, then overwrites
        // new_account with an empty string rather than removing it; is_logged_in, the question
        // draft and the shop keys stay, unlike in clearPreferences.
        clearUser()
        clearToken()
        clearPasswordInfo()
        clearUuid()
        saveNewAccount("")
    }

    /**
     * 清理输入的条码
     */
    fun clearInputBarcode() {
        SharedPreferencesManager.remove("input_barcode")
    }

    /**
     * 保存开单问答数据
     *
     * @param cido CreateIssueDO
     */
    fun saveCreateIssueData(cido: CreateIssueDO?) {
        // A null draft is ignored, so the previously saved draft stays until
        // clearCreateIssueSaveData or a member calling it removes it.
        if (cido != null) {
            val content = Base64Util.serialize(cido)
            SharedPreferencesManager.putString("create_issue_save_data", content)
        }
    }

    /**
     * @param isJchShop 是否为接车行门店
     */
    fun setJchShop(isJchShop: Boolean) {
        SharedPreferencesManager.putBoolean("is_jch_shop", isJchShop)

    }

    /**
     * @param tag 插入接车行门店标识
     */
    fun setJchShopTag(tag: String?) {
        SharedPreferencesManager.putString("jch_shop_tag", tag)
    }

    /**
     * 保存登录配置
     */
    fun setLoginConfig(state: Boolean) {
        SharedPreferencesManager.putBoolean("login_config", state)
    }

    /**
     * 保存token
     *
     * @param token String
     */
    fun saveToken(token: String?) {
        SharedPreferencesManager.putString("token", token)
    }

    /**
     * 保存手机UUID
     *
     * @param uuid String
     */
    fun saveUuid(uuid: String?) {
        SharedPreferencesManager.putString("uuid", uuid)
    }

    /**
     * 重新存储人员信息
     */
    fun resaveUser() {
        // Loads and writes back the same user; with nothing stored, loadUser's empty User is what
        // gets serialized and saved.
        val user = loadUser
        if (user != null) {
            saveUser(user)
        }
    }

    /**
     * 保存新输入的账号
     */
    fun saveNewAccount(username: String?) {
        SharedPreferencesManager.putString("new_account", username)
    }

    /**
     * 图片临时存储
     *
     */
    fun saveImgTempNumber(i: Int) {
        SharedPreferencesManager.putInt("img_temp_number", i)
    }

    /**
     * 保存输入的条码
     */
    fun saveInputBarcode(barcode: String) {
        SharedPreferencesManager.putString("input_barcode", barcode)
    }

    /**
     * 保存密码长度
     */
    fun savePasswordLength(passwordLength: Int) {
        SharedPreferencesManager.putInt("password_length", passwordLength)
    }

    /**
     * 保存用户输入的新密码
     */
    fun saveNewPassword(password: String?) {
        SharedPreferencesManager.putString("new_password", password)
    }

    /**
     * 保存用户信息
     *
     * @param user User
     */
    fun saveUser(user: User?) {
        // Null is ignored and the stored user is left as it was; clearUser is the way to remove
        // it.
        if (user != null) {
            val contentStr = Base64Util.serialize(user)
            SharedPreferencesManager.putString("user", contentStr)
        }
    }

    /**
     * 确认签署协议
     */
    fun acceptAgreement() {
        val user = loadUser
        if (user != null) {
            // The flag is set on a loaded copy, so the saveUser call is what makes it persist.
            user.agreementStatus = 1
            saveUser(user)
        }
    }

    /**
     * 清理问答缓存
     */
    fun clearCreateIssueSaveData() {
        SharedPreferencesManager.remove("create_issue_save_data")
    }

    /**
     * 清理新密码
     */
    fun clearNewPassword() {
        SharedPreferencesManager.remove("new_password")
    }

    /**
     * 清理密码相关信息
     */
    fun clearPasswordInfo() {
        SharedPreferencesManager.remove("new_password")
        SharedPreferencesManager.remove("password_length")
    }

    /**
     * 清理token
     */
    fun clearToken() {
        SharedPreferencesManager.remove("token")
    }

    /**
     * 清理手机UUID
     */
    fun clearUuid() {
        SharedPreferencesManager.remove("uuid")
    }

    /**
     * 清理个人信息
     */
    fun clearUser() {
        SharedPreferencesManager.remove("user")
    }

    /**
     * 读取Jch门店标识
     *
     * @return String
     */
    val jchShopTag: String?
        get() = SharedPreferencesManager.getString("jch_shop_tag", "")


    /**
     * 读取新输入的账号
     *
     * @return String
     */
    val newAccount: String?
        get() = SharedPreferencesManager.getString("new_account", "")

    /**
     * 读取问答缓存数据，没有时返回null
     */
    val createIssueSaveData: CreateIssueDO?
        get() {
            val content = SharedPreferencesManager.getString("create_issue_save_data", "")
            if (!TextUtils.isEmpty(content)) {
                // Decodes the string saveCreateIssueData wrote; a missing or empty value returns
                // null without decoding.
                return ModelUtil.convertModel(Base64Util.deserialize(content!!), CreateIssueDO::class.java)
            }
            return null
        }

    /**
     * 读取gmid，未保存时由AppUtil根据当前Activity获取
     */
    val gmid: String?
        get() {
            // A stored gmid wins; otherwise AppUtil.getGmid computes one from ActivityManager's
            // current activity, and that result is not saved here, so it is computed again on each
            // call.
            var gmid = SharedPreferencesManager.getString("gmid", "")
            val context = ActivityManager.getInstanceLazy().activity
            gmid = if (TextUtils.isEmpty(gmid)) AppUtil.getGmid(context) else gmid
            return gmid
        }

    /**
     * 读取图片临时编号
     *
     * @return int
     */
    val imgTempNumber: Int
        get() = SharedPreferencesManager.getInt("img_temp_number", 1)

    /**
     * 读取输入的条码
     */
    val inputBarcode: String?
        get() = SharedPreferencesManager.getString("input_barcode", "")

    /**
     * 读取登录配置
     */
    val isLoginConfig: Boolean
        get() = SharedPreferencesManager.getBoolean("login_config", true)

    /**
     * 读取网络状态
     */
    val network: String?
        get() = SharedPreferencesManager.getString("network", "")

    /**
     * 读取用户输入的新密码
     *
     * @return String
     */
    val newPassword: String?
        get() = SharedPreferencesManager.getString("new_password", "")

    /**
     * 读取密码长度
     */
    val passwordLength: Int
        get() = SharedPreferencesManager.getInt("password_length", 0)


    /**
     * 获取当前用户用户shopId
     */
    fun getShopId(): Int {
        val user = loadUser
        // Non-positive ids collapse to 0: a stored shopId of 12 returns 12, while -3 or 0 returns
        // 0.
        return if (user != null && user.shopId > 0) user.shopId else 0
    }

    /**
     * 获取token
     *
     * @return String
     */
    fun getToken(): String? = SharedPreferencesManager.getString("token", "")
    /**
     * 获取权限集合
     */
    val permissionView: String
        get() {
            // TextUtils.isEmpty is true for null as well as for an empty string, so both take the
            // fixed list below and the !! on return cannot throw.
            var views = SharedPreferencesManager.getString("permission_view", "")
            if (TextUtils.isEmpty(views)) {
                views = "CreateIssueActivity;" +
                        "MyQuestionActivity;" +
                        "ArchivesDetailActivity;" +
                        "VideoDetailActivity;" +
                        "QuestionActivity;" +
                        "ExamListActivity;" +
                        "MyQuestionActivity;" +
                        "MyGradeListActivity;" +
                        "MyCollectionListActivity"
            }
            return views!!
        }

    // The members below are what the app's screens call this store by; several are other names of
    // the members above.

    fun getUser(): User = loadUser

    fun getUserId(): Int = loadUser.userId

    /** The shop of the logged-in user, sent as sid. */
    fun getSid(): Int = getShopId()

    /**
     * getUsername and getSavedAccount read new_account, the key that saveAccount, setAccount and
     * saveUserName write through saveNewAccount.
     */
    fun getUsername(): String? = newAccount

    fun getSavedAccount(): String? = newAccount

    fun saveAccount(account: String?) = saveNewAccount(account)

    fun setAccount(account: String?) = saveNewAccount(account)

    fun saveUserName(userName: String?) = saveNewAccount(userName)

    fun saveEncryptedPassword(password: String?) = saveNewPassword(password)

    /** The token is the seed and key of the request signatures. */
    fun getSignSeed(): String? = getToken()

    /**
     * getSignSeed and getSignKey both return the stored token.
     */
    fun getSignKey(): String? = getToken()

    /**
     * The default is null, so an unset id is null rather than an empty string; setDeviceId below
     * writes new_password, not this key.
     */
    fun getDeviceId(): String? = SharedPreferencesManager.getString("deviceId", null)

    /** The shop agreement's sign-in (StallsProtocolPresenter) keeps the password's MD5 under this name. */
    fun setDeviceId(md5Password: String?) = saveNewPassword(md5Password)

    fun getNetworkType(): String? = network

    /**
     * markLoggedIn and saveLoginState set is_logged_in; isLoggedIn reads false before that and
     * again after clearLoginState removes the key.
     */
    fun markLoggedIn() = SharedPreferencesManager.putBoolean("is_logged_in", true)

    fun saveLoginState() = markLoggedIn()

    fun isLoggedIn(): Boolean = SharedPreferencesManager.getBoolean("is_logged_in", false)

    fun clearLoginState() = SharedPreferencesManager.remove("is_logged_in")

    fun setAutoLogin(autoLogin: Boolean) = SharedPreferencesManager.putBoolean("auto_login", autoLogin)

    fun isTestLogin(): Boolean = SharedPreferencesManager.getBoolean("test_login", false)

    fun setTestLogin(testLogin: Boolean) = SharedPreferencesManager.putBoolean("test_login", testLogin)

    /** Token, password, uuid and login state. */
    fun clearLoginInfo() {
        // Removes the token, both password keys, the uuid and is_logged_in; the user, new_account
        // and the draft stay.
        clearToken()
        clearPasswordInfo()
        clearUuid()
        clearLoginState()
    }

    /** The stored user and the user's question draft. */
    fun clearUserData() {
        clearUser()
        clearCreateIssueSaveData()
    }

    /** The scanned code and the photo numbering. */
    fun clearCache() {
        clearInputBarcode()
        // With the key removed, imgTempNumber and getPhotoIndex read their default of 1 again.
        SharedPreferencesManager.remove("img_temp_number")
    }

    /**
     * Runs the login, user-data and cache groups in turn; new_account, the shop keys, city and
     * session_key are kept, so the last account name survives.
     */
    fun clearPreferences() {
        clearLoginInfo()
        clearUserData()
        clearCache()
    }

    fun saveHasShopTag(hasShopTag: Boolean) = setJchShop(hasShopTag)

    fun saveShopTags(tags: String?) = setJchShopTag(tags)

    fun saveShopPrefix(prefix: String?) = SharedPreferencesManager.putString("shop_prefix", prefix)

    fun getSavedShopPrefix(): String? = SharedPreferencesManager.getString("shop_prefix", "")

    fun saveShopCount(count: Int) = SharedPreferencesManager.putInt("shop_count", count)

    fun getSavedShopCount(): Int = SharedPreferencesManager.getInt("shop_count", 0)

    fun getScanCode(): String? = inputBarcode

    fun setScanBarcode(barcode: String) = saveInputBarcode(barcode)

    fun clearScanCode() = clearInputBarcode()

    fun getCreateIssueDraft(): CreateIssueDO? = createIssueSaveData

    fun saveCreateIssueDraft(draft: CreateIssueDO?) = saveCreateIssueData(draft)

    fun clearCreateIssueDraft() = clearCreateIssueSaveData()

    /**
     * Shares img_temp_number with imgTempNumber, so an unset index reads 1, not 0.
     */
    fun savePhotoIndex(index: Int) = saveImgTempNumber(index)

    fun getPhotoIndex(): Int = imgTempNumber

    fun getChannelCode(): String? = SharedPreferencesManager.getString("channel_code", "")

    fun getCityCode(): String? = SharedPreferencesManager.getString("city", "")

    fun setCity(city: String?) = SharedPreferencesManager.putString("city", city)

    /** The shop agreement's sign-in keeps the token and the password's length under these names. */
    fun setRegion(token: String?) = saveToken(token)

    /**
     * Read back through passwordLength, which defaults to 0.
     */
    fun setAppState(passwordLength: Int) = savePasswordLength(passwordLength)

    fun getTenantId(): Int = SharedPreferencesManager.getInt("tenant_id", 0)

    /** The signed-in user's token. */
    fun getPushToken(): String? = getToken()

    fun setSessionKey(key: String?) = SharedPreferencesManager.putString("session_key", key)

    /**
     * getSessionToken and getAccessKey both read what setSessionKey wrote.
     */
    fun getSessionToken(): String? = SharedPreferencesManager.getString("session_key", "")

    fun getAccessKey(): String? = getSessionToken()

    fun getWifiSalt(): String? = SharedPreferencesManager.getString("wifi_salt", "")

    fun getWifiIdSuffix(): String? = getWifiSalt()
}// 该类不让实例化
