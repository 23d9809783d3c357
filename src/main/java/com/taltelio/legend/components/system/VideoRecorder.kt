package com.taltelio.legend.components.system

import android.content.Context
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Build
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.File
import java.io.IOException

class VideoRecorder(private val context: Context, private val file: File, surfaceView: SurfaceView) {
    private var surfaceHolder: SurfaceHolder = surfaceView.holder
    private var camera: Camera? = null
    private var recorder: MediaRecorder? = null
    var isRecording = false
        private set

    /**
     * Removes any earlier recording so the output starts from an empty file.
     */
    init {
        if (file.exists()) {
            file.delete()
        }
    }

    private fun openCamera() {
        // The camera is opened only below Lollipop; on newer versions camera stays null and the
        // recorder gets no camera set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (camera != null) {
                releaseCamera()
            }
            try {
                camera = Camera.open()
            } catch (e: Exception) {
                e.printStackTrace()
                releaseCamera()
            }
            camera?.apply {
                val param = parameters
                val displayMetrics = context.resources.displayMetrics
                param["orientation"] = "portrait"
                param.setPreviewSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                parameters = param
                // Rotates the preview for portrait; setOrientationHint(90) matches it in the
                // recorded file.
                setDisplayOrientation(90)
                setPreviewDisplay(surfaceHolder)
                startPreview()
                // Unlocking hands the camera to MediaRecorder; stop and releaseCamera lock it
                // again before release.
                unlock()
            }
        }
    }

    private fun startRecorder() {
        recorder = MediaRecorder()
        recorder?.apply {
            reset()
            camera?.apply {
                setCamera(this)
            }
            // Any recorder error tears down both recorder and camera.
            setOnErrorListener { _, _, _ -> this@VideoRecorder.stop() }
            setVideoSource(MediaRecorder.VideoSource.CAMERA)
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOrientationHint(90)
            setProfile(
                    try {
                        CamcorderProfile.get(CamcorderProfile.QUALITY_CIF)
                    } catch (e: RuntimeException) {
                        CamcorderProfile.get(CamcorderProfile.QUALITY_QCIF)
                    }.apply { audioCodec = MediaRecorder.AudioEncoder.AAC }
            )
            setOutputFile(file.absolutePath)
            prepare()

            // If start fails, everything is released and isRecording stays false.
            try {
                start()
                isRecording = true
            } catch (e: Exception) {
                this@VideoRecorder.stop()
                e.printStackTrace()
            }
        }
    }

    private fun releaseCamera() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            lock()
            release()
        }
        camera = null
    }

    /**
     * Only IOException is caught here; other exceptions from opening or preparing propagate to the
     * caller.
     */
    fun start() {
        try {
            openCamera()
            startRecorder()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Safe to call repeatedly: both fields are nulled after release.
     */
    fun stop() {
        recorder?.apply {
            isRecording = false
            reset()
            release()
        }
        recorder = null

        camera?.apply {
            lock()
            release()
        }
        camera = null
    }
}
