/*
 * Shows a crop screen driven by the intent that ImageCropManager builds with uCrop, and returns a
 * result in uCrop's format. onCreate inflates the layout and wires the views and buttons.
 * setImageData then applies the options and loads the image, and the progress bar is hidden once
 * loading completes. The confirm button crops and saves to the output URI, back closes the screen,
 * and rotate turns the image by 90 degrees. Apart from back, every exit sets a result before
 * finish: RESULT_OK with the output URI and crop geometry, or code 96 with the error.
 */
package com.nordarex.lib.imagecrop.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.nordarex.lib.imagecrop.R
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView

/**
 * 图片裁剪界面
 */
class NordaRexImageCropActivity:AppCompatActivity() {
    /**
     * These views are assigned in initiateRootViews. The !! uses in later methods depend on that
     * having run first in onCreate.
     */
    private var cropView: UCropView? = null
    private var cropImageView: GestureCropImageView? = null
    private var overlayView: OverlayView? = null
    private var progressBar: ProgressBar? = null

    /**
     * Format and quality used when saving the crop. processOptions overwrites both from the
     * intent, with 90 as the quality fallback.
     */
    private var compressFormat: Bitmap.CompressFormat = UCropActivity.DEFAULT_COMPRESS_FORMAT
    private var compressQuality = 90

    /**
     * This switch is static and process-wide, and it is set again each time an instance is
     * constructed.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Shows the progress bar, then uCrop crops the current view state and writes it to the output
     * URI given to setImageUri. Both callbacks set a result and close the screen, and this is the
     * only path that sets RESULT_OK.
     */
    private fun cropAndSaveImage() {
        showProgress(true)
        cropImageView!!.cropAndSaveImage(compressFormat, compressQuality, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int,
                                         imageWidth: Int, imageHeight: Int) {
                setResultUri(resultUri, cropImageView!!.targetAspectRatio, offsetX, offsetY, imageWidth, imageHeight)
                finish()
            }

            override fun onCropFailure(t: Throwable) {
                setResultError(t)
                finish()
            }
        })
    }

    /**
     * Must run after setContentView, because the layout must provide crop_view, progress, bg_back,
     * btn_sure and btn_rotate. The transform listener is attached here, before setImageData starts
     * loading, so load callbacks are not missed.
     */
    private fun initiateRootViews() {
        cropView = findViewById(R.id.crop_view)
        cropImageView = cropView?.cropImageView
        overlayView = cropView?.overlayView

        cropImageView?.setTransformImageListener(mImageListener)
        progressBar = findViewById(R.id.progress)

        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        findViewById<View>(R.id.bg_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        findViewById<ImageButton>(R.id.btn_sure).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                cropAndSaveImage()
            }
        })

        findViewById<ImageButton>(R.id.btn_rotate).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                rotateByAngle(90)
            }
        })
    }

    private fun showProgress(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Reads extras under uCrop's own key strings, so the values that UCrop.Options and
     * withAspectRatio set in ImageCropManager apply here. A missing extra takes the default given
     * beside its key.
     */
    private fun processOptions(intent: Intent) {
        val compressFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")
        // valueOf needs the exact name of a CompressFormat constant, such as JPEG. A missing or
        // empty name gives the default format.
        val format = if (TextUtils.isEmpty(compressFormatName)) null else Bitmap.CompressFormat.valueOf(compressFormatName!!)
        compressFormat = format ?: UCropActivity.DEFAULT_COMPRESS_FORMAT
        compressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90)

        cropImageView!!.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0))
        cropImageView!!.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f))
        cropImageView!!.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500).toLong())

        overlayView!!.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false))
        overlayView!!.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", resources.getColor(R.color.ucrop_color_default_dimmed)))
        overlayView!!.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false))
        overlayView!!.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true))
        overlayView!!.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", resources.getColor(R.color.ucrop_color_default_crop_frame)))
        overlayView!!.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)))
        overlayView!!.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true))
        overlayView!!.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2))
        overlayView!!.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2))
        overlayView!!.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", resources.getColor(R.color.ucrop_color_default_crop_grid)))
        overlayView!!.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)))

        val aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f)
        val aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f)
        val aspectRationSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
        val aspectRatioList = intent.getParcelableArrayListExtra<AspectRatio>("com.yalantis.ucrop.AspectRatioOptions")
        // An explicit ratio comes first: X=16 and Y=9 give 16/9 ≈ 1.78, and 1/1 gives 1.0. If
        // either value is 0, as when both extras are absent, the list entry at the default index
        // is tried next.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            cropImageView!!.setTargetAspectRatio(aspectRatioX / aspectRatioY)
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size) {
            cropImageView!!.setTargetAspectRatio(
                aspectRatioList[aspectRationSelectedByDefault].aspectRatioX.toFloat() / aspectRatioList[aspectRationSelectedByDefault].aspectRatioY
            )
        } else {
            // 0 keeps the source image's aspect ratio
            cropImageView!!.setTargetAspectRatio(0f)
        }

        val maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0)
        // Both limits must be positive; if only one is set, neither is applied.
        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView!!.setMaxResultImageSizeX(maxSizeX)
            cropImageView!!.setMaxResultImageSizeY(maxSizeY)
        }
    }

    /**
     * Rotation and scale changes need no handling here. Only the load outcome matters.
     */
    private val mImageListener: TransformImageView.TransformImageListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) { }

        override fun onScale(currentScale: Float) { }

        override fun onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms once the image is decoded.
            cropView!!.animate().alpha(1f).setDuration(300).interpolator = AccelerateInterpolator()
            showProgress(false)
        }

        // A failed decode closes the screen with error code 96 instead of showing an empty crop
        // area.
        override fun onLoadFailure(e: Exception) {
            setResultError(e)
            finish()
        }
    }

    /**
     * Each call adds the angle to the current rotation, so four taps of 90 return to the start.
     * setImageToWrapCropBounds then moves and scales the image to cover the crop area again.
     */
    private fun rotateByAngle(angle: Int) {
        cropImageView!!.postRotate(angle.toFloat())
        cropImageView!!.setImageToWrapCropBounds()
    }

    /**
     * processOptions runs before setImageUri, so the ratio, size limits and overlay settings are
     * in place while the image loads.
     */
    private fun setImageData(intent: Intent) {
        val inputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
        val outputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        processOptions(intent)
        if (inputUri != null && outputUri != null) {
            try {
                // Exceptions thrown while starting the load end the screen with an error result.
                cropImageView!!.setImageUri(inputUri, outputUri)
            } catch (e: Exception) {
                setResultError(e)
                finish()
            }
        } else {
            // A missing input or output URI is reported as a NullPointerException carrying uCrop's
            // error message.
            setResultError(NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)))
            finish()
        }
    }

    /**
     * The Throwable is stored under uCrop's error key, which the caller reads from the returned
     * intent.
     */
    private fun setResultError(throwable: Throwable) {
        // 96 is uCrop's error result code
        setResult(96, Intent().putExtra("com.yalantis.ucrop.Error", throwable))
    }

    /**
     * Uses uCrop's key names, so the caller reads this result as it would one from UCropActivity.
     * The offsets and size describe the cropped region as reported by the crop callback.
     */
    private fun setResultUri(uri: Uri, resultAspectRatio: Float, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        setResult(RESULT_OK, Intent()
            .putExtra("com.yalantis.ucrop.OutputUri", uri)
            .putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio)
            .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
            .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
            .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
            .putExtra("com.yalantis.ucrop.OffsetY", offsetY))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jd_car_image_crop)

        initiateRootViews()

        setImageData(intent)
    }

    /**
     * Stops running image animations, such as the wrap-to-bounds motion, while the screen is not
     * visible.
     */
    override fun onStop() {
        super.onStop()
        cropImageView?.cancelAllAnimations()
    }
}
