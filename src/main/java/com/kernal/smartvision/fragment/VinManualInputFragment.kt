/*
 * Lets the user type a VIN on a custom on-screen keyboard, beside an optional screenshot whose
 * path comes from the "resultPic" argument. Each accepted key goes to the display layout, and its
 * text is pushed into a LiveData. The LiveData observer updates the tip text and, at 17 trimmed
 * characters, sends the VIN to the presenter. Presenter callbacks then either show a no-result
 * message, chain a pass-to-server request, or return the VIN and info to the host activity and
 * finish it. initData must run before initView, because the display layout is seeded from the
 * LiveData value that initData may set.
 */
package com.kernal.smartvision.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.kernal.smartvision.R
import com.kernal.smartvision.activity.VinMainActivity
import com.kernal.smartvision.activity.presenter.VinScanPresenter
import com.kernal.smartvision.view.keyboard.JDKeyboard
import com.kernal.smartvision.view.keyboard.JDKeyboardImpl
import com.kernal.smartvision.view.keyboard.JDKeyboardView
import com.kernal.smartvision.view.keyboard.inputdisplay.JDVinDisplayLayout
import com.taltelio.legend.business.base.BaseFragment
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.extensions.isVisible
import com.taltelio.legend.libraries.umeng.Umeng

class VinManualInputFragment : BaseFragment<VinScanPresenter, BaseViewModel>(), VinScanPresenter.VinScanView {


    /**
     * Screenshot file path read from the arguments; it is loaded into the image view and passed to
     * both presenter calls.
     */
    private var mVinScreenShotPath: String? = null

    /**
     * Mirrors the display layout's text; it stays null unless a screenshot path exists (then "")
     * or a key has been accepted.
     */
    private val mAlreadyInputVinStr = MutableLiveData<String>()

    override fun initPresenter(): VinScanPresenter {
        return VinScanPresenter(this)
    }

    fun init() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vin_manual
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initData()
        initListener()
        initView()
    }

    /**
     * Showing the fragment again re-reads the arguments; when a path exists this resets the typed
     * VIN to "", and the display layout is then refreshed from that value.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {

            initData()

            updateViewScreenShot()

            updateViewVinDisplayLayout()
        }
    }

    private fun initData() {
        mVinScreenShotPath = arguments?.getString("resultPic")
        if (!TextUtils.isEmpty(mVinScreenShotPath)) {
            mAlreadyInputVinStr.value = ""
        }
    }


    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.ivTitleBack)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        activity?.finish()
                    }
                })


    }

    private fun initView() {
        initVinKeyboard()
        updateViewScreenShot()
    }

    private fun initVinKeyboard() {

        var keyboard = JDKeyboardImpl(activity!!, JDKeyboardImpl.DEFAULT_VIN_XML_LAYOUT);

        // Maps the trimmed length to the tip: 10 shows "已输入10位", while 0 or more than 17 shows the
        // 17-digit prompt. At exactly 17 the lookup starts and the tip is cleared to "".
        mAlreadyInputVinStr.observe(this, Observer { it ->
            var str = ""
            if (it.trim().length == 17) {
                this.onFilterVin(it.trim())

            } else if (1 <= it.trim().length && 16 >= it.trim().length) {
                str = "已输入" + it.trim().length + "位"
            } else {
                str = "请输入17位VIN码"
            }
            requireView().findViewById<TextView>(R.id.tvInputTip).text = str
        })
        keyboard.setOnKeyClickListener(object : JDKeyboardImpl.OnKeyClickListener {

            // Any key press hides the no-result message and shows the tip again, reversing
            // getCarModelByVinFailure.
            override fun onKey(primaryCode: Int) {
                if (requireView().findViewById<TextView>(R.id.tvNoResultDesc).isVisible()) {
                    requireView().findViewById<TextView>(R.id.tvNoResultDesc).visibility = View.GONE
                }
                if (!requireView().findViewById<TextView>(R.id.tvInputTip).isVisible()) {
                    requireView().findViewById<TextView>(R.id.tvInputTip).visibility = View.VISIBLE
                }
                if (primaryCode == 'Q'.toInt() ||
                        primaryCode == 'I'.toInt() ||
                        primaryCode == 'O'.toInt()) {

                } else {
                    requireView().findViewById<JDVinDisplayLayout>(R.id.vinDisplayLayout).setPrimaryCode(primaryCode)
                    mAlreadyInputVinStr.value = requireView().findViewById<JDVinDisplayLayout>(R.id.vinDisplayLayout).getText()
                }
            }

            override fun onPress(primaryCode: Int) {
                // The key preview popup is suppressed for the three excluded letters and for
                // delete.
                requireView().findViewById<JDKeyboardView>(R.id.bottomKeyboardContainer).isPreviewEnabled =
                        primaryCode != 'Q'.toInt() &&
                                primaryCode != 'I'.toInt() &&
                                primaryCode != 'O'.toInt() &&
                                primaryCode != Keyboard.KEYCODE_DELETE


            }

        })
        keyboard.setKeyStyle(object : JDKeyboard.KeyStyle {

            // Excluded letters get the unclickable background, and every other key uses its
            // iconPreview drawable as the background.
            override fun getKeyBackound(key: Keyboard.Key): Drawable? {
                return when (key.label) {
                    "Q", "I", "O" -> {
                        resources.getDrawable(R.drawable.vin_keyboard_key_unclickable_bg)
                    }
                    else -> {
                        key.iconPreview
                    }
                }
            }

            // Greys out the excluded letters, matching their background.
            override fun getKeyTextColor(key: Keyboard.Key): Int? {
                return when (key.label) {
                    "Q", "I", "O" -> {
                        resources.getColor(R.color.grey_99)
                    }
                    else -> {
                        resources.getColor(R.color.black_33)
                    }
                }
            }

            override fun getKeyTextSize(key: Keyboard.Key): Float? {
                return null
            }

            override fun getKeyLabel(key: Keyboard.Key): CharSequence? {
                return key.label
            }
        })
        // The same keyboard object serves as both the layout and the action listener, so its key
        // clicks reach the listener set above.
        requireView().findViewById<JDKeyboardView>(R.id.bottomKeyboardContainer).setKeyboard(keyboard)
        requireView().findViewById<JDKeyboardView>(R.id.bottomKeyboardContainer).setOnKeyboardActionListener(keyboard)
        // Seeds the display with the current LiveData value, which may still be null when no
        // screenshot path was passed.
        requireView().findViewById<JDVinDisplayLayout>(R.id.vinDisplayLayout).initLayout(false, mAlreadyInputVinStr.value)

    }

    /**
     * 校验VIN后上传截图日志并按VIN查询车型
     */
    private fun onFilterVin(sourceVin: String) {
        // An empty normalized VIN is handled as a failed lookup, so the no-result message appears
        // without any presenter call.
        val vin = AppUtil.normalizeVin(sourceVin)
        if (TextUtils.isEmpty(vin)) {
            getCarModelByVinFailure("", "")
        } else {
            // Nothing is sent unless the host is a VinMainActivity, because the entry tag and
            // channel code come from it.
            if (activity != null && activity is VinMainActivity) {
                // The picture log upload and the model query are issued one after the other, both
                // with the same normalized VIN and screenshot path.
                presenter?.uploadVinPictureLog(activity!!, mVinScreenShotPath, vin, (activity as VinMainActivity).getEntryTag(), 3)
                presenter?.getNewCarCategoryByVin(vin, mVinScreenShotPath, (activity as VinMainActivity).getChannelCode())
            }
        }

    }

    private fun updateViewScreenShot() {
        if (TextUtils.isEmpty(mVinScreenShotPath)) return
        // Memory and disk caching are both off, so each call reads the file at this path again
        // rather than showing a cached image.
        Glide.with(requireActivity())
                .load(mVinScreenShotPath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(requireView().findViewById<ImageView>(R.id.ivScreenshot))
    }

    private fun updateViewVinDisplayLayout() {
        requireView().findViewById<JDVinDisplayLayout>(R.id.vinDisplayLayout).setText(mAlreadyInputVinStr.value)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showProgress() {
        JDProgress.Companion.show(thisActivity)
    }

    override fun dismissProgress() {
        JDProgress.Companion.dismiss(thisActivity)
    }

    /**
     * The arguments are ignored; this only swaps the no-result message in and the input tip out.
     */
    override fun getCarModelByVinFailure(vin: String?, imgPath: String?) {
        if (!requireView().findViewById<TextView>(R.id.tvNoResultDesc).isVisible()) {
            requireView().findViewById<TextView>(R.id.tvNoResultDesc).visibility = View.VISIBLE
        }
        if (requireView().findViewById<TextView>(R.id.tvInputTip).isVisible()) {
            requireView().findViewById<TextView>(R.id.tvInputTip).visibility = View.GONE

        }
    }

    /**
     * The caller reads the result through these two extra keys, under RESULT_OK.
     */
    override fun returnVehiclesToServerSuccess(vin: String?, vinInfoNew: VinInfoNew?) {
        val returnIntent = Intent()
        returnIntent.putExtra("scanvin_return_vininfo", vinInfoNew)
        returnIntent.putExtra("scanvin_return_vin", vin)
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }

    /**
     * When a single model is found, the lookup continues with a pass-to-server request; a null
     * vinInfo throws here.
     */
    override fun foundOnlyCarModel(vin: String?, vinInfo: VinInfoNew?, channelCode: String?) {
        presenter?.requestVehiclesPassToServer(vin, vinInfo!!, channelCode)
    }

    /**
     * Forwards presenter events to Umeng analytics against the host activity.
     */
    override fun onEvent(eventId: String) {
        Umeng.onEvent(thisActivity, eventId)
    }


}
