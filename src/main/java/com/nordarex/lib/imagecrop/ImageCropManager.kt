/*
 * Builds a uCrop request for one image and launches it in NordaRexImageCropActivity instead of
 * uCrop's own screen. startCrop picks the output folder, names a JPEG file inside it, and packs
 * the options and aspect ratio into uCrop's intent. It then swaps the intent's target class. The
 * result reaches the caller's onActivityResult under request code 69.
 */
package com.nordarex.lib.imagecrop

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import com.nordarex.lib.imagecrop.activity.NordaRexImageCropActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.UUID

/**
 * 图片裁剪控制类
 */
class ImageCropManager{

    companion object {
        fun startCrop(activity: Activity, inputUri: Uri, outPath: String,
                      aspectRatioX:Float,aspectRatioY:Float,freeStyleCrop:Boolean) {
            // A random UUID name gives each crop its own file, so repeated crops into the same
            // folder do not overwrite earlier results.
            val s = "crop-${UUID.randomUUID().toString()}.jpg"
            val options = UCrop.Options()
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            options.setHideBottomControls(false)
            options.setFreeStyleCropEnabled(freeStyleCrop)

            // An empty outPath falls back to an image_crop folder under the cache directory. If no
            // cache directory is available, startCrop returns without launching anything.
            val fi = if (TextUtils.isEmpty(outPath)) {
                val cd = getCacheDirectory(activity) ?: return
                File(cd, "image_crop")
            } else File(outPath)

            // The folder must exist before the crop screen writes the output file into it.
            if (!fi.exists())fi.mkdirs()
            var ucrop = UCrop.of(inputUri, Uri.fromFile(File(fi, s)))
                .withAspectRatio(aspectRatioX, aspectRatioY)//设置宽高比（1 / 1是正方形）
                .withOptions(options)
            val intent1 = ucrop.getIntent(activity)
            // Only the target class changes. All of uCrop's extras stay in the intent, and
            // NordaRexImageCropActivity reads them under the same keys.
            intent1.setClass(activity, NordaRexImageCropActivity::class.java)
            // 69 is uCrop's crop request code
            activity.startActivityForResult(intent1, 69)
        }

        private fun getCacheDirectory(context:Context): File? {
            // The external cache is used only while external storage is mounted. externalCacheDir
            // can still be null, which makes startCrop return early.
            return if (isExternalStorageMounted())context.externalCacheDir
            else context.cacheDir
        }

        private fun isExternalStorageMounted(): Boolean {
            return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        }
    }
}
