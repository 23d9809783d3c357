/*
 * Shows a scanned VIN with its screenshot, lets the user edit the VIN on a custom keyboard, and
 * submits it through VinScanPresenter. Intent extras seed the VIN into a LiveData, and its
 * observer enables the confirm button only when AppUtil.normalizeVin gives a non-empty result.
 * Confirm asks the presenter to look the VIN up. A foundOnlyCarModel callback is passed back to
 * the presenter, a lookup failure shows an error text, and server success returns the VIN and its
 * info through setResult. onCreate must run initData before initVinKeyboard, because the keyboard
 * setup seeds the display layout from the value initData stored.
 */
package com.kernal.smartvision.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.kernal.smartvision.R
import com.kernal.smartvision.activity.presenter.VinScanPresenter
import com.kernal.smartvision.view.keyboard.JDKeyboard
import com.kernal.smartvision.view.keyboard.JDKeyboardImpl
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.extensions.isVisible
import com.taltelio.legend.libraries.umeng.Umeng
import kotlinx.android.synthetic.main.activity_vin_confirm.*

class VinConfirmActivity : BaseActivity<VinScanPresenter, BaseViewModel>(), VinScanPresenter.VinScanView {

    // Current VIN text. Each change, from the intent extra or a key press, runs
    // onObserveAlreadyInputVin through the observer registered in initVinKeyboard.
    private val mAlreadyInputVinStr = MutableLiveData<String>()
    private var mVinStr: String? = null
    private var mScreenShotPath: String? = null

    private val mChannelCode: String? by lazy { intent.getStringExtra("querymodel_channelCODE") }

    override fun getLayoutId() = R.layout.activity_vin_confirm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initVinKeyboard()
        initListener()
    }

    private fun initData() {
        mVinStr = intent.getStringExtra("scanvin_return_vin")
        mScreenShotPath = intent.getStringExtra("scanvin_return_vin_screenshot")
        // The LiveData stays unset when the extra is missing or empty, so the display layout is
        // then seeded with null.
        if (!TextUtils.isEmpty(mVinStr)) {
            mAlreadyInputVinStr.value = mVinStr
        }
        if (!TextUtils.isEmpty(mScreenShotPath)) {
            // Memory and disk caching are both skipped, so the screenshot file is decoded afresh
            // on every load.
            Glide.with(this)
                .load(mScreenShotPath)
                .placeholder(R.drawable.ic_focus_focused)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivScreenshot)
        }
    }

    private fun initListener() {
        ivTitleBack.setOnClickListener { finish() }
        // Sends the LiveData value rather than mVinStr, so the query uses the VIN as edited on the
        // keyboard.
        btnConfirm.setOnClickListener { presenter?.getNewCarCategoryByVin(mAlreadyInputVinStr.value, mScreenShotPath, getMChannelCode()) }
    }

    private fun initVinKeyboard() {
        val keyboard = JDKeyboardImpl(this, JDKeyboardImpl.DEFAULT_VIN_XML_LAYOUT)

        // With the activity as owner, LiveData delivers any value already set once the activity
        // becomes active, so the button state also reflects the scanned VIN.
        mAlreadyInputVinStr.observe(this, Observer {
            onObserveAlreadyInputVin(it.toString().trim())
        })

        keyboard.setOnKeyClickListener(object : JDKeyboardImpl.OnKeyClickListener {
            override fun onKey(primaryCode: Int) {
                // Any key press hides an earlier lookup-failure message.
                if(tvCheckFailed.isVisible()) tvCheckFailed.visibility = View.GONE

                // The three listed codes are ignored, so they change neither the display nor the
                // LiveData. Other codes go to layoutDisplayVin, and its full text is copied back.
                if (primaryCode != 73 && primaryCode != 79 && primaryCode != 81) {
                    layoutDisplayVin.setPrimaryCode(primaryCode)
                    mAlreadyInputVinStr.value = layoutDisplayVin.getText()
                }

            }

            override fun onPress(primaryCode: Int) {
                // Key preview is turned off for the same three codes and for delete.
                val ignorePreview = primaryCode == 73 || primaryCode == 79 || primaryCode == 81 || primaryCode == Keyboard.KEYCODE_DELETE
                bottomKeyboardContainer.isPreviewEnabled = !ignorePreview
            }
        })

        keyboard.setKeyStyle(object : JDKeyboard.KeyStyle {
            override fun getKeyBackound(key: Keyboard.Key): Drawable? {
                return if (key.label == "Q" || key.label == "I" || key.label == "O") {
                    resources.getDrawable(R.drawable.vin_keyboard_key_unclickable_bg)
                } else {
                    key.iconPreview
                }
            }

            override fun getKeyLabel(key: Keyboard.Key): CharSequence? {
                return key.label
            }

            override fun getKeyTextColor(key: Keyboard.Key): Int? {
                return if (key.label == "Q" || key.label == "I" || key.label == "O") {
                    resources.getColor(R.color.grey_99)
                } else {
                    resources.getColor(R.color.black_33)
                }
            }

            override fun getKeyTextSize(key: Keyboard.Key): Float? {
                return null
            }
        })

        // The same object is both the shown keyboard and the action listener, which is what routes
        // presses to the OnKeyClickListener above.
        bottomKeyboardContainer.keyboard = keyboard
        bottomKeyboardContainer.setOnKeyboardActionListener(keyboard)

        layoutDisplayVin.initLayout(true,mAlreadyInputVinStr.value)
    }

    override fun initPresenter(): VinScanPresenter? {
        return VinScanPresenter(this)
    }

    override fun showProgress() {
        JDProgress.show(this)
    }

    override fun dismissProgress() {
        JDProgress.dismiss(this)
    }

    /**
     * vin码合法性校验
     */
    private fun onObserveAlreadyInputVin(alreadyInputVin: String) {
        // The button is enabled only when normalization yields a non-empty string.
        val correctVin = AppUtil.normalizeVin(alreadyInputVin)
        btnConfirm.isEnabled = !TextUtils.isEmpty(correctVin)
    }

    /**
     * 【vin码唯一车型/有车型】 请求我司接口
     */
    override fun foundOnlyCarModel(vin: String?, vinInfo: VinInfoNew?, channelCode: String?) {
        // vinInfo is force-unwrapped, so a null from the presenter throws here.
        presenter?.requestVehiclesPassToServer(vin, vinInfo!!, channelCode)
    }

    /**
     * 【vin码查询接口无果】
     */
    override fun getCarModelByVinFailure(vin: String?, imgPath: String?) {
        // The message stays visible until the next key press or a successful server reply hides
        // it.
        if(!tvCheckFailed.isVisible())
            tvCheckFailed.visibility = View.VISIBLE
    }

    /**
     * 【 vin 码查询成功 】
     */
    override fun returnVehiclesToServerSuccess(vin: String?, vinInfoNew: VinInfoNew?) {
        if(tvCheckFailed.isVisible()) tvCheckFailed.visibility = View.GONE

        // The VIN goes back under the same extra key it arrived with, together with the vehicle
        // info.
        val intent = Intent()
        intent.putExtra("scanvin_return_vininfo", vinInfoNew)
        intent.putExtra("scanvin_return_vin", vin)
        setResult(android.app.Activity.RESULT_OK, intent)
        finish()
    }

    override fun onEvent(eventId: String) {
        Umeng.onEvent(thisActivity, eventId)
    }

    @JvmName("channelCode")
    private fun getMChannelCode(): String? = mChannelCode

}
