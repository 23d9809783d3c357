package com.taltelio.legend.activity;

import android.content.Intent;
import android.os.Bundle;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.entity.UploadImageInfo;
import com.taltelio.legend.service.UploadImageService;

/**
 * Picks a picture for a slot of an upload grid ("uploadImagePosition") from the album or the
 * camera, and hands it to UploadImageService, whose "uploadImage_receiver_action" broadcast gives
 * the grid the uploaded address.
 */
public class UploadActivity extends TakePhotoActivity {

    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        position = mIntent.getIntExtra("uploadImagePosition", 0);
        showDefaultPickDialog();
    }

    @Override
    public void onPhotoReady() {
        UploadImageInfo info = new UploadImageInfo();
        info.setLocalPath(getPhotoPath());
        info.setPosition(position);
        startService(new Intent(this, UploadImageService.class).putExtra("uploadImageInfo", info));
        finish();
    }

    @Override
    public void handleUploadEntity(UploadEntity entity) {
    }
}
