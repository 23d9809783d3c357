/*
 * Runs the first registration step: it collects company name, unified social credit code, an
 * optional invitation code and, in some cases, a company address and a license image. Then it
 * either sends a company check through the presenter or passes all the data to RegisterActivity's
 * next step. registerType and infoPerfected together decide which fields are required. Text
 * watchers, the address picker callback, the upload broadcast receiver and the radio group all
 * call updateSubmitButtonState, so the button follows the current input. onActivityCreated
 * registers with EventBus and the upload receiver, and onDestroy undoes both.
 */
package com.nordarex.module.login.fragment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import chihane.jdaddressselector.BottomDialog
import chihane.jdaddressselector.OnAddressSelectedListener
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street

import com.bumptech.glide.Glide
import com.nordarex.lib.jqui.entity.JQUIStepBean
import com.nordarex.module.login.R
import com.nordarex.module.login.activity.RegisterActivity
import com.nordarex.module.login.event.RegisterEvent
import com.nordarex.module.login.presenter.JDAddressProviderPresenter
import com.nordarex.module.login.presenter.SupplementaryEnterpriseInformationPresenter
import com.nordarex.module.login.retrofit.param.BlueWhaleParams
import com.nordarex.module.login.retrofit.param.RegisterBaseData
import com.nordarex.module.login.util.NetworkUtil
import com.taltelio.legend.business.base.BaseFragment
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.util.ActivityJumpUtil
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.business.view.GlideRoundTransform
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.extensions.setTextOrEmpty
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.util.PermissionHelper
import com.taltelio.legend.view.EmojiExcludeFilter

import kotlinx.android.synthetic.main.ul_fragment_supplementary_enterprise_information.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SupplementaryEnterpriseInformationFragment : BaseFragment<SupplementaryEnterpriseInformationPresenter, BaseViewModel>(), SupplementaryEnterpriseInformationPresenter.SupplementaryEnterpriseInformationView, OnAddressSelectedListener {

    /**
     * "1" is set by rbCompany and "2" by rbGovernmentOrArmy. It is also carried into
     * RegisterBaseData for the next step.
     */
    var registerType = "1"
    /**
     * Set only by the upload receiver for position 0 and cleared by the delete icon. It is
     * required when registerType is "2" or infoPerfected is true.
     */
    var licenseUrl: String? = null

    companion object {
        val tagName by lazy { "javaClass" }
    }
    /**
     * Becomes true through the perfect event, showRegisterFailed or setInfoPerfected. Once true,
     * validateInput and updateSubmitButtonState apply the full address and license checks whatever
     * registerType is.
     */
    private var infoPerfected = false
    /**
     * These ids and the names below are written together in onAddressSelected, and validateInput
     * requires all eight to be non-empty.
     */
    private var provinceId: String? = null
    private var cityId: String? = null
    private var countyId: String? = null
    private var streetId: String? = null
    private var provinceName: String? = null
    private var cityName: String? = null
    private var countyName: String? = null
    private var streetName: String? = null
    private var permissionHelper: PermissionHelper? = null
    private var uploadReceiver: BroadcastReceiver? = null

    /**
     * Three steps with index 0 current, which is this fragment. submitInfo later calls
     * switchStep(1, ...) to move to the account step.
     */
    private fun initStepView() {
        val stepBean1 = JQUIStepBean()
        stepBean1.title = "填写企业信息"
        val stepBean2 = JQUIStepBean()
        stepBean2.title = "填写账号信息"
        val stepBean4 = JQUIStepBean()
        stepBean4.title = "注册完成"
        val list = mutableListOf(stepBean1, stepBean2, stepBean4)
        stepView.setData(list)
        stepView.setCurrentStep(0)
    }

    /**
     * Forwards the result so the listener given in requestStoragePermissions gets its granted or
     * denied call.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The helper is created once, reused on later taps and released in onDestroy. On grant it
     * opens the upload screen with uploadImagePosition 0, the same position the receiver treats as
     * the license.
     */
    private fun requestStoragePermissions() {
        if (permissionHelper == null) {
            permissionHelper = PermissionHelper(this)
        }
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.CAMERA)
        permissionHelper?.requestPermissions(permissions, false, object : PermissionHelper.PermissionsResultListener {
            override fun onPermissionGranted() {
                val bundle = Bundle()
                bundle.putInt("uploadImagePosition", 0)
                activity?.let { ActivityJumpUtil.jumpToUpload(it, bundle) }
            }

            override fun onPermissionDenied() {
                showToast("拍照和相册功能需要授权！")
            }
        })
    }

    /**
     * Sends the company name, the credit code and the dotted Wi-Fi address from getLocalIpAddress,
     * which is an empty string when there is no Wi-Fi info.
     */
    private fun submitCompanyInfo() {
       presenter?.submitEnterpriseInfo(BlueWhaleParams(itemCompanyName?.secondTextView?.text.toString(), itemUnifiedSocialCreditCode?.secondTextView?.text.toString(),
                getLocalIpAddress()))
    }

    /**
     * Receives results broadcast from the upload screen. On Android 13 and later it is registered
     * as not exported, so apps outside this one cannot deliver to it.
     */
    private fun registerUploadReceiver() {
        val filter = IntentFilter()
        filter.addAction("uploadImage_receiver_action")
        uploadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }
                // status 2 means the upload succeeded
                if (2 != intent.getIntExtra("uploadImageStatus", 3)) {
                    // A missing status reads as 3, so only an explicit 2 gets past this check.
                    return
                }
                val url = intent.getStringExtra("uploadImageUrl")
                // Only position 0, the license slot, is handled. Results for any other position
                // are ignored.
                if (intent.getIntExtra("uploadImagePosition", 0) == 0) {
                    licenseUrl = url
                    ivDeleteLicense?.setVisibility(View.VISIBLE)
                    displayLicense(ivLicense, url)
                    updateSubmitButtonState()
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            thisActivity?.registerReceiver(uploadReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            thisActivity?.registerReceiver(uploadReceiver, filter)
        }
    }

    /**
     * A null or empty url puts back the add-photo drawable. Otherwise the image loads with corners
     * rounded by 5, and the same drawable serves as placeholder and error image. The finishing or
     * destroyed check comes first because Glide will not start a load for a destroyed activity.
     */
    private fun displayLicense(imageView: ImageView, url: String?) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.photo_add2)
        } else {
            if (isActivityGone(activity)) return
            imageView.setVisibility(View.VISIBLE)
            Glide.with(activity).load(url)
                    .transform(GlideRoundTransform(activity, 5))
                    .error(R.drawable.photo_add2)
                    .placeholder(R.drawable.photo_add2)
                    .into(imageView)
        }
    }

    /**
     * Input limits are set here: the name allows at most 30 characters, no emoji and one line. The
     * credit code and invitation code accept only ASCII letters and digits, 18 and 6 characters
     * long. Lowercase can be typed into the credit code, but validateInput rejects any code the
     * uppercase check fails.
     */
    private fun initViews() {
        itemCompanyName.secondTextView.apply {
            filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(30))
            setSingleLine()
        }

        itemUnifiedSocialCreditCode?.secondTextView?.apply {
            keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
            filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(18))
        }
        itemRegistrationInvitationCode?.secondTextView?.apply {
            keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
            filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(6))
        }
        // Registered once per initViews call and unregistered in onDestroy.
        registerUploadReceiver()
        // Each tap builds a new BottomDialog and passes it this fragment and a
        // JDAddressProviderPresenter. The chosen address comes back through onAddressSelected.
        itemCompanyAddress.setOnClickListener {
            val bottomDialog = BottomDialog(activity)
            bottomDialog.c(this)
            bottomDialog.b(JDAddressProviderPresenter(this))
            bottomDialog.d()
            bottomDialog.show()
        }
        //默认
        groupUnifiedSocialCreditCode?.setVisibility(View.GONE)
        radioType?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbCompany) {
                // When infoPerfected is true, the credit code group stays visible even after
                // switching back to company.
                if (!isInfoPerfected()) {
                    groupUnifiedSocialCreditCode?.setVisibility(View.GONE)
                    ivDeleteLicense.setVisible(false)
                }
                this@SupplementaryEnterpriseInformationFragment.registerType = "1"
                updateSubmitButtonState()
            } else if (checkedId == R.id.rbGovernmentOrArmy) {
                    groupUnifiedSocialCreditCode?.setVisibility(View.VISIBLE)
                registerType = "2"
                // The delete icon shows only when a license has already been uploaded.
                ivDeleteLicense.setVisible(!licenseUrl.isNullOrEmpty())
                updateSubmitButtonState()
            }
        }
        ivLicense.setOnClickListener {
            requestStoragePermissions()
        }
        // Clearing licenseUrl and calling displayLicense with null restores the add-photo image.
        // With type "2" or infoPerfected, the button then turns disabled.
        ivDeleteLicense?.setOnClickListener {
            licenseUrl = null
            ivDeleteLicense.setVisibility(View.GONE)
            displayLicense(ivLicense, licenseUrl)
            updateSubmitButtonState()
        }
        btnSubmit.setOnClickListener {
            submitInfo()
        }

        // Sets the initial button state. Only name and code are watched, because address and
        // license changes refresh the button through their own paths.
        updateSubmitButtonState()
        watchTextChanges(itemCompanyName.secondTextView)
        watchTextChanges(itemUnifiedSocialCreditCode.secondTextView)
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. For example, a
     * 17-character code passes the empty check but fails the length check. With type "1" and
     * infoPerfected false, only name and code are checked.
     */
    private fun validateInput(): Boolean {
        val companyName = itemCompanyName?.secondTextView?.text.toString()
        if (TextUtils.isEmpty(companyName)) {
            showToast("请填写公司名称")
            return false
        }
        val creditCode = itemUnifiedSocialCreditCode?.secondTextView?.text.toString()
        if (TextUtils.isEmpty(creditCode)) {
            showToast("请填写统一社会信用代码")
            return false
        }
        if (!AppUtil.isUpperAlphanumeric(creditCode) || creditCode.length != 18) {
            showToast("统一社会信用代码只支持大写字母、数字以及组合,且必须是18位")
            return false
        }
        // Address, invitation code and license are checked only for type "2" or after
        // infoPerfected is set.
        if (registerType == "2" || infoPerfected) {
            //地址信息
            val address = itemCompanyAddress?.secondTextView?.text.toString()
            if (TextUtils.isEmpty(address)) {
                showToast("请选择公司地址")
                return false
            }
            // The address text can be present while some id or name is missing. In that case the
            // text is cleared and the button refreshed, so the user has to pick the address again.
            if (TextUtils.isEmpty(provinceId)
                    || TextUtils.isEmpty(cityId)
                    || TextUtils.isEmpty(countyId)
                    || TextUtils.isEmpty(streetId)
                    || TextUtils.isEmpty(provinceName)
                    || TextUtils.isEmpty(cityName)
                    || TextUtils.isEmpty(countyName)
                    || TextUtils.isEmpty(streetName)
            ) {
                showToast("请选择公司地址")
                itemCompanyAddress?.secondTextView?.text = ""
                updateSubmitButtonState()
                return false
            }
            //邀请码
            val invitationCode = itemRegistrationInvitationCode?.secondTextView?.text.toString()
            // The invitation code is optional: an empty code passes, while a non-empty one must
            // pass the alphanumeric check.
            if (invitationCode.isNotEmpty() && !AppUtil.isAlphanumeric(invitationCode)) {
                showToast("注册邀请码只支持字母、数字以及组合")
                return false
            }
            if (TextUtils.isEmpty(licenseUrl)) {
                showToast("请上传证件附件")
                return false
            }
        }

        return true
    }

    /**
     * Example: with type "1" and infoPerfected false, a name and code are enough to enable the
     * button, even with no license. With type "2", an empty licenseUrl or a blank address disables
     * it.
     */
    private fun updateSubmitButtonState() {
        val companyNameFilled = itemCompanyName.secondTextView.text.isNotBlank()
        val unifiedSocialCodeFilled = itemUnifiedSocialCreditCode.secondTextView.text.isNotBlank()
        val addressMissing = if (infoPerfected || registerType == "2") {
            licenseUrl.isNullOrBlank() || itemCompanyAddress.secondTextView.text.isBlank()
        } else {
            false
        }
        btnSubmit?.isEnabled = companyNameFilled && unifiedSocialCodeFilled && !addressMissing
    }

    /**
     * Only afterTextChanged does any work, refreshing the button after each edit.
     */
    private fun watchTextChanges(vararg editTexts: EditText) {
        for (editText in editTexts) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    updateSubmitButtonState()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    private fun isActivityGone(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    /**
     * Unregisters from the same thisActivity that registerReceiver used. Nothing happens if the
     * receiver was never created.
     */
    private fun unregisterUploadReceiver() {
        uploadReceiver?.let { thisActivity?.unregisterReceiver(it) }
    }
    /**
     * The button calls this with isSuccess false. onRegisterResult passes the presenter's result
     * back in. Example: with type "1" and infoPerfected false, a tap goes to submitCompanyInfo. A
     * later onRegisterResult(true) runs validation again and then takes the else branch to step 1.
     */
    private fun submitInfo(isSuccess: Boolean = false) {
        if (!validateInput()) {
            return
        }
        if (!infoPerfected && registerType == "1" && !isSuccess) {
            submitCompanyInfo()
        } else {
            if (activity is RegisterActivity) {
                val bundle = Bundle()
                // Takes a snapshot of every field, including infoPerfected, and stores it as
                // Serializable under "registerBaseBean". This only happens when the host is
                // RegisterActivity.
                val baseData = RegisterBaseData(provinceId, cityId, countyId, streetId,
                        provinceName,
                        cityName,
                        countyName,
                        streetName,
                        itemCompanyName?.secondTextView?.text.toString(),
                        itemUnifiedSocialCreditCode?.secondTextView?.text.toString(),
                        itemRegistrationInvitationCode?.secondTextView?.text.toString(),
                        licenseUrl,
                        registerType,
                        infoPerfected)
                bundle.putSerializable("registerBaseBean", baseData)
                (activity as RegisterActivity).switchStep(1, bundle)
            }
        }
    }

    /**
     * Clears name and code and sets infoPerfected, so the next submit needs the full data and
     * skips submitCompanyInfo. It then opens the audit result screen with type 2 and the
     * From_Register flag.
     */
    override fun showRegisterFailed() {
        itemCompanyName.secondTextView.text?.clear()
        itemUnifiedSocialCreditCode.secondTextView.text?.clear()
        infoPerfected = true
        val bundle = Bundle()
        bundle.putInt("type", 2)
        bundle.putBoolean("From_Register", true)
        thisActivity?.let { ActivityJumpUtil.jumpToAuditResult(it, bundle) }
    }

    override fun onRegisterResult(isSuccess: Boolean) {
        submitInfo(isSuccess)
    }

    override fun dismissProgress() {
        JDProgress.dismiss(thisActivity)
    }

    /**
     * Delivered on the main thread because it changes view visibility. The perfect action switches
     * the form to full mode, hides the type selector and shows the credit code group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventRegister(registerEvent: RegisterEvent?) {
        if (registerEvent?.actionType == RegisterEvent.ActionType.perfect) {
            infoPerfected = true
            groupRegisterType.setVisibility(View.GONE)
            groupUnifiedSocialCreditCode.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Runs after the view exists, so the synthetic view references used by initStepView and
     * initViews can be resolved.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
        initStepView()
        initViews()
    }

    /**
     * Undoes the registrations from onActivityCreated and initViews, and drops the permission
     * helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        unregisterUploadReceiver()
        if (permissionHelper != null) {
            permissionHelper?.release()
            permissionHelper = null
        }
    }

    override fun initPresenter(): SupplementaryEnterpriseInformationPresenter? {
        return SupplementaryEnterpriseInformationPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.ul_fragment_supplementary_enterprise_information
    }

    override fun showProgress() {
        JDProgress.show(thisActivity)
    }

    fun isInfoPerfected(): Boolean = infoPerfected

    /**
     * Only the flag changes here. Visibility and button state stay as they are until the next user
     * action calls updateSubmitButtonState.
     */
    fun setInfoPerfected(value: Boolean) {
        infoPerfected = value
    }
    fun getLocalIpAddress(): String {
        val wifiInfo = thisActivity?.let { NetworkUtil.getWifiInfo(it) }

        return if (wifiInfo != null) {
            // 获取wifi 的ip
            val ipAddr = wifiInfo.ipAddress
            (ipAddr and 0xff).toString() + "." + (ipAddr shr 8 and 0xff) + "." + (ipAddr shr 16 and 0xff) + "." + (ipAddr shr 24 and 0xff)
        } else {
            ""
        }
    }

    fun showToast(message: String) {
        thisActivity?.let { AppUtil.showToastIfNotEmpty(it, message) }
    }

    /**
     * Names are joined with no separator, and null parts add nothing. Example: province "A", city
     * "B", a null county and street "D" give "ABD". updateSubmitButtonState reads only the text,
     * so calling it before the ids are stored does not change the result.
     */
    override fun onAddressSelected(province: Province?, city: City?, county: County?, street: Street?) {
            val address = (province?.name ?: "") + (city?.name ?: "") + (county?.name ?: "") + (street?.name ?: "")
            setTextOrEmpty(itemCompanyAddress.secondTextView, address)
            updateSubmitButtonState()
            provinceId = province?.id.toString()
            cityId = city?.id.toString()
            countyId = county?.id.toString()
            streetId = street?.id.toString()
            provinceName = province?.name
            cityName = city?.name
            countyName = county?.name
            streetName = street?.name
    }
}
