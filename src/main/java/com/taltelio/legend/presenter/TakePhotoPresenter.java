/*
 * Builds local paths for captured photos and uploads a photo to object storage. uploadPhoto first
 * requires an available SD card, then picks or cleans the object key and uploads. While the upload
 * runs a progress indicator is shown, and it is dismissed on success or failure. On success the
 * view gets an entity that pairs the local path with the public address built from the key.
 */
package com.taltelio.legend.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.OssUploadType;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.jd_oss.JDOSSUtils;
import com.taltelio.legend.jd_oss.OnUploadListener;
import com.taltelio.legend.util.AppUtil;

import java.io.File;

public class TakePhotoPresenter extends BasePresenter<TakePhotoPresenter.TakePhotoView> {

    public TakePhotoPresenter(TakePhotoView view) {
        super(view);
    }


    @Override
    public void start(Bundle savedInstanceState) {

    }

    /**
     * Creates the photo directory if needed and logs the outcome of mkdirs. For code 3 this
     * returns "<photo dir>/temp3.jpg", so equal codes give the same file path.
     */
    public String getPhotoPath(int code) {
        File file = new File(AppUtil.getPhotoDirectory());
//创建文件夹
        boolean mkdirsInfo = file.mkdirs();
        Logger.instance.logError("选择图片上传页面(TakePhotoPresenter)", mkdirsInfo ? "创建文件夹成功" : "创建文件夹失败");
        return file.getPath() + "/temp" + code + ".jpg";
    }

    public void uploadPhoto(Context context, final String photoPath, String fileName) {
        // When no SD card is present, only a toast is shown: there is no progress indicator and no
        // upload.
        if (AppUtil.isSdCardAvailable()) {
            mView.showProgress();
            OssUploadType uploadType = OssUploadType.IMG;
            // An empty name gets a generated key for the IMG type. Otherwise a single leading
            // slash is removed, so "/a/b.jpg" becomes "a/b.jpg" and "//x" becomes "/x".
            if (TextUtils.isEmpty(fileName)) {
                fileName = com.taltelio.legend.business.util.AppUtil.INSTANCE.buildOssKey(uploadType);
            } else if (fileName.startsWith("/")) {
                fileName = fileName.substring(1);
            }
            // The listener is an anonymous class, so it needs this final copy of the reassigned
            // name.
            final String finalFileName = fileName;
            JDOSSUtils.getInstance(context).upload(uploadType.getBucket(), fileName,
                    photoPath,
                    new OnUploadListener() {
                        @Override
                        public void onUploadSuccess() {
                            // The public address is a fixed URL prefix followed by the cleaned
                            // key, so it names the same object that was uploaded.
                            UploadEntity entity = new UploadEntity(photoPath, "https://img-2.example/" + finalFileName);
                            mView.dismiss();
                            mView.showUploaded(entity);
                        }

                        @Override
                        public void onUploadFail(Exception e) {
                            mView.dismiss();
                            AppUtil.showToast("图片上传失败，请检查重试");
                        }

                        @Override
                        public void onUploadProgress(long uploadedBytes, long totalBytes) {
                        }
                    });
        } else {
            AppUtil.showToast("请先插入SD卡!");
        }
    }

    public interface TakePhotoView extends BaseView {
        void showUploaded(UploadEntity entity);
    }
}
