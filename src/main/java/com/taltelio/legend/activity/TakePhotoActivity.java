/*
 * Base activity for screens that take a photo from the gallery or the camera and upload it. A
 * subclass calls showPickDialog, which asks for permission and then starts openGallery (request
 * code 0) or openCamera (request code 1). onActivityResult sets photoPath and calls the subclass's
 * onPhotoReady. The subclass then calls uploadPhoto, and the presenter's answer comes back through
 * showUploaded to handleUploadEntity. photoPresenter and permissionHelper are created in onCreate
 * and released in onDestroy.
 */
package com.taltelio.legend.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.devin.apply.permission.ApplyPermission;
import com.taltelio.legend.PermissionHelper;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.business.util.SpUtil;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.presenter.TakePhotoPresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照和上传照片
 */
public abstract class TakePhotoActivity<T extends BasePresenter> extends BaseActivity<T> implements TakePhotoPresenter.TakePhotoView {
    private TakePhotoPresenter photoPresenter;
    private AlertDialog.Builder pickDialogBuilder;
    /**
     * Path of the last picked or captured image; it stays null until onActivityResult succeeds and
     * is read by getPhotoPath and uploadPhoto.
     */
    private String photoPath;
    /**
     * Extra path sent with the photo on upload; only showPickDialog with a non-empty argument sets
     * it, so otherwise it keeps its old value.
     */
    private String pendingPath;
    /**
     * Counter that gives each capture its own file through photoPresenter.getPhotoPath.
     */
    private int photoIndex;
    private PermissionHelper permissionHelper;
    // dialog
    private String[] pickOptions = {"相册选取", "相机拍照", "取消"};

    /**
     * 开启相册
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 0);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        ArrayList<String> permissions = new ArrayList<String>() {{
            add(Manifest.permission.CAMERA);
        }};
        // The camera opens only from onPermissionGranted; a denial shows a message and starts
        // nothing.
        permissionHelper.requestPermissions(permissions, false, new PermissionHelper.PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                //照相功能
                photoIndex++;
                // The index is saved before launching, so if a fresh instance receives the result,
                // onActivityResult can read the same index back.
                SpUtil.INSTANCE.savePhotoIndex(photoIndex);
                try {
                    File file = new File(photoPresenter.getPhotoPath(photoIndex));
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(thisActivity, "com.taltelio.legend.provider", file);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        Uri uri = Uri.fromFile(file);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.getMessage();
                    // A failure to build the URI or start the camera ends here with a toast and no
                    // result.
                    AppUtil.showToast(TakePhotoActivity.this.thisActivity, "抱歉，打开照相机失败");
                }
            }

            @Override
            public void onPermissionDenied() {
                AppUtil.showMessage("拍照功能需要授权");
            }
        });
    }

    @Override
    public void showUploaded(UploadEntity entity) {
        handleUploadEntity(entity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    /**
     * 照片准备好之后要去做的事
     */
    public abstract void onPhotoReady();

    /**
     * 上传结果处理
     */
    public abstract void handleUploadEntity(UploadEntity entity);

    protected String getPhotoPath() {
        return photoPath;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results return before the switch and also skip the super call.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0: // 选择相册
                if (data != null && data.getData() != null) {
                    photoPath = BitmapUtil.getPathFromUri(this, data.getData());
                    onPhotoReady();
                }
                break;
            case 1: // 照相机拍摄的照片
                // 索引为0时从缓存中恢复
                if (photoIndex == 0) {
                    // A fresh instance starts with photoIndex 0, so the saved value is used to
                    // find the file the camera wrote to.
                    photoIndex = SpUtil.INSTANCE.getPhotoIndex();
                }
                photoPath = photoPresenter.getPhotoPath(photoIndex);
                File file = new File(photoPath);
                // The file must exist and not be a directory; a capture that wrote nothing leaves
                // onPhotoReady uncalled.
                if (!file.isDirectory() && file.exists()) {
                    onPhotoReady();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoPresenter = new TakePhotoPresenter(this);
        permissionHelper = new PermissionHelper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoPresenter != null) {
            photoPresenter.unRegistrePresenter();
        }
        permissionHelper.clearContext();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is needed so the PermissionHelper listener from openCamera gets its grant or
        // denial callback.
        permissionHelper.handleRequestResult(requestCode, permissions, grantResults);
    }

    protected void uploadPhoto() {
        // Sends the current photoPath together with pendingPath; photoPath is null until a result
        // has set it.
        photoPresenter.uploadPhoto(thisActivity, photoPath, pendingPath);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    /**
     * 显示选择对话框
     */
    protected void showDefaultPickDialog() {
        showPickDialog(null);
    }

    /**
     * 显示选择对话框
     */
    public void showPickDialog(String pendingPath) {
        // The builder is created once and reused on later calls, so the options and their handlers
        // stay the same.
        if (pickDialogBuilder == null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(thisActivity,
                    R.layout.item_take_photo, pickOptions);
            pickDialogBuilder = new AlertDialog.Builder(thisActivity)
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Index 0 opens the gallery after READ_EXTERNAL_STORAGE is granted and
                            // index 1 the camera after CAMERA; index 2 has no case and does
                            // nothing here.
                            switch (which) {
                                case 0://相册选取图片
                                    dialog.cancel();
                                    ApplyPermission.build().context(thisActivity)
                                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .setOnGrantedCallBack(() -> openGallery())
                                            .apply();
                                    break;
                                case 1://启动拍照的Activity
                                    dialog.cancel();
                                    ApplyPermission.build().context(thisActivity)
                                            .permission(Manifest.permission.CAMERA)
                                            .setOnGrantedCallBack(() -> openCamera())
                                            .apply();
                                    break;
                            }
                        }
                    });

        }
        pickDialogBuilder.show();
        // Stored after the dialog is shown; a null or empty argument, as from
        // showDefaultPickDialog, keeps the previous pendingPath.
        if (!TextUtils.isEmpty(pendingPath)) {
            this.pendingPath = pendingPath;
        }
    }
}
