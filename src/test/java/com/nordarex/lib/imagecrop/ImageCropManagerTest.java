package com.nordarex.lib.imagecrop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.nordarex.lib.imagecrop.activity.NordaRexImageCropActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageCropManagerTest {

    @Test
    public void aPickedImageIsCroppedToTheAskedRatioAndHandedBack() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File picked = new File(caller.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageCropManager.Companion.startCrop(caller, Uri.fromFile(picked),
                new File(caller.getCacheDir(), "QrCode").getPath(), 1f, 1f, false);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        assertEquals(NordaRexImageCropActivity.class.getName(), started.intent.getComponent().getClassName());

        NordaRexImageCropActivity crop = Robolectric.buildActivity(NordaRexImageCropActivity.class, started.intent).setup().get();
        crop.findViewById(R.id.btn_sure).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(UCrop.getOutput(result).getPath());
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
    }
}
