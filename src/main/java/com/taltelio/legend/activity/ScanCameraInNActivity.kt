/*
 * Takes scan text from the camera result callback, or from a code found in SpUtil on resume, and
 * sends it with the intent's "billNo" to ScanCameraInPresenter. The "sc_print" extra chooses
 * between reprint and inbound. The presenter answers through the ScanCameraView methods: showGoods
 * fills the goods card and starts label printing, showError clears the card, and setLoadingState
 * plays a sound. Printing finishes the activity once the goods carry the purchase end flag. The
 * EventBus registration and the sound pool made in onCreate are released in onDestroy.
 */
package com.taltelio.legend.activity

import android.graphics.Color
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.bertsir.zbar.Qr.ScanResult
import cn.bertsir.zbar.QrConfig
import cn.bertsir.zbar.QrManager

import com.jd.sentry.performance.activity.core.trace.StartUpTrace
import com.weltetia.sdk.oklog.OKLog
import com.taltelio.legend.R
import com.taltelio.legend.business.util.SpUtil
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.entity.AppEventBean
import com.taltelio.legend.entity.SmartGoods
import com.taltelio.legend.extensions.setVisibleOrGone
import com.taltelio.legend.libraries.scan.utils.CommonTools
import com.taltelio.legend.presenter.ScanCameraInPresenter
import com.taltelio.legend.util.ActivityUtil
import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.util.printWithDeviceConnect
import com.taltelio.legend.util.refreshJDReactPage

import kotlinx.android.synthetic.main.activity_scan_sc_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class ScanCameraInNActivity : ScanCameraBaseActivity(),
    ScanCameraInPresenter.ScanCameraView {

    /**
     * Created in onCreate and again in playSound if still null; released in onDestroy without
     * being set back to null.
     */
    var soundPool: SoundPool? = null

    /**
     * 图片识别失败提示
     */
    val message: Runnable = Runnable {
        AppUtil.showLongToast("识别失败，请重新选择图片识别，也可以试试扫描识别哦~")
    }

    /**
     * 开启图片识别
     */
    private fun startQrScan() {
        //创建二维码配置
        val qrConfig = QrConfig.Builder()
                .f("(识别二维码)")
                .w(false)
                .x(false)
                .y(false)
                .v(false)
                .d(Color.parseColor("#E1251B"))
                .k(Color.parseColor("#E1251B"))
                .l(2000)
                .s(4)
                .t(2)
                .e(intArrayOf(0x80, 0x0D, 0x08, 0x0C))
                .q(false)
                .o(false)
                .g(2131755008)
                .j(true)
                .C("扫描二维码")
                .B(Color.BLUE)
                .D(Color.BLACK)
                .A(false)
                .c(false)
                .i(false)
                .u(1)
                .h(true)
                .p("选择要识别的图片")
                .m(true)
                .n(5000)
                .r(1)
                .b(false)
                .z(false)
        // The intent extra and the manager both receive this one built config object.
        val build = qrConfig.a()
        //将配置设置初二维码
        intent.putExtra("extra_this_config", build)

        //实例化二维码扫描器
        val qrManager = QrManager.a()
        //设置扫码配置
        qrManager.c(build)
        //扫码结果回调
        qrManager.d(object : QrManager.OnScanResultCallback {
            // TextUtils.isEmpty is true for null as well as for "", so a missing result and a
            // blank result both end in the failure toast instead of a submit.
            override fun a(result: ScanResult) {
                if (!TextUtils.isEmpty(result.getContent())) {
                    handleScanText(result.getContent())
                } else runOnUiThread(message)
            }
        })
    }

    private fun initSoundPool() {
        val sdkInt = Build.VERSION.SDK_INT
        // Below API 21 the older constructor is used with STREAM_MUSIC and quality 1; both
        // branches allow 10 streams.
        soundPool = if (sdkInt < 21) {
            SoundPool(10, AudioManager.STREAM_MUSIC, 1)
        } else {
            SoundPool
                    .Builder()
                    .setMaxStreams(10)
                    .build()
        }
    }


    /**
     * Each call loads the sound again on an io thread and gets back a new sample id. On the main
     * thread it then sets a load-complete listener that plays that id at full volume, with
     * priority 1, no loop and rate 1. Each call replaces the listener, which plays the id captured
     * from its own load whatever sampleId is reported.
     */
    private fun playSound(success: Boolean) {
        if (soundPool == null) {
            initSoundPool()
        }

        Observable.create(
                object : Observable.OnSubscribe<Int> {
                    override fun call(subscriber: Subscriber<in Int>) {
                        val play = if (success) {
                            soundPool!!.load(this@ScanCameraInNActivity, R.raw.jd_print_long, 1)
                        } else {
                            soundPool!!.load(this@ScanCameraInNActivity, R.raw.repair_print_long, 1)
                        }

                        // The value emitted is the sample id from load, which the subscriber then
                        // plays.
                        subscriber.onNext(play)
                        subscriber.onCompleted()
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : Action1<Int> {
                            override fun call(integer: Int?) {
                                soundPool!!.setOnLoadCompleteListener(object : SoundPool.OnLoadCompleteListener {
                                    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
                                        OKLog.d("ScanCameraInNActivity", "sampleId = $sampleId,status = $status")
                                        this@ScanCameraInNActivity.soundPool!!.play(integer!!, 1f, 1f, 1, 0, 1f)
                                    }
                                })
                            }
                        },
                        Action1<Throwable> { OKLog.d("ScanCameraOutActivity", it.message) }
                )
    }

    /**
     * show loading
     */
    override fun showProgress() {
        JDProgress.show(thisActivity)
    }

    /**
     * dismissd
     */
    override fun dismiss() {
        JDProgress.dismiss(thisActivity)
    }

    /**
     * 显示错误
     */
    override fun showError(hint: String) {
        // Shows the card in its error form, with the hint button visible, the reprint button
        // hidden and all four fields cleared. An empty hint only resets the card and shows no
        // toast.
        llSCView.setVisibleOrGone(true)
        btnPrintHint.setVisibleOrGone(true)
        btnRePrint.setVisibleOrGone(false)
        tvGoodNameContent.text = ""
        tvGoodCodeContent.text = ""
        tvSCCodeContent.text = ""
        tvSCTimeContent.text = ""
        btnPrintHint.text = hint
        if (!TextUtils.isEmpty(hint)) {
            AppUtil.showToast("商品扫描失败")
        }
    }

    /**
     * 显示商品
     */
    override fun showGoods(goods: SmartGoods) {
        llSCView.setVisibleOrGone(true)
        btnPrintHint.setVisibleOrGone(false)
        btnRePrint.setVisibleOrGone(true)
        // The reprint button is shown only here, after this tag is set, so its click handler in
        // initView can cast the tag back to SmartGoods.
        btnRePrint.tag = goods
        tvGoodNameContent.text = goods.goodsName
        tvGoodCodeContent.text = goods.barcode
        tvSCCodeContent.text = goods.storehouseNo
        tvSCTimeContent.text = goods.gmtGoodsIn
        printLabelToBluePrinter(goods)
    }

    /**
     * Shows a toast and the progress dialog, then prints through printWithDeviceConnect, whose
     * callback receives a success flag. If purchaseInWareEndFlag is set, the activity finishes
     * whatever that flag says; otherwise "打印完成" appears only on success, and a failure just closes
     * the dialog.
     */
    private fun printLabelToBluePrinter(goods: SmartGoods) {
        AppUtil.showToast("正在打印:${goods.goodsName}")
        showProgress()
        // Posted on the view's queue, so the print starts on the main thread about 100 ms after
        // this method returns.
        findViewById<View>(R.id.tvGoodNameContent).postDelayed({
            printWithDeviceConnect(this@ScanCameraInNActivity, goods) {
                dismiss()
                if (goods.purchaseInWareEndFlag) {
                    AppUtil.showToast("待入库贴签全部打印完成")
                    finish()
                } else if (it) {
                    AppUtil.showToast("打印完成")
                }
            }
        }, 100)
    }

    /**
     * 播放扫码结果提示音
     */
    override fun setLoadingState(success: Boolean) {
        // true plays jd_print_long and false plays repair_print_long.
        playSound(success)
    }

    /**
     * 刷新RN维修单详情
     */
    override fun onGoodsLoaded() {
        // Only the event name is set; the other three arguments are empty strings.
        refreshJDReactPage("", "", "", "refreshRepairInvoiceDetail")
    }

    /**
     * 刷新RN维修单列表
     */
    override fun showPurchaseEndTip() {
        refreshJDReactPage("", "", "", "refreshRepairInvoiceList")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The scan is set up before super.onCreate, so the config is already in the intent while
        // the base class creates. flashBtn is touched only after super.onCreate.
        StartUpTrace.recordActivityOnCreateStart("com.taltelio.legend.activity.ScanCameraInNActivity")
        EventBus.getDefault().register(this)
        startQrScan()
        super.onCreate(savedInstanceState)
        adjustFlashBtnMargin()
        initSoundPool()
    }

    /**
     * The top margin is 0.6 of the screen width plus 100dp in pixels. On a 1080 px wide screen
     * that is 648 plus dp2px(100). This method also sets the scan area scale to 0.5.
     */
    private fun adjustFlashBtnMargin() {
        val searchLocation = CommonTools.getScreenResolution(this).x
        val bottomMargin = searchLocation * 0.6
        setScanAreaScale(0.5f)
        val layoutParams = flashBtn.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = bottomMargin.toInt() + AppUtil.dp2px(100f)
    }

    /**
     * Events arrive on the main thread. A null event or any other event name is ignored;
     * "jumpNativeHome" closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAppJumpToJDReact(event: AppEventBean?) {
        if (event != null) {
            if ("jumpNativeHome" == event.eventName) {
                finish()
            }
        }
    }

    /**
     * Both releases pair with the setup done in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        releaseSoundPool()
    }

    override fun onResume() {
        super.onResume()
        // The stored code is cleared before it is submitted, so a later resume does not send the
        // same code again.
        val scanResult = SpUtil.getScanCode()
        if (!TextUtils.isEmpty(scanResult)) {
            SpUtil.clearScanCode()
            submitScanCode(scanResult!!)
        }
    }

    private fun handleScanText(it: String) {
        // onScanSuccess runs first for camera scans only; codes read back in onResume skip it.
        onScanSuccess()
        submitScanCode(it)
    }

    /**
     * billNo may be null if the extra is missing. A null presenter, or one of another type, means
     * the code is dropped with no message.
     */
    private fun submitScanCode(it: String) {
        val billNo = intent.getStringExtra("billNo")
        val scReprint = intent.getBooleanExtra("sc_print", false)
        if (mPresenter == null || mPresenter !is ScanCameraInPresenter) {
            return
        }

        val presenter = mPresenter as ScanCameraInPresenter
        if (scReprint) {
            presenter.scanReprint(billNo, it)
        } else {
            presenter.scanInWare(billNo, it)
        }

    }

    private fun releaseSoundPool() {
        // Safe-call, so a pool that was never created is skipped.
        soundPool?.release()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_sc_layout
    }

    override fun initPresenter(): ScanCameraInPresenter {
        return ScanCameraInPresenter(this)
    }

    /**
     * The right action bar button opens the React page "ScanInput". The reprint button reprints
     * whatever goods showGoods last stored in its tag.
     */
    override fun initView() {
        initActionBar("条形码")
        actionBarRightBtn.text = "手动输码"
        actionBarRightBtn.setOnClickListener {
            ActivityUtil.launchReactPageJumpTo(this@ScanCameraInNActivity, "ScanInput", "", "")
        }
        btnRePrint.setOnClickListener {
            val goods = btnRePrint.tag as SmartGoods
            printLabelToBluePrinter(goods)
        }
        flashBtn.setOnClickListener {
            // The button text is the only record of the light state: "轻触照亮" means off, so a click
            // swaps the icon and text and then toggles the light.
            if ("轻触照亮" == flashBtn.text) {
                val drawable = resources.getDrawable(R.drawable.icon_light_on)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                flashBtn.setCompoundDrawables(null, drawable, null, null)
                flashBtn.text = "轻触关闭"
            } else {
                val drawable = resources.getDrawable(R.drawable.icon_light_off)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                flashBtn.setCompoundDrawables(null, drawable, null, null)
                flashBtn.text = "轻触照亮"
            }
            toggleFlashLight()

        }
        showLeftBtn()
    }
}
