/*
 * Handles each queued intent on the IntentService worker thread by uploading the image described
 * in its UploadImageInfo extra to object storage. Success and failure are reported by a broadcast
 * carrying the remote URL, the image's position and a status of 2 for success or 3 for failure,
 * which receivers match by the action string. Without an SD card it reports failure at once and
 * uploads nothing.
 */
package com.taltelio.legend.service

import android.app.IntentService
import android.content.Intent
import com.weltetia.sdk.oklog.OKLog
import com.taltelio.legend.business.model.OssUploadType
import com.taltelio.legend.entity.UploadImageInfo
import com.taltelio.legend.jd_oss.JDOSSUtils
import com.taltelio.legend.jd_oss.OnUploadListener
import com.taltelio.legend.util.AppUtil

/**
 * 图片上传服务
 */
class UploadImageService :IntentService("UploadImageService"){

    /**
     * Deferring init to the first use means baseContext is attached by then; a plain initializer
     * would run during construction, before the service has a context.
     */
    private val utilsLazy = lazy {
        JDOSSUtils.init(baseContext)
    }

    private val utils by utilsLazy

    /**
     * 上传图片的回调
     */
    fun sendUploadBroadcast(imgUrl: String, position: Int, status: Int) {
        val intent = Intent()
        intent.putExtra("uploadImageUrl", imgUrl)
        intent.putExtra("uploadImagePosition", position)
        intent.putExtra("uploadImageStatus", status)
        intent.action = "uploadImage_receiver_action"
        sendBroadcast(intent)
    }

    /**
     * 处理intent的地方
     */
    override fun onHandleIntent(intent: Intent?) {
       // An intent without extras or without this key is ignored and sends no broadcast; a value
       // of another type makes the cast below throw.
       intent?.extras?.getSerializable("uploadImageInfo")?.let {
           val imageInfo = it as UploadImageInfo
           if (AppUtil.hasSdCard()) {
               //上传
               val uploadType = OssUploadType.IMG
               // The remote URL in the success broadcast is built from this same key, so both must
               // use this one value.
               val ossKey = com.taltelio.legend.business.util.AppUtil.buildOssKey(uploadType)
               // A null localPath throws before the upload starts, so no broadcast is sent for
               // that intent; needDeleteFile is passed straight through to the upload helper.
               utils.upload(
                   uploadType.bucket, ossKey, imageInfo.localPath ?: throw NullPointerException(), object : OnUploadListener {
                       override fun onUploadSuccess() {
                           OKLog.d("UploadImageService", "图片本地链接：" + imageInfo.localPath)
                           OKLog.d("UploadImageService", "图片远程链接：" + "https://img.example/" + ossKey)
                           sendUploadBroadcast("https://img.example/" + ossKey, imageInfo.position, 2)

                       }

                       override fun onUploadFail(e: Exception?) {
                           // Failure sends an empty URL, so receivers must rely on the status
                           // rather than the URL.
                           sendUploadBroadcast("", imageInfo.position, 3)

                           AppUtil.showToast("图片上传失败，请检查重试")
                       }

                       override fun onUploadProgress(currentSize: Long, totalSize: Long) {

                           OKLog.d("UploadImageService", "图片上传进度：" + "currentSize = " + currentSize + "，totalSize = " + totalSize)

                       }
                   }, imageInfo.needDeleteFile
               )
           } else {
               sendUploadBroadcast("", imageInfo.position, 3)

               AppUtil.showToast("请先插入SD卡!")

           }


       }
    }
}
