/*
 * Runs a camera scan screen that reads licence plates, vehicle licence cards, VIN codes and QR
 * codes, either from live preview frames or from an album image cropped by UCrop, then returns the
 * text to the caller or routes to another screen through the presenter. The selected tab text in
 * currentTab decides the viewfinder layout, the recognition region, the recognizer used and how
 * successRunnable handles the result. Preview frames reach handleCardIdFrame, handleVinFrame or
 * handlePlateFrame. Each starts a worker thread only while recogState is 0, calls a bound
 * recognition service binder, and then posts successRunnable or failRunnable to the UI thread or
 * sends ocr_decode_failed to handler. The services are bound only after the permission dialog and
 * the runtime permission request succeed. The camera opens in onResume or surfaceCreated and
 * closes in onPause.
 */
package com.taltelio.legend.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.Camera
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.Patterns
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.jd.sentry.performance.activity.core.trace.StartUpTrace
import com.nordarex.lib.imagecrop.ImageCropManager
import com.weltetia.sdk.oklog.OKLog
import com.kernal.plateid.PlateCfgParameter
import com.kernal.plateid.PlateRecognitionParameter
import com.kernal.plateid.RecogService
import com.kernal.smartvisionocr.utils.KernalLSCXMLInformation
import com.kernal.smartvisionocr.utils.Utills
import com.taltelio.legend.R
import com.taltelio.legend.base.BaseActivity
import com.taltelio.legend.business.model.CarInfo
import com.taltelio.legend.business.model.VinInfo
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.business.model.VinInfoResult
import com.taltelio.legend.business.util.ActivityJumpUtil
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.camera.callback.ScanCameraActivityHandler
import com.taltelio.legend.common.interfaces.PermissionListener
import com.taltelio.legend.common.util.BitmapUtil
import com.taltelio.legend.components.view.NonDoubleClickListener
import com.taltelio.legend.entity.OutWareInfo
import com.taltelio.legend.libraries.scan.camera.CameraManager
import com.taltelio.legend.libraries.scan.utils.CommonTools
import com.taltelio.legend.libraries.umeng.Umeng
import com.taltelio.legend.ocr.Devcode
import com.taltelio.legend.presenter.ScanCameraPresenter
import com.taltelio.legend.util.ActivityUtil
import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.util.SpUtil
import com.taltelio.legend.util.ViewUtil
import com.yalantis.ucrop.UCrop
import com.obnefen.privacy_dialog.bean.MultiPermissionBean
import com.obnefen.privacy_dialog.dialog.MultiPermissionDialog
import com.obnefen.privacy_dialog.enums.MultiPermissionTypeEnum
import java.io.File
import java.io.IOException
import java.util.Vector
import kernal.idcard.android.RecogParameterMessage
import kernal.idcard.android.ResultMessage
import kotlinx.android.synthetic.main.activity_scan_camera.*
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Acts as the presenter's view, so presenter results come back through the overrides below, and as
 * the SurfaceHolder callback, so it learns when the preview surface exists and can open the
 * camera.
 */
open class ScanCameraActivity : BaseActivity<ScanCameraPresenter>(), ScanCameraPresenter.ScanCameraView, SurfaceHolder.Callback {
    private val TAG = "ScanCameraActivity"

    //区分需要的扫描框的类型
    enum class ScanType(val type: Int) {
        /**
         * The type value matches the "scanType" and "scanValue" extras; initView selects tab index
         * type minus one, so PLATE(1) selects tab 0, DRIVE(2) tab 1, VIN(3) tab 2 and QR(4) tab 3,
         * while ALL(0) leaves every tab selectable.
         */
        ALL(0), PLATE(1), DRIVE(2), VIN(3), QR(4)
    }

    //识别方式
    enum class IdentifyWays(val type: Int) {
        /**
         * Passed as the type argument of saveRecognitionResult, which turns it into the log
         * description and forwards it to uploadImage.
         */
        VIDEO(1), IMAGE(2), MANUALLY(3)
    }

    /**
     * Request codes dispatched in onActivityResult; the album picker uses the literal 1 and the
     * crop screen uses UCrop.REQUEST_CROP, so these values must not collide with either.
     */
    private val editVinRequestCode = 2
    private val multiVehicleRequestCode = 3
    /**
     * Any result for this code finishes the scan screen, whatever the result code.
     */
    private val barcodeRequestCode = 5// 打开签收
    private val manualPlateRequestCode = 6// 手动输入车牌号

    /**
     * Last recognized plate, VIN or QR text, written on worker threads and read by
     * successRunnable, onVinMatched and onCarInfoSynced on the UI thread; onVinMatched
     * dereferences it with !!, so it must be set before a VIN match arrives.
     */
    private var recognizedText: String? = null
    /**
     * Filled only by vehicle licence recognition and returned to the caller under "car_info".
     */
    private var carInfo: CarInfo? = null
    private var logCount = 0
    /**
     * logDebug writes only while logCount <= logLimit, so at -1 nothing is logged;
     * updateScanLayout also skips setPreFrameSize while the limit is -1.
     */
    private var logLimit = -1


    /**
     * Read from the "canHandInput" extra on every resume. When true, success goes to
     * queryNewCarCategory and VIN failures open the manual VIN editor; the editor launches reset
     * it to false so the editor is opened only once.
     */
    private var canHandInput: Boolean? = false
    /**
     * Read in onResume with default 1. A value of 0 makes onVinMatched sync the car info and
     * return it instead of jumping, and the VIN editor launches use it with !!, so onResume must
     * have run first.
     */
    private var channelType: Int? = null//0为采购查询模式

    /**
     * Built in initCamera only when null, and quit and cleared in onPause so the next resume
     * builds a fresh one; every send to it goes through ?.let, so sends are skipped while it is
     * null.
     */
    var handler: ScanCameraActivityHandler? = null
        private set

    /**
     * Fetched lazily by each recognizer and on surfaceCreated; its width and height describe the
     * NV21 frame buffers and feed the region scaling.
     */
    private var previewSize: Camera.Size? = null//相机预览Size
    /**
     * One shared slot for the frame that a worker thread will read; recogState keeps a new frame
     * from being stored while a worker is running, and cropPlatePicture may replace it with the
     * plate binder's recognition data.
     */
    private var frameData: ByteArray? = null//相机回调预览帧数据

    // VIN，行驶证OCR
    private var xmlInfo: KernalLSCXMLInformation? = null

    /**
     * Created on first use, so the vibrator service is looked up only when feedback is first
     * played.
     */
    val vibratorLazy: Vibrator by lazy {
        this@ScanCameraActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    /**
     * Base directory for the cropped album images and the saved frame images; subfolder names are
     * joined to it in onActivityResult and in the recognizers.
     */
    val storagePathLazy: String by lazy {
        AppUtil.getAppFilePath()
    }
    /**
     * Created in onCreate, recreated by playSound if it is null, and released in onDestroy.
     */
    var soundPool: SoundPool? = null
        private set

    /**
     * Comes from the "scanType" extra, or from "scanValue" when the extras hold a "type" array;
     * any value other than ALL makes successRunnable return the result to the caller instead of
     * routing.
     */
    private var scanType: Int? = null
    /**
     * List of scan types that ViewUtil.filterTabs keeps when the screen is limited to certain
     * types.
     */
    private var canChooseScanTypes: IntArray? = null
    /**
     * Holds the selected tab's text and is compared by string against tabTexts entries everywhere,
     * so the tab labels and these comparisons must stay in step.
     */
    var currentTab: String = "车牌"

    //入口标示
    private var entryTag = 0

    //权限申请
    private var permissionsGranted = false

    //二维码扫描框是否使用较小尺寸
    var wideFrame: Boolean = false

    //OCR服务状态
    private var ocrInitCode = -1
    /**
     * Return code of the plate SDK init, set in plateConnection; recognizePlate runs only when it
     * is 0 and otherwise reports a failure, so it stays -1 until the service binds.
     */
    private var plateInitCode = -1

    //视频识别后，区域坐标
    private val region: IntArray = IntArray(4)
    /**
     * While true, recognizeVin applies the current template and ROI to the OCR binder before the
     * next frame. The album path switches templates and sets it back to true, so the video
     * settings are restored on the next frame.
     */
    private var needRegionSetup = true

    //车牌识别模式
    private var recogMode = 6

    /**
     * Each binder is non-null only while its service is connected; onPermissionsAgreed skips
     * binding when it is already set, and onDestroy unbinds only the services whose binder is set.
     */
    private var idCardBinder: kernal.idcard.android.RecogService.recogBinder? = null
    private var ocrBinder: com.kernal.smartvisionocr.RecogService.MyBinder? = null
    private var plateBinder: com.kernal.plateid.RecogService.MyBinder? = null

    override fun getLayoutId(): Int = R.layout.activity_scan_camera


    /**
     * Reads the scan-type extras, builds the tabs, wires the buttons, initialises CameraManager
     * and then starts the permission flow; the camera itself is opened later by onResume or
     * surfaceCreated once a surface exists.
     */
    override fun initView() {
        canChooseScanTypes = this.intent?.getIntArrayExtra("canChooseScanTypeList")
        scanType = this.intent?.getIntExtra("scanType", ScanType.ALL.type)

        backBtn.setOnClickListener {
            popView()
        }
        //初始化Tab
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        //不登陆不显示签收
        tabTexts = if (SpUtil.isLoggedIn()) {
            arrayListOf("车牌", "行驶证", "VIN码", "二维码", "签收")
        } else {
            arrayListOf("车牌", "行驶证", "VIN码", "二维码")
        }
        // The tab texts are all different, so indexOf gives each tab its loop position.
        for (tabtext in tabTexts) {
            val tab: TabLayout.Tab = tabLayout.newTab()
            tab.text = tabtext
            tabLayout.addTab(tab, tabTexts.indexOf(tabtext))
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The signing tab opens the barcode screen without changing currentTab; its result
                // always finishes this screen in onActivityResult.
                if (tab?.text?.toString()?.equals("签收")!!) {//不改变首页tab
                    val barcodeIntent = Intent(this@ScanCameraActivity, ScanCameraBarcodeActivity::class.java)
                    startActivityForResult(barcodeIntent, barcodeRequestCode)
                } else {
                    tab.text?.let {
                        currentTab = it.toString()
                        updateScanLayout()
                        // The manual plate entry button is shown only on the plate tab.
                        tv_plate_manually?.visibility = if (currentTab == tabTexts[0]) View.VISIBLE else View.GONE
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        tv_plate_manually?.setOnClickListener(NonDoubleClickListener {
            // Passes the crop of the current frame to the manual entry screen; cropPlatePicture
            // returns an empty path when no frame or preview size exists yet.
            ActivityUtil.launchPlateManualInput(thisActivity, manualPlateRequestCode, cropPlatePicture(1))
        })

        val intent = intent
        val value = intent.extras
        // When the extras bundle holds a "type" int array, it overrides both the allowed types and
        // the scan type taken from the intent above.
        if (value != null) {
            value.getIntArray("type")?.let {
                canChooseScanTypes = value.getIntArray("type")
                scanType = value.getInt("scanValue")
            }
            val tag = value.getInt("ocr_entry_tag", 0)
            entryTag = tag
        }

        // Picks the starting tab from scanType. For example, VIN(3) gives tabTexts[2] and also
        // starts the analytics page that onPause ends; unknown values fall back to the plate tab.
        currentTab =
                if (scanType == ScanType.DRIVE.type) {
                    tabTexts[1]
                } else if (scanType == ScanType.VIN.type) {
                    Umeng.onPageStart("scanvin_page")
                    tabTexts[2]
                } else if (scanType == ScanType.QR.type) {
                    tabTexts[3]
                } else {
                    tabTexts[0]
                }

        //处理可选标记
        ViewUtil.resetTabs(tabLayout)
        // For a single-type entry, the tab bar is filtered and tab it minus one is selected; when
        // the selection changes, the listener above updates currentTab and the layout.
        scanType?.let {
            if (it != ScanType.ALL.type) {
                //处理只能扫描一个类型的tab
                ViewUtil.filterTabs(tabLayout, canChooseScanTypes)
                tabLayout.getTabAt(it - 1)?.select()
            }
        }
        //影像库跳转
        album_btn.setOnClickListener {
            // Opens any openable image with request code 1; onActivityResult then sends the image
            // to the crop screen.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            startActivityForResult(intent, 1)
        }

        //闪光灯打开关闭
        flashBtn.setOnClickListener {
            // Reads the camera from CameraManager on every tap, since the field may be stale after
            // a pause. On the MX4 model the preview is stopped while the parameters change and
            // restarted afterwards.
            camera = CameraManager.get().camera
            val parameters = camera?.parameters
            if ("MX4" == android.os.Build.MODEL) {
                camera?.stopPreview()
            }
            val flashMap = parameters?.supportedFlashModes
            // Toggles only when the device lists both the torch and off modes; any other current
            // flash mode is left as it is, and the button icon and label follow the new mode.
            if (flashMap != null && flashMap.contains(Camera.Parameters.FLASH_MODE_TORCH) && flashMap.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                if (parameters.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    camera?.parameters = parameters
                    val drawable = resources.getDrawable(R.drawable.icon_scan_flashlight)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    flashBtn.setCompoundDrawables(null, drawable, null, null)
                    flashBtn.text = "轻触关闭"
                } else if (parameters.flashMode == Camera.Parameters.FLASH_MODE_TORCH) {
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                    camera?.parameters = parameters
                    val drawable = resources.getDrawable(R.drawable.icon_open_flashlight)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    flashBtn.setCompoundDrawables(null, drawable, null, null)
                    flashBtn.text = "轻触照亮"
                }
            }
            if ("MX4" == android.os.Build.MODEL) {
                camera?.startPreview()
            }

        }
        //触发聚焦
        viewfinderView.setOnClickListener {
            // A tap on the viewfinder sends ocr_start to the decode handler; nothing happens while
            // the handler is null.
            handler?.sendEmptyMessage(R.id.ocr_start)
        }
        // CameraManager must be initialised before initCamera calls CameraManager.get().
        CameraManager.init(application)
        surfaceHolder = surfaceView.holder
        // The permission flow is started from initView, so the services are bound only after this
        // step succeeds.
        checkCameraPermiss()
    }

    /**
     * Shows an explanation dialog for camera, device and storage access. The dialog's all-agreed
     * callback goes straight to onPermissionsAgreed, while the confirm button dismisses the dialog
     * and starts the runtime request.
     */
    private fun checkCameraPermiss() {
        val permissionList = ArrayList<MultiPermissionBean>()
        val p1 = MultiPermissionBean(MultiPermissionTypeEnum.CAMERA, "摄像头", "识别服务需要申请相机权限")
        permissionList.add(p1)
        val p2 = MultiPermissionBean(MultiPermissionTypeEnum.DEVICE, "设备信息", "保障账号信息，识别安全")
        permissionList.add(p2)
        val p3 = MultiPermissionBean(MultiPermissionTypeEnum.STORAGE, "存储权限", "识别服务需要申请存储权限")
        permissionList.add(p3)

        val builder = MultiPermissionDialog.Builder(this)
        builder.setTitle("车服通需向您申请以下权限")
        builder.setContent("")
        builder.setPermissionList(permissionList)
        builder.setOnVerifyPermissionListener(object : MultiPermissionDialog.OnVerifyPermissionListener {
            override fun onAllAgreed() {
                onPermissionsAgreed()
            }
        })

        builder.setConfirmButton("我知道了", DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            requestRuntimePermissions()
        })
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Requests the three runtime permissions; any denial finishes the screen, because no
     * recognizer can work without them.
     */
    private fun requestRuntimePermissions() {
        val permissionList = ArrayList<String>()
        permissionList.add(Manifest.permission.CAMERA)
        permissionList.add(Manifest.permission.READ_PHONE_STATE)
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        requestPermission(permissionList, object : PermissionListener {
            override fun onSuccess() {
                onPermissionsAgreed()
            }

            override fun onDenied(deniedPermission: MutableList<String>) {
                finish()
            }
        })
    }


    /**
     * Marks permissions as granted, so onPause later tears down the surface, prepares the OCR
     * template configuration and binds the three recognition services. A service is bound only if
     * its binder is still null and its connection is non-null.
     */
    private fun onPermissionsAgreed() {
        permissionsGranted = true
        // Copies the SDK files before parsing the template config; the parsed xmlInfo is read by
        // currentOcrId and by ocrConnection when the OCR service connects.
        Utills.copyFile(this)
        xmlInfo = Utills.parseXmlFile(this, "appTemplatePortraitConfig.xml", true)
        // Static service settings have to be in place before the services are bound, since binding
        // is what starts them.
        RecogService.recogModel = 0
        kernal.idcard.android.RecogService.nMainID = 6
        kernal.idcard.android.RecogService.nTypeInitIDCard = 3
        kernal.idcard.android.RecogService.isOnlyReadSDAuthmodeLSC = false
        //绑定服务
        if (ocrBinder == null && ocrConnection != null) {
            bindService(
                    Intent(this@ScanCameraActivity, com.kernal.smartvisionocr.RecogService::class.java),
                    ocrConnection!!,
                    Context.BIND_AUTO_CREATE
            )
        }
        if (plateBinder == null && plateConnection != null) {
            bindService(
                    Intent(this@ScanCameraActivity, com.kernal.plateid.RecogService::class.java),
                    plateConnection!!,
                    Context.BIND_AUTO_CREATE
            )
        }
        if (idCardBinder == null && idCardConnection != null) {
            bindService(
                    Intent(this@ScanCameraActivity, kernal.idcard.android.RecogService::class.java),
                    idCardConnection!!,
                    Context.BIND_AUTO_CREATE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Records the start of onCreate for startup tracing, then sets a black status bar before
        // the base class runs.
        StartUpTrace.recordActivityOnCreateStart("com.taltelio.legend.activity.ScanCameraActivity")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor("#000000")
        }
        super.onCreate(savedInstanceState)
        // The sound pool is ready before any recognition can play feedback.
        initSoundPool()
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume; initCamera passes it to a newly built handler.
        characterSet = null

        // A surface that survived a pause receives no surfaceCreated call, so the camera must be
        // opened here; otherwise surfaceCreated opens it.
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder)
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder?.addCallback(this)
            surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
        // Reapplies the frame for the current tab and passes the tab to the handler, if one
        // exists.
        updateScanLayout()

        // Extras are read again on every resume, and lastCaptureTime is reset so the 10-second
        // window in timedSaveRunnable starts over.
        canHandInput = this.intent?.getBooleanExtra("canHandInput", false)
        channelType = this.intent?.getIntExtra("querymodel_channeltype", 1)
        lastCaptureTime = System.currentTimeMillis()
    }

    /**
     * Ends the VIN analytics page, stops and drops the decode handler, tears down the surface only
     * if permissions were granted, and closes the camera driver.
     */
    override fun onPause() {
        if (scanType == ScanType.VIN.type) {
            Umeng.onPageEnd("scanvin_page")
            tabTexts[2]
        }
        super.onPause()
        if (handler != null) {
            handler?.quitSynchronously()
            handler = null
        }
        if (permissionsGranted) {
            surfaceDestroyed(surfaceHolder)
        }
        CameraManager.get()?.closeDriver()
    }


    override fun onEvent(eventId: String) {
        Umeng.onEvent(thisActivity, eventId)
    }

    /**
     * Releases the sound pool and unbinds only the services whose binder and connection are both
     * still set.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseSoundPool()
        ocrBinder?.let {
            ocrConnection?.let {
                unbindService(it)
                ocrBinder = null
            }
        }
        plateBinder?.let {
            plateConnection?.let {
                unbindService(it)
                plateBinder = null
            }
        }
        idCardBinder?.let {
            idCardConnection?.let {
                unbindService(it)
                idCardBinder = null
            }
        }
    }

    override fun initPresenter(): ScanCameraPresenter {
        return ScanCameraPresenter(this)
    }

    /**
     * Barcode, outbound and scan-state presenter callbacks are not used by this screen.
     */
    override fun onBarcodeChecked(barcode: String, result: com.taltelio.legend.libraries.net.entity.Result<String>) {

    }

    override fun onOutWareInfoLoaded(info: OutWareInfo) {

    }

    override fun onScanStateChanged(status: Boolean) {

    }

    /**
     * Purchase-query mode result: returns the synced VIN info and the recognized VIN text to the
     * caller and closes the screen.
     */
    override fun onCarInfoSynced(vinInfoNew: VinInfoNew) {
        val intent = Intent()
        intent.putExtra("scanvin_return_vininfo", vinInfoNew)
        intent.putExtra("scanvin_return_vin", recognizedText)
        setResult(RESULT_OK, intent)
        finish()
    }

    @SuppressLint("CheckResult")
    open fun playSound(vibrate: Boolean, soundId: Int? = null) {
        if (soundPool == null) {
            initSoundPool()
        }

        Observable.create(Observable.OnSubscribe<Int> { subscriber ->
            //加载音频文件
            val loadId = soundId?.let {
                soundPool!!.load(this@ScanCameraActivity, it, 1)
            } ?: kotlin.run {
                if (vibrate) {
                    soundPool!!.load(this@ScanCameraActivity, R.raw.barcode_beep, 1)
                } else {
                    soundPool!!.load(this@ScanCameraActivity, R.raw.electronic_shutter, 1)
                }
            }
            subscriber.onNext(loadId)
            subscriber.onCompleted()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1 { loadId ->
            soundPool!!.setOnLoadCompleteListener { _, sampleId, status ->
                OKLog.d("ScanCameraInNActivity", "sampleId = $sampleId,status = $status")
                //播放
                soundPool!!.play(loadId, 1f, 1f, 1, 0, 1f)
            }
        }, Action1<Throwable> { it.printStackTrace() })
    }

    /**
     * Allows up to 10 streams. Before Lollipop the legacy constructor puts them on the music
     * stream.
     */
    open fun initSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = SoundPool.Builder()
                    .setMaxStreams(10)//多达10个声音
                    .build()

        } else {
            soundPool = SoundPool(10, AudioManager.STREAM_MUSIC, 1)
        }
    }

    /**
     * Plays the beep and vibrates for 2000 ms; on Android O and later the amplitude is 100 out of
     * 255.
     */
    open fun playFeedbackAndVibrate() {
        playSound(true, R.raw.beep)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibratorLazy.vibrate(VibrationEffect.createOneShot(2000, 100))
        } else {
            @Suppress("DEPRECATION")
            vibratorLazy.vibrate(2000)
        }
    }

    open fun releaseSoundPool() {
        soundPool?.release()
    }

    /**
     * Empty hook that subclasses may override.
     */
    open fun drawViewfinder() {}

    ///*********************************************VIN识码开始*******************************************************///
    override fun checkCarLicenseFalse(license: String) {
        OKLog.d(TAG, "checkCarLicenseFalse")
        ActivityUtil.launchNewCarWithPlate(this, license)
        finish()
    }

    /**
     * The plate is already on file, so the customer search opens for it and this screen closes.
     */
    override fun checkCarLicenseTrue(license: String) {
        OKLog.d(TAG, "checkCarLicenseTrue")
        ActivityUtil.launchCustomerSearchByLicense(this, license, true)
        finish()
    }

    override fun jumpToCreateCar(vinInfo: VinInfo) {
        ActivityUtil.launchNewCarWithVinInfo(this, vinInfo)
        finish()
    }

    override fun jumpToCustomerByVin(vinStr: String) {
        ActivityUtil.launchCustomerSearchByVin(this, vinStr)
        finish()
    }

    /**
     * A failed presenter check is reported to the decode handler the same way as a failed
     * recognition.
     */
    override fun onCheckFailed() {
        handler?.let {
            Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
        }
    }

    override fun onMatchFailed() {
        handler?.let {
            Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
        }
    }

    // VIN识码结果跳转
    override fun onVinMatched(vinInfo: VinInfoNew) {
        if (channelType != 0) {
            if (vinInfo.exist) {
                jumpToCustomerByVin(recognizedText!!)
            } else {
                jumpToCreateCar(VinInfo(
                        recognizedText,
                        vinInfo.carName,
                        false,
                        0,
                        vinInfo.seriesId ?: -1,
                        vinInfo.brandId ?: -1,
                        vinInfo.series ?: "",
                        vinInfo.brand ?: "",
                        vinInfo.nordarexId,
                        vinInfo.importInfo,
                        vinInfo.logoUrl ?: ""
                ))
            }
        } else {
            mPresenter.syncCarInfo(recognizedText, vinInfo)
        }
    }

    override fun onUrlChecked(url: String) {
        openUrlInApp(url)
    }

    /**
     * Sends the URL to HandleUrlIntentActivity by class name, marks it as not coming from a push,
     * and closes this screen.
     */
    private fun openUrlInApp(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        intent.putExtra("is_from_push", false)
        intent.component = ComponentName(thisActivity, "com.taltelio.legend.activity.HandleUrlIntentActivity")
        startActivity(intent)
        finish()
    }

    /**
     * Posted to the UI thread by every recognizer when no text was read.
     */
    val failRunnable: Runnable = Runnable {
        AppUtil.showToast("识别失败")
    }

    /**
     * Runs on the UI thread after every successful read, in this order: canHandInput sends the
     * text to the category query; a single-type scan returns the result to the caller; otherwise
     * the current tab decides between a plate customer check, a VIN match, the new car page for a
     * vehicle licence, or QR handling.
     */
    val successRunnable: Runnable = Runnable {
        playFeedbackAndVibrate()
        if (canHandInput == true && mPresenter != null) {
            mPresenter.queryNewCarCategory(recognizedText, channelType!!)
        } else {
            if (scanType != ScanType.ALL.type && !thisActivity.isFinishing) {
                //非全部类型扫描，直接返回结果
                val intent = Intent()
                // Result keys by tab: plate as "license", VIN as "vin" and vehicle licence as
                // "car_info"; the QR tab returns RESULT_OK with no extra.
                if (currentTab == tabTexts[0]) {
                    intent.putExtra("license", recognizedText)
                } else if (currentTab == tabTexts[2]) {
                    intent.putExtra("vin", recognizedText)
                } else if (currentTab == tabTexts[1]) {
                    intent.putExtra("car_info", carInfo)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
                return@Runnable
            }
            if (currentTab == tabTexts[0] && mPresenter != null) {
                //车牌查询线上是否存在
                mPresenter.checkCustomer(recognizedText)
            } else if (currentTab == tabTexts[2] && mPresenter != null) {
                //VIN码
                mPresenter.matchVin(recognizedText)
            } else {
                // The vehicle licence goes straight to the new car page, and this screen stays
                // open.
                if (currentTab == tabTexts[1] && !thisActivity.isFinishing) {
                    //行驶证直接进入建单页
                    ActivityUtil.launchNewCarWithDriveInfo(this@ScanCameraActivity, carInfo)
                    return@Runnable
                }
                if (currentTab == tabTexts[3] && !thisActivity.isFinishing) {
                    // QR text that is a web URL and points to the login host opens the scan-login
                    // page; any other text, URL or not, goes to the presenter's checkUrl, whose
                    // onUrlChecked then opens it.
                    if (Patterns.WEB_URL.matcher(recognizedText).matches() || URLUtil.isValidUrl(recognizedText)) {
                        // 扫码登录
                        if (isScanLoginUrl(recognizedText)) {
                            val bundle = Bundle()
                            bundle.putString("scanValue", recognizedText)
                            ActivityJumpUtil.instance.jumpToScanCodeLogin(this@ScanCameraActivity, bundle)
                            finish()
                            return@Runnable
                        }
                    }
                    //获取二维码信息
                    mPresenter.checkUrl(recognizedText)
                }
            }
        }
    }

    override fun showHint(hint: String) {
    }

    /**
     * Worker threads call this and dismiss, so both hop to the UI thread before touching the
     * progress dialog.
     */
    override fun showProgress() {
        thisActivity.runOnUiThread { JDProgress.show(thisActivity) }
    }


    override fun dismiss() {
        thisActivity.runOnUiThread { JDProgress.dismiss(thisActivity) }
    }

    companion object {
        /**
         * Shared by every instance and replaced in initView; indices 0 to 3 are read everywhere as
         * plate, vehicle licence, VIN and QR, in that order.
         */
        var tabTexts = arrayListOf("车牌", "行驶证", "VIN码", "二维码")
            private set
    }

    ///**************************************二维码start********************************************///
    private fun handleCropResult(data: Intent) {
        // A crop result without an output Uri is turned into a crop error, so it takes the same
        // reset path as a failed crop.
        val resultUri = UCrop.getOutput(data)

        if (resultUri == null) {
            data.putExtra(
                    UCrop.EXTRA_ERROR,
                    NullPointerException("获取裁剪图片路径异常")
            )
            handleCropError(data)
            return
        }
        // Stores the cropped image path and sets fromAlbum, with recogState cleared, so that the
        // recognizer for the current tab takes its album branch on its next run; the QR tab
        // instead decodes the image directly.
        imagePath = com.taltelio.legend.util.BitmapUtil.getPathFromUri(this, resultUri)
        OKLog.d(TAG, "OCR图片裁剪路径 ：" + imagePath)
        fromAlbum = true
        recogState = 0
        if (currentTab == tabTexts[0]) {//ocr车牌
            // For plates, an already bound service is unbound and then rebound after 2 s.
            // fromAlbum stays false during that gap, so no frame takes the album branch while the
            // service is unbound, and the rebind is skipped if the screen is finishing.
            if (plateBinder != null) {
                unbindService(plateConnection!!)
                plateBinder = null
                fromAlbum = false
                Handler().postDelayed({
                    if (!isFinishing) {
                        fromAlbum = true
                        val intent = Intent(this@ScanCameraActivity, com.kernal.plateid.RecogService::class.java)
                        bindService(intent, plateConnection!!, Context.BIND_AUTO_CREATE)
                    }
                }, 2000)
            } else {
                val intent = Intent(this@ScanCameraActivity, com.kernal.plateid.RecogService::class.java)
                bindService(intent, plateConnection!!, Context.BIND_AUTO_CREATE)
            }
        } else if (currentTab == tabTexts[3]) {
            decodeQrFromImage()
        }
    }


    /**
     * Records an empty image-import result, clears the album state, and shows the crop error's
     * message or a generic error toast.
     */
    private fun handleCropError(result: Intent) {

        saveRecognitionResult("", "", IdentifyWays.IMAGE.type)
        imagePath = ""
        fromAlbum = false
        recogState = 0
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            Toast.makeText(this, cropError.message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, com.kernal.smartvision.R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing for an empty path; otherwise the image is decoded at full size, since
     * inSampleSize 1 means no downsampling.
     */
    private fun decodeQrFromImage() {
        if (TextUtils.isEmpty(imagePath)) {
            return
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        decodeQrCode(BitmapFactory.decodeFile(imagePath, options))
    }

    /**
     * Decoding runs on a new thread. An exception or empty text posts failRunnable; any text is
     * stored and handled by successRunnable.
     */
    private fun decodeQrCode(bitmap: Bitmap) {
        Thread(Runnable {
            val qrText: String? = try {
                QRCodeDecoder.syncDecodeQRCode(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (TextUtils.isEmpty(qrText)) {
                runOnUiThread(failRunnable)
            } else {
                recognizedText = qrText
                runOnUiThread(successRunnable)
            }
        }).start()
    }

    ///*******************************OCR 开始相机调用,相似功能开始*****************************************///
    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        try {
            CameraManager.get().openDriver(surfaceHolder)
            camera = CameraManager.get().camera
        } catch (ioe: IOException) {
            ioe.toString()
            return
        } catch (e: RuntimeException) {
            e.toString()
            return
        }
        if (handler == null) {
            handler = ScanCameraActivityHandler(this, decodeFormats, characterSet, currentTab)
        }
    }

    //采集相机预览帧
    fun handleCardIdFrame(data: ByteArray) {
        if (recogState == 0) {
            frameData = data
            CardIdThread().start()
        }
    }

    fun handleVinFrame(data: ByteArray) {
        val s = javaClass.simpleName + " handleVinDecode "
        if (recogState == 0) {
            frameData = data
            VinThread().start()
        }
    }

    fun handlePlateFrame(data: ByteArray) {
        if (recogState == 0) {
            frameData = data
            PlateThread().start()
        }
    }

    /**
     * Handles a live QR decode. A missing or empty text shows the failure toast; a login URL opens
     * the scan-login page and closes this screen; anything else plays feedback and goes to the
     * presenter's checkUrl.
     */
    open fun onQrCodeScanned(rawResult: Result?, barcode: Bitmap?) {
        if (rawResult == null || TextUtils.isEmpty(rawResult.text)) {
            runOnUiThread(failRunnable)
        } else {
            if (Patterns.WEB_URL.matcher(rawResult.text).matches() || URLUtil.isValidUrl(rawResult.text)) {
                // 扫码登录
                if (isScanLoginUrl(rawResult.text)) {
                    val bundle = Bundle()
                    bundle.putString("scanValue", rawResult.text)
                    ActivityJumpUtil.instance.jumpToScanCodeLogin(this, bundle)
                    finish()
                    return
                }
            }
            playFeedbackAndVibrate()
            //检测二维码
            mPresenter.checkUrl(rawResult.text)
        }
    }

    /**
     * Returns the decode handler, or, while none exists, a new Handler on the calling thread's
     * looper.
     */
    fun getSafeHandler(): Handler {
        return handler ?: Handler()
    }

    /**
     * Adds an http scheme when the text has none, so that Uri can parse a host. The host must
     * equal the login host or end with a dot followed by it, ignoring case. For example, a
     * schemeless "a." prefixed host matches, while a host that only ends with the same letters
     * without the dot does not.
     */
    private fun isScanLoginUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        val host = (if (uri.scheme == null) Uri.parse("http://$url") else uri).host ?: return false
        val loginHost = "qr.scan-login.example"
        return host.equals(loginHost, true) || host.endsWith(".$loginHost", true)
    }

    /**
     * Each worker raises its own thread priority to urgent audio before running one recognition on
     * the shared frameData.
     */
    inner class VinThread : Thread() {
        override fun run() {
            val s = javaClass.simpleName + " VinThread start"
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
            recognizeVin(frameData)
        }
    }

    inner class PlateThread : Thread() {
        override fun run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
            recognizePlate(frameData)
        }
    }

    inner class CardIdThread : Thread() {
        override fun run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
            recognizeIdCard(frameData)
        }
    }

    ///****************************VIN识码识别开始**********************************///
    private fun recognizeVin(nv21ImageBytes: ByteArray?) {
        var startOcr = javaClass.simpleName + " startVinOcr "
        if (previewSize == null) {
            previewSize = CameraManager.get()?.camera?.parameters?.previewSize
        }
        if ((nv21ImageBytes == null) || (previewSize == null)) return
        recogState = 1

        //设置区域
        updateRecogRegion()
        if (needRegionSetup) {
            //设置选择模板对应Ocr授权文件
            ocrBinder?.let {
                val ocrID = currentOcrId()
                it.SetCurrentTemplate(ocrID)
            }
            previewSize?.let {
                ocrBinder?.SetROI(region, it.width, it.height)
            }
            needRegionSetup = false
        }

        // The album branch switches to the mobile VIN template and loads the file. needRegionSetup
        // is set so the next video frame restores the video template and ROI.
        if (fromAlbum) {
            showProgress()
            ocrBinder?.SetCurrentTemplate("SV_ID_VIN_MOBILE")
            ocrBinder?.LoadImageFile(imagePath, 0)
            fromAlbum = false
            needRegionSetup = true
            val vinInt = ocrBinder?.Recognize(Devcode.CODE, "SV_ID_VIN_MOBILE")
            val vinPicOut = IntArray(2)
            try {
                recognizedText = ocrBinder?.GetResults(vinPicOut)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismiss()
            saveRecognitionResult(imagePath, recognizedText, IdentifyWays.IMAGE.type)
            imagePath = ""

            if (recognizedText.isNullOrEmpty()) {
                // Builds the failure text: a result code of 3 gives "识别失败，错误代码为:3", and code 0
                // with empty output gives "识别失败"; with canHandInput set, the VIN editor then opens
                // with the cropped image.
                recognizedText = if (vinInt == null || vinInt != 0)
                    "识别失败，错误代码为:" + vinInt
                else
                    "识别失败"
                handler?.let {
                    Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
                }
                runOnUiThread(failRunnable)
                if (canHandInput == true) runOnUiThread(retryRunnable)
            } else {
                runOnUiThread(successRunnable)
            }
        } else {
            previewSize?.let { ocrBinder?.LoadStreamNV21(nv21ImageBytes, it.width, it.height, 1) }
            startOcr = javaClass.simpleName + " ----------------开始识别------------------- "
            val vinInt = ocrBinder?.Recognize(Devcode.CODE, currentOcrId())
            startOcr = javaClass.simpleName + " ----------------结束识别------------------- " + vinInt
            // A missing result code, a non-zero result code or a missing binder counts as a failed
            // frame. With canHandInput set, each failure also posts the timed editor check.
            if ((vinInt == null) || (vinInt != 0) || (ocrBinder == null)) {
                startOcr = javaClass.simpleName + " ----------------识别失败------------------- "
                handler?.let {
                    Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
                    if (canHandInput == true) runOnUiThread(timedSaveRunnable)
                }
            } else {
                val vinPicOut = IntArray(2)
                val vinResult = ocrBinder?.GetResults(vinPicOut)
                startOcr = "${javaClass.simpleName} ----------------识别结果------------------- $vinResult"
                // A video read is accepted only with non-empty text, a positive first output value
                // and a service response of 0; the frame is then saved as OcrVin/vin_video.jpg and
                // uploaded with the text.
                if (vinResult != null && !(vinResult == "") && vinPicOut[0] > 0 && com.kernal.smartvisionocr.RecogService.response == 0) {
                    val filePath = File(storagePathLazy, "OcrVin")
                    if (!filePath.exists()) filePath.mkdirs()
                    val path = filePath.absolutePath + File.separator
                    saveRecognitionResult(saveImageToPath(path, "vin_video", true), vinResult, IdentifyWays.VIDEO.type)
                    recognizedText = vinResult
                    runOnUiThread(successRunnable)
                } else {
                    handler?.let {
                        Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
                        if (canHandInput == true) runOnUiThread(timedSaveRunnable)
                    }
                }
            }
        }
        // Reached on every path past the early return, so the next frame is accepted again.
        recogState = 0
    }

    /**
     * Start of the current 10-second window; it is reset on resume and after each timed save.
     */
    private var lastCaptureTime = System.currentTimeMillis()

    //视频识别VIN超过10秒未成功时，保存当前帧并进入手动编辑
    private var timedSaveRunnable: Runnable = Runnable {
        if (System.currentTimeMillis() - lastCaptureTime >= 10000) {
            canHandInput = false
            val saveImagePath = AppUtil.getAppFilePath() + "/shopImageDataSave.jpg"
            BitmapUtil.saveCameraFrame(saveImagePath,
                    previewSize,
                    frameData)
            ActivityUtil.launchScanEditVin(
                    thisActivity,
                    channelType!!,
                    saveImagePath, editVinRequestCode)
            lastCaptureTime = System.currentTimeMillis()
        }
    }
    /**
     * Used after a failed album VIN read: it opens the VIN editor with the cropped image and
     * clears the path.
     */
    private var retryRunnable: Runnable = Runnable {
        canHandInput = false
        ActivityUtil.launchScanEditVin(
                thisActivity,
                channelType!!,
                imagePath, editVinRequestCode)
        imagePath = ""
    }

    /**
     * Looks up the first template's type key in the field-type map and returns the ocrId of that
     * entry's first item; a null at any level gives null.
     */
    private fun currentOcrId(): String? {
        val xmlInfoLocal = xmlInfo
        val fieldType = xmlInfoLocal?.fieldType
        fieldType?.let { fieldTypeMap ->
            val templateTypeKey: String? = xmlInfoLocal.template?.get(0)?.templateType
            val templates = fieldTypeMap[templateTypeKey]
            templates?.let { templateList ->
                templateList[0]?.let { it -> return it.ocrId }
            }
        }
        return null
    }

// ****************************车牌识别开始**********************************///

    private fun recognizePlate(nv21ImageBytes: ByteArray?) {
        if (previewSize == null) {
            previewSize = CameraManager.get()?.camera?.parameters?.previewSize
        }
        if ((nv21ImageBytes == null) || (previewSize == null)) return
        recogState = 1
        // These settings are passed unchanged to setRecogArgu for both modes.
        val cfgparameter = PlateCfgParameter()
        cfgparameter.nOCR_Th = 6
        cfgparameter.nPlateLocate_Th = 5
        cfgparameter.szProvince = ""
        cfgparameter.individual = 0
        cfgparameter.tworowyellow = 2
        cfgparameter.armpolice = 4
        cfgparameter.tworowarmy = 6
        cfgparameter.tractor = 8
        cfgparameter.embassy = 13
        cfgparameter.armpolice2 = 16
        cfgparameter.Infactory = 19
        cfgparameter.civilAviation = 21
        cfgparameter.consulate = 22
        cfgparameter.newEnergy = 24
        cfgparameter.onlylocation = 15
        cfgparameter.onlytworowyellow = 11
        cfgparameter.bIsNight = 1

        if (plateInitCode == 0) {
            if (fromAlbum) {
                showProgress()
                /*************************** 图片识别 **********************************/
                val pParameter = PlateRecognitionParameter()
                pParameter.devCode = Devcode.CODE

                recogMode = 0
                //图片方式
                plateBinder?.setRecogArgu(cfgparameter, recogMode)
                // Recognition of a file needs its pixel size; index 0 is the width and index 1 the
                // height.
                val xy = com.taltelio.legend.util.BitmapUtil.getImageSize(imagePath)
                //识别图片高
                pParameter.height = xy[1]
                pParameter.width = xy[0]
                //图片
                pParameter.pic = imagePath
                imagePath = ""
                fromAlbum = false
                var recogDetail: Array<String>? = null
                try {
                    recogDetail = plateBinder?.doRecogDetail(pParameter)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                recogDetail?.let {
                    val tempStr: String? = it[0]
                    if (tempStr != null && tempStr.contains(";")) {
                        val tempStrArray = tempStr.split(";")
                        val plateNum = tempStrArray[0]
                        recognizedText = plateNum
                    } else {
                        val tempEd = it[0]
                        recognizedText = tempEd
                    }
                    saveRecognitionResult(pParameter.pic, recognizedText, IdentifyWays.IMAGE.type)
                    if (recognizedText.isNullOrEmpty()) {
                        recogState = 0
                        handler?.let {
                            Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
                        }
                        runOnUiThread(failRunnable)
                    } else {
                        runOnUiThread(successRunnable)
                    }

                }
                // A null detail array, whether from an exception or an unbound binder, counts as a
                // failure.
                recogDetail ?: kotlin.run {
                    runOnUiThread(failRunnable)
                }
                dismiss()
                //图片识别后重新绑定服务以恢复视频识别
                if (plateBinder != null) {
                    unbindService(plateConnection!!)
                    plateBinder = null
                    Thread.sleep(2000)
                }
                if (plateBinder == null) {
                    val intent = Intent(this, com.kernal.plateid.RecogService::class.java)
                    bindService(intent, plateConnection!!, Context.BIND_AUTO_CREATE)
                }
                handler?.let {
                    Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
                }
            } else {

                /*************************** 视频识别 **********************************/
                val pParameter = PlateRecognitionParameter()
                pParameter.devCode = Devcode.CODE
                previewSize?.let {
                    pParameter.height = it.height
                    pParameter.width = it.width
                }

                recogMode = 6
                plateBinder?.setRecogArgu(cfgparameter, recogMode)
                //视频流识别数据，格式为nv21
                pParameter.picByte = nv21ImageBytes
                // The region is recalculated for every video frame in preview-resolution
                // coordinates, and bRotate 1 is passed along with it.
                updateRecogRegion()
                //识别区域 left top right bottom，基于预览分辨率
                pParameter.plateIDCfg.left = region[0]
                pParameter.plateIDCfg.top = region[1]
                pParameter.plateIDCfg.right = region[2]
                pParameter.plateIDCfg.bottom = region[3]
                pParameter.plateIDCfg.scale = 1
                pParameter.plateIDCfg.bRotate = 1
                val recogDetail = plateBinder?.doRecogDetail(pParameter)

                val result = Gson().toJson(recogDetail)
                val recogRet = plateBinder?.getnRet()
                val strBuff = StringBuffer()
                //图片数据和授权码不打印
                pParameter.picByte = null
                pParameter.devCode = ""
                val log = strBuff.append("车牌视频识别结果:返回码" + recogRet + "-" + result).append("\r\n")
                        .append("prp参数" + Gson().toJson(pParameter)).append("\r\n")
                        .append("cfgparameter参数" + Gson().toJson(cfgparameter)).append("\r\n")
                        .append("手机model" + android.os.Build.MODEL).toString()
                logDebug(log)

                if (recogDetail != null) {
                    val tempStr: String? = recogDetail[0]
                    if (tempStr != null && tempStr.contains(";")) {
                        val tempStrArray = tempStr.split(";")
                        val plateNum = tempStrArray[0]
                        recognizedText = plateNum

                    } else {
                        val tempEd = recogDetail[0]
                        recognizedText = tempEd

                    }

                    if (recognizedText.isNullOrEmpty()) {
                        handler?.let {
                            Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
                        }
                    } else {
                        // A successful video read saves the cropped plate from the frame and
                        // uploads it with the text before routing.
                        saveRecognitionResult(cropPlatePicture(pParameter.plateIDCfg.bRotate), recognizedText, IdentifyWays.VIDEO.type)
                        runOnUiThread(successRunnable)
                    }
                } else {
                    handler?.let {
                        Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
                    }
                }
            }
        } else {
            handler?.let {
                Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
            }
        }
        recogState = 0
    }

    /**
     * Returns an empty path when no frame or preview size exists. When text has been recognized
     * and the plate service is bound, frameData is first replaced with the binder's recognition
     * data. The crop of region is then written to OcrPlateLicense/plate_video.jpg.
     */
    private fun cropPlatePicture(rotate: Int): String {
        if ((frameData == null) || (previewSize == null) || region.size < 4) return ""
        OKLog.d(TAG, "size 的宽高 size.width = ${previewSize!!.width} , size.height = ${previewSize!!.height}")
        val tools = CommonTools()
        val isHaveRecogResult = if (!TextUtils.isEmpty(recognizedText)) {
            plateBinder?.let {
                frameData = it.recogData
                true
            } ?: false
        } else {
            false
        }
        //car plate picture storage path
        val filePath = File(AppUtil.getAppFilePath() + "OcrPlateLicense")
        if (!filePath.exists()) filePath.mkdirs()
        val saveFile = filePath.absolutePath + File.separator + "plate_video.jpg"
        return tools.saveCropPicture(saveFile, true, frameData, region, previewSize!!.width, previewSize!!.height, rotate, isHaveRecogResult)
    }


    /**
     * 上报识别图片并记录识别结果
     */
    private fun saveRecognitionResult(imagePath: String?, result: String?, type: Int) {
        if (!TextUtils.isEmpty(imagePath) && File(imagePath!!).exists()) {
            val currentResult = currentTab
            val iocPageId = when (currentResult) {
                tabTexts[0] -> 2
                tabTexts[1] -> 3
                tabTexts[2] -> 1
                else -> -1
            }
            mPresenter?.uploadImage(
                    this, imagePath, result, entryTag, type, iocPageId)
        }
        val resultDesc = (currentTab + when (type) {
            IdentifyWays.VIDEO.type -> "视频识别"
            IdentifyWays.IMAGE.type -> "导入识别"
            else -> "手动识别"
        } + if (TextUtils.isEmpty(result)) "，未识别" else "，识别成功")
        OKLog.d(TAG, "识别结果：entryTag = $entryTag , recognizedType = $currentTab , " +
                "recognizedImagePath = $imagePath , recognizedResultStr = $result , " +
                "recognizedResultDesc = $resultDesc")
    }


    /**
     * Needs a field at index 1 of at least 7 characters and then packs fields 1, 6 and 3 as
     * license, vin and customerName; a null array or a shorter field gives an empty string.
     */
    private fun buildCarJson(split: Array<String>?): String {
        if (split == null) {
            return ""
        }
        if (!split[1].isNullOrEmpty() && split[1].length >= 7) {
            val jobj = JSONObject()
            jobj.put("license", split[1])
            jobj.put("vin", split[6])
            jobj.put("customerName", split[3])
            return jobj.toString()
        }
        return ""
    }

    /**
     * Runs one vehicle licence recognition, either on the live frame inside region or on the
     * cropped album file. Success builds carInfo from fields 1, 6, 9, 3, 7 and 8 and posts
     * successRunnable.
     */
    private fun recognizeIdCard(idCardBytes: ByteArray?) {
        if (previewSize == null) {
            previewSize = CameraManager.get()?.camera?.parameters?.previewSize
        }

        // 判断摄像头是否开启
        if ((idCardBytes == null) || (previewSize == null)) {
            return
        }

        recogState = 1
        idCardBinder?.SetParameter(1, 6)
        if (!fromAlbum) {
            kernal.idcard.android.RecogService.isRecogByPath = false
            previewSize?.let {
                updateRecogRegion()
                idCardBinder?.SetROI(region[0], region[1], region[2], region[3])
                idCardBinder?.SetRotateType(0)
                idCardBinder?.SetVideoStreamCropTypeEx(1)
                idCardBinder?.SetPixClearEx(60)
                loadImageResult = if (idCardBinder?.LoadBufferImageEx(idCardBytes, it.width, it.height, 24, 0) == null) {
                    -1
                } else {
                    idCardBinder?.LoadBufferImageEx(idCardBytes, it.width, it.height, 24, 0)!!
                }
            }
            // The frame gates run in order: the buffer must load with 0, the side-line check must
            // be positive and the clarity check must return 0 before the full recognition runs.
            // The three results are fields, so a check that is skipped keeps the value from an
            // earlier frame.
            if (loadImageResult == 0) {
                sideLineResult = idCardBinder?.ConfirmSideLineEx(0)!!
                if (sideLineResult >= 0) {
                    picClearResult = idCardBinder?.CheckPicIsClearEx() ?: -1
                }
            }
            if (loadImageResult == 0 && sideLineResult > 0 && picClearResult == 0) {
                val prp = RecogParameterMessage()
                prp.nTypeLoadImageToMemory = 0
                prp.nMainID = 6
                prp.nSubID[0] = 0
                prp.GetSubID = true
                prp.GetVersionInfo = true
                prp.isSaveCut = false
                prp.logo = ""
                prp.userdata = ""
                prp.sn = ""
                prp.authfile = ""
                prp.triggertype = 0
                prp.devcode = Devcode.CODE
                prp.isOnlyClassIDCard = true
                prp.Scale = 1
                prp.isOpenGetThaiFeatureFuction = true
                prp.nv21bytes = idCardBytes
                previewSize?.let {
                    prp.nv21_width = it.width
                    prp.nv21_height = it.height
                }

                prp.isCut = false
                prp.isSaveCut = true
                val filePath = File(storagePathLazy, "OcrVehicleLicense")
                if (!filePath.exists()) filePath.mkdirs()
                // The live recognition saves its crop as OcrVehicleLicense/idcard_video.jpg, and
                // that file is uploaded with the field JSON.
                val saveFile = filePath.absolutePath + File.separator + "idcard_video.jpg"
                prp.cutSavePath = saveFile
                val ret = idCardBinder?.getRecogResult(prp)

                // A read is accepted only when the authority, init and load codes are all 0 and
                // the recognition code is positive.
                if (ret != null && ret.ReturnAuthority == 0 && ret.ReturnInitIDCard == 0 && ret.ReturnLoadImageToMemory == 0 && ret.ReturnRecogIDCard > 0) {
                    val idCardResults = ret.GetFieldName
                    val idCardResultVal = ret.GetRecogResult
                    if (idCardResults != null && idCardResultVal != null) {
                        if (!idCardResultVal[1].isNullOrEmpty() && idCardResultVal[1].length >= 7) {
                            saveRecognitionResult(prp.cutSavePath, buildCarJson(idCardResultVal), IdentifyWays.VIDEO.type)
                            carInfo = CarInfo(idCardResultVal[1], idCardResultVal[6], idCardResultVal[9], null,
                                    idCardResultVal[3], null, idCardResultVal[7], idCardResultVal[8])
                            runOnUiThread(successRunnable)
                        } else {
                            handler?.let {
                                Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
                            }
                        }
                    } else {
                        handler?.let {
                            Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
                        }
                    }
                } else {
                    handler?.let {
                        Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
                    }
                }
            } else {
                handler?.let {
                    Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
                }
            }
        } else {
            showProgress()
            // The album branch makes the service read the file path. The image is uploaded with
            // whatever JSON the fields produce, and the album state is cleared before the result
            // is checked.
            kernal.idcard.android.RecogService.isRecogByPath = true
            val prp = RecogParameterMessage()
            prp.nTypeLoadImageToMemory = 0

            prp.nMainID = 6
            prp.nSubID = null
            prp.GetSubID = true
            prp.GetVersionInfo = true
            prp.logo = ""
            prp.userdata = ""
            prp.sn = ""
            prp.authfile = ""
            prp.isCut = true
            prp.triggertype = 0
            prp.devcode = Devcode.CODE

            prp.lpFileName = imagePath
            prp.nProcessType = 7
            prp.nSetType = 1
            prp.isSaveCut = false
            var recogResult: ResultMessage? = null
            try {
                recogResult = idCardBinder?.getRecogResult(prp)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val fieldName = recogResult?.GetFieldName
            val recogResult1 = recogResult?.GetRecogResult

            val recoginseRet = buildCarJson(recogResult1)
            saveRecognitionResult(imagePath, recoginseRet, IdentifyWays.IMAGE.type)
            imagePath = ""
            fromAlbum = false
            handler?.let {
                Message.obtain(it, R.id.ocr_decode_failed).sendToTarget()
            }
            dismiss()
            if (fieldName != null && recogResult1 != null) {
                // Field 1 must be at least 7 characters, per the existing comment about the plate
                // length, before carInfo is built; a shorter field shows the failure toast.
                if (!recogResult1[1].isNullOrEmpty() && recogResult1[1].length >= 7) {//车牌大于6位
                    carInfo = CarInfo(recogResult1[1], recogResult1[6], recogResult1[9], null,
                            recogResult1[3], null, recogResult1[7], recogResult1[8])
                    runOnUiThread(successRunnable)
                } else {
                    runOnUiThread(failRunnable)
                }
            }
            if (fieldName == null) runOnUiThread(failRunnable)
        }
        recogState = 0
    }

    /**
     * hasSurface guards against opening the camera twice for one surface; the preview size is
     * cached right after the camera opens.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
            previewSize = CameraManager.get()?.camera?.parameters?.previewSize
        }
    }

    /**
     * Also called from onPause. When the preview is running, it detaches the preview and autofocus
     * callbacks from the handler and stops the preview, so no frame reaches a handler that has
     * been quit.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        hasSurface = false
        holder?.removeCallback(this)
        camera?.let {
            if (CameraManager.get().isPreviewing) {
                it.setPreviewCallback(null)
                it.stopPreview()
                CameraManager.get().previewCallback.setHandler(null, 0)
                CameraManager.get().autoFocusCallback.setHandler(null, 0)
                CameraManager.get().setPreviewing(false)
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    /**
     * Barcode results always finish the screen. A crop error is handled before the result-OK
     * cases, and any other result that is not OK, or that carries no data, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == barcodeRequestCode) {
            finish()
            return
        }
        if (resultCode == UCrop.RESULT_ERROR && data != null) {
            handleCropError(data)
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                1 -> {
                    //获取到图片信息后裁剪
                    val resultUri = data.data
                    resultUri?.let {
                        val mDestinationPath: String
                        val mAspectRatioX: Float
                        val mAspectRatioY: Float
                        // The crop destination and aspect ratio follow the tab: plate and VIN 3:1,
                        // vehicle licence 3:2, QR 1:1, and any other tab an empty destination at
                        // 1:1.
                        when (currentTab) {
                            tabTexts[0] -> {
                                mDestinationPath = storagePathLazy + "OcrPlateLicense"
                                mAspectRatioX = 3f
                                mAspectRatioY = 1f
                            }
                            tabTexts[1] -> {
                                mDestinationPath = storagePathLazy + "OcrVehicleLicense"
                                mAspectRatioX = 3f
                                mAspectRatioY = 2f
                            }
                            tabTexts[2] -> {
                                mDestinationPath = storagePathLazy + "OcrVin"
                                mAspectRatioX = 3f
                                mAspectRatioY = 1f
                            }
                            tabTexts[3] -> {
                                mDestinationPath = storagePathLazy + "QrCode"
                                mAspectRatioX = 1f
                                mAspectRatioY = 1f
                            }
                            else -> {
                                mDestinationPath = ""
                                mAspectRatioX = 1f
                                mAspectRatioY = 1f
                            }
                        }
                        ImageCropManager.startCrop(thisActivity, resultUri, mDestinationPath, mAspectRatioX, mAspectRatioY, false)
                    }
                }
                // The VIN editor may return the edited text, a matched VinInfoNew, or a server
                // list; from the list, only the first entry is used, flagged as one of several car
                // types.
                editVinRequestCode -> {
                    val vinstr = data.getStringExtra("editvin_returnvinstr")
                    vinstr?.let {
                        recognizedText = it
                    }
                    data.getSerializableExtra("editvin_returnvininfo")?.let {
                        onVinMatched(it as VinInfoNew)
                    }
                    data.getSerializableExtra("editvin_returnvininforesult")?.let {
                        if (it is VinInfoResult) {
                            it.dataFromServer?.let { servervinList ->
                                //多个车型选择VIN匹配
                                servervinList[0]?.let { vininfo ->
                                    vininfo.multiCarType = true
                                    onVinMatched(vininfo)
                                }
                            }
                        }
                    }
                }
                multiVehicleRequestCode -> {
                    //多车型选择后的VIN匹配
                    data.getSerializableExtra("multivehiclesselect_vininfo")?.let {
                        (it as VinInfoNew).multiCarType = true
                        onVinMatched(it)
                    }
                }
                UCrop.REQUEST_CROP -> //获取裁减照片信息后跳转
                    handleCropResult(data)
                // Manual plate entry records its image and text as a manual result and then
                // follows the same success routing as a scan.
                manualPlateRequestCode -> {//返回识别结果
                    val imagePath = data.getStringExtra("ocr_plate_manually_image")
                    val result = data.getStringExtra("ocr_plate_manually_result")
                    saveRecognitionResult(imagePath, result, IdentifyWays.MANUALLY.type)
                    recognizedText = result
                    runOnUiThread(successRunnable)
                }
            }
        }
    }

    /**
     * Joins the directory and the name directly, so the directory must end with a separator; for
     * example ".../OcrVin/" and "vin_video" give ".../OcrVin/vin_video.jpg". The OCR binder then
     * writes either the plain image or, with cutOrOcr false, the line-marked version. The path is
     * returned even when no binder wrote the file, and empty arguments give an empty path.
     */
    open fun saveImageToPath(dirPath: String?, fileName: String?, cutOrOcr: Boolean): String {
        var path = ""
        if (null == dirPath || "" == dirPath || null == fileName || "" == fileName) return path
        val f: File
        try {
            f = File(dirPath)
            if (!f.exists()) {
                f.mkdirs()
            }
            path = dirPath + fileName + ".jpg"
            if (cutOrOcr) {
                ocrBinder?.svSaveImage(path)
            } else {
                ocrBinder?.svSaveImageResLine(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * Writes the message only while logCount <= logLimit, and counts each one written.
     */
    fun logDebug(log: String) {
        if (logCount <= logLimit) {
            logCount++
            OKLog.d(TAG, log)
        }
    }

    private var camera: Camera? = null//相机
    private var hasSurface = false
    /**
     * Always null here, and passed as-is to each new decode handler.
     */
    private val decodeFormats: Vector<BarcodeFormat>? = null
    private var characterSet: String? = null
    private var surfaceHolder: SurfaceHolder? = null//相机预览

    /**
     * When the OCR service connects, it initialises the SDK: a non-zero code shows a toast, and
     * code 0 imports the template files and selects the first template's ocrId, the same lookup
     * currentOcrId does. On disconnect the connection is set to null, so later bind and unbind
     * calls that check it are skipped.
     */
    var ocrConnection: ServiceConnection? = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, ocrservice: IBinder) {
            ocrBinder = ocrservice as com.kernal.smartvisionocr.RecogService.MyBinder?
            ocrBinder?.let {
                ocrInitCode = it.getInitSmartVisionOcrSDK()
                if (ocrInitCode != 0) {
                    AppUtil.showToast("核心初始化失败，错误码：$ocrInitCode")
                } else {
                    it.AddTemplateFile()//导入模板文件
                    it.SetCurrentTemplate(xmlInfo?.fieldType?.get(xmlInfo?.template?.get(0)?.templateType)?.get(0)?.ocrId)//设置当前模板
                }
            }

        }

        override fun onServiceDisconnected(className: ComponentName) {
            ocrConnection = null
        }
    }

    /**
     * Records the plate SDK init code that recognizePlate checks before every recognition and
     * shows a toast on a non-zero code; on disconnect the connection is set to null.
     */
    var plateConnection: ServiceConnection? = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, plateservice: IBinder) {
            plateBinder = plateservice as com.kernal.plateid.RecogService.MyBinder?
            plateBinder?.let {
                plateInitCode = it.getInitPlateIDSDK()
                if (plateInitCode != 0) {
                    AppUtil.showToast("错误码：$plateInitCode")
                }
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            plateConnection = null
        }
    }

    /**
     * The vehicle licence service binder is set on connect and cleared on disconnect.
     */
    private var idCardConnection: ServiceConnection? = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, idCardservice: IBinder) {
            idCardBinder = idCardservice as kernal.idcard.android.RecogService.recogBinder?
        }

        override fun onServiceDisconnected(className: ComponentName) {
            idCardBinder = null
        }
    }

    /**
     * 根据当前Tab计算预览帧中的识别区域
     */
    private fun updateRecogRegion() {
        if (CameraManager.get().camera == null) return
        val size = CommonTools.getCameraResolution(CameraManager.get().camera.parameters)

        size?.let {
            val width = it.x
            val height = it.y

            //状态栏高度
            var statusBarHeight = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }

            if (CameraManager.get().framingRect == null)
                return@let
            previewSize?.let { preview ->
                //扫码框对应预览比例
                if (currentTab == tabTexts[0]) {
                    region[0] = height / 24
                    region[1] = width / 4
                    region[2] = height / 24 + height * 11 / 12
                    region[3] = width / 4 + width / 3
                } else if (currentTab == tabTexts[1]) {
                    region[0] = height / 24
                    region[1] = width / 4
                    region[2] = height / 24 + height * 11 / 12
                    region[3] = width / 4 + width / 3
                } else if (currentTab == tabTexts[2]) {
                    region[0] = height / 24
                    region[1] = width / 3
                    region[2] = height / 24 + height * 11 / 12
                    region[3] = width / 4 + width / 4
                } else {
                    // Other tabs scale the on-screen framing rect by width over the preview
                    // height, and add the status bar height to the top and bottom values.
                    region[0] = CameraManager.get().framingRect.left * width / preview.height
                    region[1] = CameraManager.get().framingRect.top * width / preview.height + statusBarHeight
                    region[2] = CameraManager.get().framingRect.right * width / preview.height
                    region[3] = CameraManager.get().framingRect.bottom * width / preview.height + statusBarHeight
                }
                logDebug("setRegion:" +
                        "frame.left:${CameraManager.get().framingRect.left}\n" +
                        "frame.top:${CameraManager.get().framingRect.top}\n" +
                        "frame.right:${CameraManager.get().framingRect.right}\n" +
                        "frame.bottom:${CameraManager.get().framingRect.bottom}\n" +
                        "regionPos[0]:${region[0]}\n" +
                        "regionPos[1]:${region[1]}\n" +
                        "regionPos[2]:${region[2]}\n" +
                        "regionPos[3]:${region[3]}\n" +
                        "width:$width\n" +
                        "height:$height\n" +
                        "result:$statusBarHeight\n" +
                        "size width:${preview.width}\n" +
                        "size height:${preview.height}")
            }
        }
    }

    /**
     * 根据当前Tab调整扫描框和提示文字
     */
    open fun updateScanLayout() {
        val point = CommonTools.getScreenResolution(this)
        val width = point.x
        val height = point.y
        val params = scanDesc.layoutParams as ConstraintLayout.LayoutParams
        if (currentTab == tabTexts[0]) {
            viewfinderView.setQrCodeMode(false)
            val frameHeight = (height * 0.3).toInt()
            viewfinderView.setFrameSize((width * 0.95).toInt(), frameHeight, AppUtil.dp2px(197f))
            params.topMargin = AppUtil.dp2px(197f) + frameHeight + AppUtil.dp2px(16f)
            scanDesc.text = "请将车牌和方框对齐即可扫描"
        } else if (currentTab == tabTexts[1]) {
            viewfinderView.setQrCodeMode(false)
            // For a 1080 by 2340 screen the vehicle licence frame height is (2340 - 648) / 2 =
            // 846.
            val frameHeight = (height - width * 0.6).toInt() / 2
            viewfinderView.setFrameSize((width * 0.95).toInt(), frameHeight, AppUtil.dp2px(170f))
            params.topMargin = AppUtil.dp2px(170f) + frameHeight + AppUtil.dp2px(16f)
            scanDesc.text = "请将行驶证和方框对齐即可扫描"
        } else if (currentTab == tabTexts[2]) {
            viewfinderView.setQrCodeMode(false)
            val frameHeight = (height * 0.17).toInt()
            viewfinderView.setFrameSize((width * 0.95).toInt(), frameHeight, AppUtil.dp2px(197f))
            params.topMargin = AppUtil.dp2px(197f) + frameHeight + AppUtil.dp2px(16f)
            scanDesc.text = "请将VIN码和方框对齐即可扫描"
        } else if (currentTab == tabTexts[3]) {
            viewfinderView.setQrCodeMode(true)
            val ratio = if (wideFrame) 0.6 else 0.75
            val marginTop = if (wideFrame) 40f else 120f
            val frameSize = (width * ratio).toInt()
            viewfinderView.setFrameSize(frameSize, frameSize, AppUtil.dp2px(marginTop))
            params.topMargin = AppUtil.dp2px(marginTop) + frameSize + AppUtil.dp2px(16f)
            scanDesc.text = "请将二维码和方框对齐即可扫描"
        }
        scanDesc.layoutParams = params
        // This height feeds only the debug log below and does not change the layout.
        val frameHeight = (height * 0.25).toInt()
        logDebug("setViewfinderView:" +
                "frame.FRAME_WIDTH:${(width * 0.95).toInt()}\n" +
                "frame.FRAME_HEIGHT:$frameHeight\n" +
                "FRAME_MARGINTOP:${AppUtil.dp2px(197f)}\n" +
                "layoutParams.topMargin:${AppUtil.dp2px(197f) + frameHeight + AppUtil.dp2px(16f)}\n" +
                "width:$width\n" +
                "height:$height")
        // Tells the decode handler about the tab change so it can follow the new scan mode.
        handler?.switchTab(currentTab)
        if (logLimit != -1) {
            viewfinderView.setPreFrameSize(if (currentTab != tabTexts[3]) region else null)
        }
    }

    /**
     * Set when a crop succeeds and cleared once a recognizer has used the image or the crop
     * failed.
     */
    private var fromAlbum = false
    private var imagePath: String? = null
    private var recogState = 0//识别标记 0空闲 1识别中

    /**
     * Gate results of the vehicle licence frame checks; they are kept between frames.
     */
    private var loadImageResult = -1
    private var sideLineResult = -1
    private var picClearResult = -1
}
