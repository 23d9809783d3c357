package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.entity.UploadImageInfo;
import com.taltelio.legend.service.UploadImageService;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {

    @Test
    public void aPictureFromTheAlbumGoesToTheUploadForItsSlot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityUtil.launchUpload(app, 1);
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(0);
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picture = new File(app.getFilesDir(), "album.jpg");
        picture.createNewFile();
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(UploadImageService.class.getName(), upload.getComponent().getClassName());
        UploadImageInfo info = (UploadImageInfo) upload.getSerializableExtra("uploadImageInfo");
        assertEquals(picture.getPath(), info.getLocalPath());
        assertEquals(1, info.getPosition());
    }
}
