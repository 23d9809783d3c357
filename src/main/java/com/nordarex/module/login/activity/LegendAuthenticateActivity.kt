/*
 * Collects a store's certification details and submits them through LegendAuthenticatePresenter.
 * The details are shop name, contact person, a four-level region picked in a bottom dialog, a
 * detail address, up to three shop photos, one license photo and agreement consent. Photos arrive
 * asynchronously: tapping a slot requests storage and camera permissions and opens the upload
 * screen with the slot index, and a broadcast receiver writes the returned URL into the matching
 * field. Every input change re-runs validateInput silently to toggle the save button, and tapping
 * save re-runs it with toasts before building AuthenticationParams. The presenter answers through
 * showProgress, dismissProgress, showError and showAuthenticateSuccess, and onDestroy releases the
 * receiver and permission helper.
 */
package com.nordarex.module.login.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView

import chihane.jdaddressselector.BottomDialog
import chihane.jdaddressselector.OnAddressSelectedListener
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street

import com.bumptech.glide.Glide
import com.jaeger.library.StatusBarUtil
import com.nordarex.module.login.R
import com.nordarex.module.login.presenter.JDAddressProviderPresenter
import com.nordarex.module.login.presenter.LegendAuthenticatePresenter
import com.nordarex.module.login.retrofit.param.AuthenticationParams
import com.nordarex.module.login.util.PrivacyDialogUtil
import com.weltetia.jdsdk.JdSdk
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.retrofit.NetParamConfig
import com.taltelio.legend.business.util.ActivityJumpUtil
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.business.util.PackageInfoUtil
import com.taltelio.legend.business.util.SpUtil
import com.taltelio.legend.business.view.GlideRoundTransform
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.business.view.JDTitleBar
import com.taltelio.legend.common.util.PermissionHelper
import com.taltelio.legend.libraries.net.Net

/**
 * 门店认证页面
 */
class LegendAuthenticateActivity : BaseActivity<LegendAuthenticatePresenter, BaseViewModel>(),
    LegendAuthenticatePresenter.LegendAuthenticateView, OnAddressSelectedListener {

    /**
     * pin, mobile and sid are read lazily from the launching intent; afterViews finishes the
     * activity unless all three are non-empty, which later code relies on.
     */
    private val pin by lazy { intent?.getStringExtra("pin") }
    private val mobile by lazy { intent?.getStringExtra("mobile") }
    private val sid by lazy { intent?.getStringExtra("sid") }
    /**
     * Nullable because the intent itself may be null; showAuthenticateSuccess falls back to false
     * when forwarding it.
     */
    private val fromRegister by lazy { intent?.getBooleanExtra("From_Register", false) }

    /**
     * The eight region fields are written together by onAddressSelected and cleared together by
     * clearAddressFields, and validateInput requires every one of them to be non-empty.
     */
    private var provinceId: String? = null
    private var cityId: String? = null
    private var countyId: String? = null
    private var streetId: String? = null
    private var provinceName: String? = null
    private var cityName: String? = null
    private var countyName: String? = null
    private var streetName: String? = null

    /**
     * Uploaded image URLs by slot: positions 0 to 2 are shop photos and 3 is the license. The
     * upload receiver fills them and the delete buttons null them; at least one shop photo plus
     * the license must be set to pass validation.
     */
    private var shopPhoto1: String? = null
    private var shopPhoto2: String? = null
    private var shopPhoto3: String? = null
    private var licensePhoto: String? = null

    /**
     * Kept in a field so onDestroy unregisters the same instance that was registered.
     */
    private var uploadReceiver: BroadcastReceiver? = null
    /**
     * Created on the first photo tap, fed permission results by onRequestPermissionsResult, and
     * released and nulled in onDestroy.
     */
    private var permissionHelper: PermissionHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.ul_activity_legend_authenticate
    }

    override fun initPresenter(): LegendAuthenticatePresenter? {
        return LegendAuthenticatePresenter(this)
    }

    /**
     * The guard returns before initView and registerUploadReceiver, so an activity closed here
     * never registers the receiver; unregisterUploadReceiver tolerates that through its null
     * check.
     */
    override fun afterViews() {
        //校验
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(sid)) {
            finish()
            return
        }
        initView()
        registerUploadReceiver()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar setup runs in onCreate after super returns, separately from the intent check
        // in afterViews.
        initStatusBar()
    }

    /**
     * 初始化状态栏
     */
    @SuppressLint("RestrictedApi")
    private fun initStatusBar() {
        StatusBarUtil.g(getThisActivity(),0,null)
        StatusBarUtil.d(getThisActivity())
    }

    /**
     * 初始化View
     */
    private fun initView() {
        findViewById<JDTitleBar>(R.id.jdTitleBar).setTitleLeftClickListener {
            finish()
        }
        // 输入监听
        findViewById<EditText>(R.id.shopNameContent)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<AppCompatTextView>(R.id.tvSave).isEnabled = validateInput()
            }

        })
        findViewById<EditText>(R.id.contactPersonContent)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<AppCompatTextView>(R.id.tvSave).isEnabled = validateInput()
            }

        })
        findViewById<TextView>(R.id.shopAddressContent)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<AppCompatTextView>(R.id.tvSave).isEnabled = validateInput()
            }

        })
        findViewById<EditText>(R.id.detailAddressContent)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<AppCompatTextView>(R.id.tvSave).isEnabled = validateInput()
            }

        })
        // The dialog receives this activity as listener and an address provider before being
        // shown. The previous region is cleared right after show, so an earlier choice is lost
        // even if the dialog is dismissed without a new one, and the emptied text re-validates
        // through the watcher.
        findViewById<TextView>(R.id.shopAddressContent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val dialog = BottomDialog(getThisActivity())
                dialog.c(this@LegendAuthenticateActivity)
                dialog.b(JDAddressProviderPresenter(this@LegendAuthenticateActivity))
                dialog.d()
                dialog.show()
                clearAddressFields()
            }
        })
        // The index passed here travels to the upload screen and comes back in the broadcast as
        // uploadImagePosition, which decides which field and image view are updated.
        findViewById<ImageView>(R.id.imgShopPics1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                requestPermissionsAndPick(0)
            }
        })
        findViewById<ImageView>(R.id.imgShopPics2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                requestPermissionsAndPick(1)
            }
        })
        findViewById<ImageView>(R.id.imgShopPics3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                requestPermissionsAndPick(2)
            }
        })
        findViewById<ImageView>(R.id.imgShopPics4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                requestPermissionsAndPick(3)
            }
        })
        // Deleting clears the slot's URL, hides the delete icon itself (p0), resets the image to
        // the add placeholder through loadImage with null, and re-validates.
        findViewById<ImageView>(R.id.ivDeletePic1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                shopPhoto1 = null
                p0?.visibility = View.GONE
                loadImage(findViewById<ImageView>(R.id.imgShopPics1), shopPhoto1)
                findViewById<AppCompatTextView>(R.id.tvSave).isEnabled = validateInput()
            }
        })
        findViewById<ImageView>(R.id.ivDeletePic2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                shopPhoto2 = null
                p0?.visibility = View.GONE
                loadImage(findViewById<ImageView>(R.id.imgShopPics2), shopPhoto2)
                findViewById<AppCompatTextView>(R.id.tvSave).isEnabled = validateInput()
            }
        })
        findViewById<ImageView>(R.id.ivDeletePic3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                shopPhoto3 = null
                p0?.visibility = View.GONE
                loadImage(findViewById<ImageView>(R.id.imgShopPics3), shopPhoto3)
                findViewById<AppCompatTextView>(R.id.tvSave).isEnabled = validateInput()
            }
        })
        findViewById<ImageView>(R.id.ivDeletePic4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                licensePhoto = null
                p0?.visibility = View.GONE
                loadImage(findViewById<ImageView>(R.id.imgShopPics4), licensePhoto)
                findViewById<AppCompatTextView>(R.id.tvSave).isEnabled = validateInput()
            }
        })
        // The agreement checkbox is the last check in validateInput, so toggling it can enable or
        // disable save.
        findViewById<AppCompatCheckBox>(R.id.cbAgreement).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                findViewById<AppCompatTextView>(R.id.tvSave).isEnabled = validateInput()
            }

        })
        // Save runs the same validation with toasts before anything is sent.
        findViewById<AppCompatTextView>(R.id.tvSave).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                submitAuthentication()
            }

        })
        // 协议
        PrivacyDialogUtil.dealRegisterProtocol(this, findViewById<AppCompatTextView>(R.id.tvTipContent))
    }

    /**
     * Resets all eight region fields together so validation cannot see a mix of old and new
     * levels; setting the text re-triggers the address watcher.
     */
    private fun clearAddressFields() {
        provinceId = null
        cityId = null
        countyId = null
        streetId = null
        provinceName = null
        cityName = null
        countyName = null
        streetName = null
        val shopAddressContent: TextView = findViewById(R.id.shopAddressContent)
        shopAddressContent.text = ""
    }

    /**
     * 注销图片上传广播
     */
    private fun unregisterUploadReceiver() {
        // A no-op when afterViews returned early and no receiver was created.
        uploadReceiver?.let {
            unregisterReceiver(it)
        }
    }

    /**
     * 注册图片上传广播
     */
    private fun registerUploadReceiver() {
        // Only the upload result action is delivered to this receiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction("uploadImage_receiver_action")
        // Prevents a second receiver instance if registration is called again.
        if (uploadReceiver == null) {
            uploadReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent ?: return

                    // A missing status defaults to 3; only status 2 continues, and every other
                    // value returns without touching the UI.
                    val status = intent.getIntExtra("uploadImageStatus", 3)
                    if (2 != status) {
                        return
                    }
                    val imgUrl = intent.getStringExtra("uploadImageUrl")
                    // A missing position defaults to 0 and fills the first shop photo slot; values
                    // outside 0 to 3 update no slot but still re-validate below.
                    val position = intent.getIntExtra("uploadImagePosition", 0)
                    if (position == 0) {
                        shopPhoto1 = imgUrl
                        findViewById<ImageView>(R.id.ivDeletePic1).visibility = View.VISIBLE
                        loadImage(findViewById<ImageView>(R.id.imgShopPics1), imgUrl)
                    } else if (position == 1) {
                        shopPhoto2 = imgUrl
                        findViewById<ImageView>(R.id.ivDeletePic2).visibility = View.VISIBLE
                        loadImage(findViewById<ImageView>(R.id.imgShopPics2), imgUrl)
                    } else if (position == 2) {
                        shopPhoto3 = imgUrl
                        findViewById<ImageView>(R.id.ivDeletePic3).visibility = View.VISIBLE
                        loadImage(findViewById<ImageView>(R.id.imgShopPics3), imgUrl)
                    } else if (position == 3) {
                        licensePhoto = imgUrl
                        findViewById<ImageView>(R.id.ivDeletePic4).visibility = View.VISIBLE
                        loadImage(findViewById<ImageView>(R.id.imgShopPics4), imgUrl)
                    }
                    findViewById<TextView>(R.id.tvSave).isEnabled = validateInput()
                }
            }
            // From API 33 the flag is passed so the receiver is not exported, and broadcasts from
            // other apps are not delivered to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(uploadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(uploadReceiver, intentFilter)
            }
        }
    }

    //验证输入是否合法：门店名称、联系人、门店地址（省市县街道）、详细地址、营业执照属于必填，门店照片要至少有一张，且需同意协议
    private fun validateInput(showToast: Boolean = false): Boolean {
        // Checks run in a fixed order and return at the first failure, so only one toast appears.
        // Example: name filled, contact empty, no photos gives only the contact toast. Listener
        // calls use the default false and only toggle the button. TextUtils.isEmpty tests for null
        // or zero length, so text of only spaces passes.
        val shopName = findViewById<EditText>(R.id.shopNameContent).text.toString()
        val contactPerson = findViewById<EditText>(R.id.contactPersonContent).text.toString()
        val detailAddress = findViewById<EditText>(R.id.detailAddressContent).text.toString()
        if (TextUtils.isEmpty(shopName)) {
            if (showToast) {
                AppUtil.showToastIfNotEmpty(getThisActivity(), "请填写门店名称")
            }
            return false
        }
        if (TextUtils.isEmpty(contactPerson)) {
            if (showToast) {
                AppUtil.showToastIfNotEmpty(getThisActivity(), "请填写联系人")
            }
            return false
        }
        if (TextUtils.isEmpty(provinceId)
            || TextUtils.isEmpty(cityId)
            || TextUtils.isEmpty(countyId)
            || TextUtils.isEmpty(streetId)
            || TextUtils.isEmpty(provinceName)
            || TextUtils.isEmpty(cityName)
            || TextUtils.isEmpty(countyName)
            || TextUtils.isEmpty(streetName)) {
            if (showToast) {
                AppUtil.showToastIfNotEmpty(getThisActivity(), "请选择门店地址")
            }
            return false
        }

        if (TextUtils.isEmpty(detailAddress)) {
            if (showToast) {
                AppUtil.showToastIfNotEmpty(getThisActivity(), "请填写详细地址")
            }
            return false
        }
        // Any one of the three shop photos is enough; for example, only shopPhoto2 set passes this
        // check.
        if (TextUtils.isEmpty(shopPhoto1)
            && TextUtils.isEmpty(shopPhoto2)
            && TextUtils.isEmpty(shopPhoto3)) {
            if (showToast) {
                AppUtil.showToastIfNotEmpty(getThisActivity(), "请上传门店照片")
            }
            return false
        }
        if (TextUtils.isEmpty(licensePhoto)) {
            if (showToast) {
                AppUtil.showToastIfNotEmpty(getThisActivity(), "请上传营业执照")
            }
            return false
        }
        val cbAgreement = findViewById<AppCompatCheckBox>(R.id.cbAgreement)
        if (!cbAgreement.isChecked) {
            if (showToast) {
                AppUtil.showToastIfNotEmpty(getThisActivity(), "请阅读并同意《示例平台用户注册协议》和《示例平台隐私政策》")
            }
            return false
        }
        return true
    }

    /**
     * Shop photos are compacted in slot order and empty slots are skipped; with only slots 2 and 3
     * filled the list holds two URLs. licensePhoto!! follows the non-empty check in validateInput,
     * and sid!! follows the check in afterViews.
     */
    private fun submitAuthentication() {
        if (validateInput(true)) {
            val shopName = findViewById<EditText>(R.id.shopNameContent).text.toString()
            val contactPerson = findViewById<EditText>(R.id.contactPersonContent).text.toString()
            val detailAddress = findViewById<EditText>(R.id.detailAddressContent).text.toString()
            val shopPic = arrayListOf<String>()
            if (!TextUtils.isEmpty(shopPhoto1)) {
                shopPic.add(shopPhoto1!!)
            }
            if (!TextUtils.isEmpty(shopPhoto2)) {
                shopPic.add(shopPhoto2!!)
            }
            if (!TextUtils.isEmpty(shopPhoto3)) {
                shopPic.add(shopPhoto3!!)
            }
            // Arguments are positional, so their order must match the AuthenticationParams
            // constructor. Build.MODEL is trimmed of leading and trailing characters up to space,
            // and the sign is computed from the stored token, the API app secret and the common
            // net params.
            val authenticationParams = AuthenticationParams(
                mobile,
                pin,
                shopName,
                contactPerson,
                provinceId.toString(),
                cityId.toString(),
                countyId.toString(),
                streetId.toString(),
                provinceName.toString(),
                cityName.toString(),
                countyName.toString(),
                streetName.toString(),
                detailAddress,
                licensePhoto!!,
                shopPic,
                PackageInfoUtil.getAdjustedVersion(),
                "1",
                Build.MODEL.trim { it <= ' ' },
                AppUtil.computeSign(SpUtil.getToken(), Net.mApiAppSecret, NetParamConfig.getParams()),
                Build.VERSION.SDK_INT.toString(),
                AppUtil.getNetworkType(JdSdk.getInstance().applicationContext).toString(),
                AppUtil.getGmid(JdSdk.getInstance().applicationContext) ?: "",
                sid!!
            )
            // The presenter is nullable; loading, error and success come back through the view
            // interface methods.
            presenter?.authenticate(authenticationParams)

        }
    }

    /**
     * 隐藏正在加载
     */
    override fun dismissProgress() {
        // Pairs with showProgress; both pass this activity to JDProgress.
        JDProgress.dismiss(getThisActivity())
    }

    /**
     * Unregistering here keeps the receiver from outliving the activity; the helper is released
     * and nulled so a later tap would build a fresh one.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterUploadReceiver()
        permissionHelper?.release()
        permissionHelper = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionHelper only learns the outcome and calls its listener through this forwarding.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The helper is built once and reused. pos is captured by the listener and put into the bundle
     * for the upload screen, and it returns in the broadcast.
     */
    private fun requestPermissionsAndPick(pos: Int) {
        if (permissionHelper == null) {
            permissionHelper = PermissionHelper(this)
        }
        val permissionList = ArrayList<String>()
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionList.add(Manifest.permission.CAMERA)
        permissionHelper?.requestPermissions(permissionList, false, object : PermissionHelper.PermissionsResultListener {
            override fun onPermissionGranted() {
                val bundle = Bundle()
                bundle.putInt("uploadImagePosition", pos)
                ActivityJumpUtil.jumpToUpload(this@LegendAuthenticateActivity, bundle)
            }

            override fun onPermissionDenied() {
                AppUtil.showToastIfNotEmpty(getThisActivity(), "拍照和相册功能需要授权！")
            }

        })
    }

    /**
     * An empty URL resets the placeholder synchronously even while finishing. Otherwise the load
     * is skipped for a finishing or destroyed activity, because Glide rejects loads for a
     * destroyed activity. Placeholder and error share the add drawable, and corners are rounded
     * with radius 5.
     */
    private fun loadImage(imageView: ImageView, url: String?) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.photo_add2)
            return
        }
        if (isActivityUnusable(getThisActivity())) {
            return
        }
        imageView.visibility = View.VISIBLE
        val rq = Glide.with(getThisActivity()).load(url)
        rq.transform(GlideRoundTransform(getThisActivity(), 5))
        rq.error(R.drawable.photo_add2)
        rq.placeholder(R.drawable.photo_add2)
        rq.into(imageView)
    }


    /**
     * 页面是否不可用
     */
    private fun isActivityUnusable(activity: Activity?): Boolean {
        // True when the activity is null, finishing or destroyed; loadImage uses it to skip Glide
        // loads.
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    /**
     * Forwards pin, sid and fromRegister with type 4 to the audit result screen, then finishes so
     * back does not return to the form.
     */
    override fun showAuthenticateSuccess() {
        val mBundle = Bundle()
        mBundle.putInt("type", 4)
        mBundle.putString("pin", pin)
        mBundle.putString("sid", sid)
        mBundle.putBoolean("From_Register", fromRegister ?: false)
        ActivityJumpUtil.jumpToAuditResult(this, mBundle)
        finish()
    }

    /**
     * Errors from the presenter are shown as a toast on this activity.
     */
    override fun showError(msg: String) {
        AppUtil.showToastIfNotEmpty(this, msg)
    }

    /**
     * 显示正在加载
     */
    override fun showProgress() {
        // Shown through JDProgress for this activity and closed by dismissProgress.
        JDProgress.show(getThisActivity())
    }

    /**
     * ids are stored through toString and names as given. The display joins the names and treats a
     * missing one as empty: province A, city B, no county and street D display as ABD. Setting the
     * text fires the address watcher, and the explicit call below re-validates as well.
     */
    override fun onAddressSelected(province: Province?, city: City?, county: County?, street: Street?) {
        //保存id和name
        provinceId = province?.id.toString()
        cityId = city?.id.toString()
        countyId = county?.id.toString()
        streetId = street?.id.toString()
        provinceName = province?.name
        cityName = city?.name
        countyName = county?.name
        streetName = street?.name
        //拼接并显示完整地址
        val content = "${province?.name ?: ""}${city?.name ?: ""}${county?.name ?: ""}${street?.name ?: ""}"
        findViewById<TextView>(R.id.shopAddressContent).text = content
        findViewById<TextView>(R.id.tvSave).isEnabled = validateInput()
    }
}
