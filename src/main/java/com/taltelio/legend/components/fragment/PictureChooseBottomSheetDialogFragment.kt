/*
 * A bottom sheet that lets the user either take a photo with the camera or pick one from the
 * gallery, then publishes the picture's file path as a CreateIssueMediaDTO on a LiveDataBus
 * channel and closes itself. A button click asks the host BaseActivity for permissions, launches a
 * camera or gallery intent with request code 1 or 0, and onActivityResult routes the result to
 * deliverPicturePath. imagePath is the state shared between launching the camera and reading its
 * result, so it is written before the camera starts and saved across recreation.
 */
package com.taltelio.legend.components.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.FileProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.model.CreateIssueMediaDTO
import com.taltelio.legend.business.model.MediaType
import com.taltelio.legend.common.interfaces.PermissionListener
import com.taltelio.legend.common.transfer.LiveDataBus
import com.taltelio.legend.common.util.BitmapUtil
import com.taltelio.legend.common.util.Logger
import com.taltelio.legend.common.util.SystemUtil
import com.taltelio.legend.common.util.ToastUtil
import com.taltelio.legend.components.R

import java.io.File
import java.util.Calendar

class PictureChooseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Target file the camera is told to write to; read back for request code 1 and kept in the
     * saved-state bundle under "imagePath" so a recreated fragment can still find the photo.
     */
    private var imagePath: String? = null
    /**
     * Set by newInstance; a fragment recreated by the framework loses this field, so onCreate
     * refills it from getActivity when it is null.
     */
    private var activity : BaseActivity<*, *>? = null
    private var captureCount = 0
    companion object{
        /**
         * Use this rather than the constructor so the host activity is known before onCreate.
         */
        fun newInstance(baseActivity: BaseActivity<*, *>): PictureChooseBottomSheetDialogFragment{
                val dialogFragment = PictureChooseBottomSheetDialogFragment()
                dialogFragment.activity = baseActivity
                return dialogFragment
        }
    }

    private fun openImageCapture() {
        // If this call evaluates to null, including when activity is null, the elvis branch
        // launches the camera directly without asking for permissions.
        activity?.requestPermission(
                object : ArrayList<String>() {
                    init {
                        add(Manifest.permission.CAMERA)
                        add(Manifest.permission.READ_EXTERNAL_STORAGE)
                        add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                },
                object : PermissionListener {
                    // On denial only a toast is shown and the sheet stays open.
                    override fun onDenied(deniedPermission: List<String>) {
                        context?.let {
                            ToastUtil.instance.showToast(it, "拍照功能需要授权")
                        }
                    }

                    override fun onSuccess() {
                        launchCamera()
                    }
                })
                ?: launchCamera()
    }

    private fun launchCamera() {
        captureCount++
        try {
            // createImageFilePath returns null without a context; the !! then throws inside the
            // try, so the catch below handles it.
            val file = File(createImageFilePath()!!)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // With no context, EXTRA_OUTPUT is not set at all on this branch.
                context?.let {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(it, "com.taltelio.legend.provider", file))
                }
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
            }
            intent.putExtra("outputFormat", "JPEG")
            // request code 1: camera
            startActivityForResult(intent, 1)
        } catch (e: Exception) {
            //显示消息
            context?.let {
                ToastUtil.instance.showToast(it, "抱歉，打开照相机失败")
            }
        }
    }

    /**
     * An empty or null path shows a toast and keeps the sheet open; otherwise the DTO goes to
     * "QuizDetailsImg" when the host's simple class name is QuizDetailsActivity, or to
     * "SaveMediaSuccess" for any other host, and then the sheet is dismissed.
     */
    private fun deliverPicturePath(path: String?){
        if (TextUtils.isEmpty(path)) {
            context?.let {
                ToastUtil.instance.showToast(it, "找不到图片路径，请重新选择~")
            }
            return
        }
        Logger.logError("PictureChoose", path?:"")
        if(!path.isNullOrEmpty()) {
            if(activity?.javaClass?.simpleName == "QuizDetailsActivity"){
                LiveDataBus.getInstance().getLiveData<CreateIssueMediaDTO>("QuizDetailsImg")?.value = CreateIssueMediaDTO(path, "", MediaType.IMG, null)
            } else{
                LiveDataBus.getInstance().getLiveData<CreateIssueMediaDTO>("SaveMediaSuccess")?.value = CreateIssueMediaDTO(path, "", MediaType.IMG, null)
            }
            dismiss()
        }
    }

    /**
     * 创建数据图片路径
     */
    private fun createImageFilePath():String?  {
        if(context == null) return null
        // mkdirs also returns false when the directory already exists, so the logged result does
        // not by itself mean creation failed.
        val imageDir = File(SystemUtil.instance.getCacheDirPath(context!!))
        Logger.logError("选择图片上传页面(PictureChooseBottomSheetDialogFragment)", "创建文件夹" + if(imageDir.mkdirs())"成功" else "失败")
        val calendar = Calendar.getInstance()
        //build image file name from the current time
        val imageFileName = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)}-${calendar.get(Calendar.DATE)}-${calendar.get(Calendar.HOUR_OF_DAY)}-${calendar.get(Calendar.MINUTE)}-${calendar.get(Calendar.SECOND)}"
        // Stored in the field as well as returned, because the camera result carries no path and
        // request code 1 reads it from here.
        imagePath = "${imageDir.path}/$imageFileName.jpg"

        return imagePath
    }

    /**
     * Same permission pattern as openImageCapture, without CAMERA, falling back to openGallery
     * when the call evaluates to null.
     */
    private fun openAlbum() {
        // 读取相册，需要权限 ，所以需要动态获取
        activity?.requestPermission(
                object : ArrayList<String>() {
                    init {
                        add(Manifest.permission.READ_EXTERNAL_STORAGE)
                        add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                },
                object : PermissionListener {
                    override fun onDenied(deniedPermission: List<String>) {
                        context?.let {
                            ToastUtil.instance.showToast(it, "读取相册功能需要授权")
                        }
                    }

                    override fun onSuccess() {
                        openGallery()
                    }
                })
                ?: openGallery()
    }

    private fun openGallery() {
        try {
            // GET_CONTENT returns a URI rather than a path; onActivityResult converts it through
            // BitmapUtil.getRealPathFromUri.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            //启动，并等待返回 (request code 0: album)
            startActivityForResult(intent, 0)
        } catch (e: Exception) {
            //显示消息
            context?.let {
                ToastUtil.instance.showToast(it, "抱歉，打开相册失败")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results return here without reaching super.
        if(resultCode != Activity.RESULT_OK) {
            return
        }
        when(requestCode) {
            // A null URI shows a toast and leaves the sheet open; a successful pick returns early,
            // skipping super.
            0 -> context?.let {
                val uri = data?.data
                if (uri != null) {
                    deliverPicturePath(BitmapUtil.instance.getRealPathFromUri(it, uri))
                    return
                }
                ToastUtil.instance.showToast(it, "寻找相片迷路了，请重新选择~")
            }
            // The camera's result intent is not read; the photo is expected at the imagePath set
            // before launch.
            1 -> deliverPicturePath(imagePath)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the current value when there is no saved bundle or it holds no path.
        imagePath = savedInstanceState?.getString("imagePath") ?: imagePath
        if (activity == null) activity = getActivity() as? BaseActivity<*, *>
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("imagePath", imagePath)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.picture_choose_bottom_sheet_dialog_fragment, container)
        view.findViewById<TextView>(R.id.cameraBtn).setOnClickListener {
            openImageCapture()
        }
        view.findViewById<TextView>(R.id.albumBtn).setOnClickListener {
            openAlbum()
        }
        // Cancel just closes the sheet, without publishing anything on the bus.
        view.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
