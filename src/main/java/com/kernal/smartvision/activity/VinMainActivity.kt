package com.kernal.smartvision.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.kernal.smartvision.R
import com.kernal.smartvision.fragment.ScanFailBottomFragment
import com.kernal.smartvision.fragment.ScanHintBottomFragment
import com.kernal.smartvision.fragment.VinManualInputFragment
import com.kernal.smartvisionocr.RecogService
import com.taltelio.legend.ocr.Devcode
import java.io.File

/**
 * VIN 识别入口：导入的 VIN 照片交给 VIN 识别核心，识别出的 VIN 进入确认页，识别失败时弹出失败弹框
 * （重新识别、上传图片、手动输入、识别技巧）；允许手动输入时也可直接手动输入。查到的 VIN 与车型交回调用方。
 */
class VinMainActivity : AppCompatActivity() {

    private val albumRequestCode = 1
    private val confirmRequestCode = 2
    private val manualInputTag = "vinManualInput"

    private var ocrBinder: RecogService.MyBinder? = null

    private val ocrConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            ocrBinder = service as? RecogService.MyBinder
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            ocrBinder = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vin_main)
        findViewById<View>(R.id.ivVinBack)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.tvVinHint)!!.setOnClickListener {
            ScanHintBottomFragment.getInstance(this, null).show(supportFragmentManager, "scanHintFragment")
        }
        findViewById<View>(R.id.tvVinAlbum)!!.setOnClickListener { pickPicture() }
        val manual = findViewById<View>(R.id.tvVinManual)!!
        manual.visibility = if (intent.getBooleanExtra("canHandInput", false)) View.VISIBLE else View.GONE
        manual.setOnClickListener { showManualInput(null) }
        bindService(Intent(this, RecogService::class.java), ocrConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        unbindService(ocrConnection)
        super.onDestroy()
    }

    fun getEntryTag(): Int = intent.getIntExtra("ocr_entry_tag", 0)

    /**
     * 渠道类型 0 为采购查询（FTQQMF01），其它为 FTQQMF02。
     */
    fun getChannelCode(): String = if (intent.getIntExtra("querymodel_channeltype", 1) == 0) "FTQQMF01" else "FTQQMF02"

    private fun pickPicture() {
        startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), albumRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == albumRequestCode) {
            data?.data?.let { recognize(copyPicture(it)) }
        } else if (requestCode == confirmRequestCode) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun copyPicture(uri: Uri): String {
        val file = File(cacheDir, "vin_scan.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }

    private fun recognize(imagePath: String) {
        var vin: String? = null
        ocrBinder?.let {
            it.SetCurrentTemplate("SV_ID_VIN_MOBILE")
            it.LoadImageFile(imagePath, 0)
            if (it.Recognize(Devcode.key, "SV_ID_VIN_MOBILE") == 0) {
                vin = it.GetResults(IntArray(2))
            }
        }
        if (vin.isNullOrEmpty()) {
            ScanFailBottomFragment.getInstance(this, imagePath, null) { type, url ->
                if (type == ScanFailBottomFragment.INPUT) showManualInput(url) else pickPicture()
                null
            }.show(supportFragmentManager, "scanFailFragment")
        } else {
            val intent = Intent(this, VinConfirmActivity::class.java)
            intent.putExtra("scanvin_return_vin", vin)
            intent.putExtra("scanvin_return_vin_screenshot", imagePath)
            intent.putExtra("querymodel_channelCODE", getChannelCode())
            startActivityForResult(intent, confirmRequestCode)
        }
    }

    /**
     * 显示手动输入页；再次显示时换上新的截图，手动输入页在 onHiddenChanged 中重新读取。
     */
    private fun showManualInput(imagePath: String?) {
        val fragment = supportFragmentManager.findFragmentByTag(manualInputTag)
        if (fragment == null) {
            val manualInput = VinManualInputFragment()
            manualInput.arguments = Bundle().apply { putString("resultPic", imagePath) }
            supportFragmentManager.beginTransaction().add(R.id.vinFragmentContainer, manualInput, manualInputTag).commit()
        } else {
            fragment.requireArguments().putString("resultPic", imagePath)
            supportFragmentManager.beginTransaction().show(fragment).commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(manualInputTag)
        if (fragment != null && !fragment.isHidden) {
            supportFragmentManager.beginTransaction().hide(fragment).commit()
        } else {
            super.onBackPressed()
        }
    }
}
