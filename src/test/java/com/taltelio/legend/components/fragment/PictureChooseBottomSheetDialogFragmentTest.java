package com.taltelio.legend.components.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.business.model.CreateIssueMediaDTO;
import com.taltelio.legend.knowledge.R;
import com.taltelio.legend.knowledge.activity.CreateQuestionActivity;
import com.taltelio.legend.server.AppTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureChooseBottomSheetDialogFragmentTest {
    @Rule
    public final AppTestServer rule = new AppTestServer();

    @Test
    public void aPictureChosenFromTheGalleryJoinsTheQuestion() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateQuestionActivity activity = Robolectric.buildActivity(CreateQuestionActivity.class).setup().get();

        activity.findViewById(R.id.photoBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PictureChooseBottomSheetDialogFragment sheet = (PictureChooseBottomSheetDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PictureChoose");
        sheet.requireDialog().findViewById(R.id.albumBtn).performClick();

        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/engine.jpg")));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView media = activity.findViewById(R.id.recyclerView);
        assertEquals(1, media.getAdapter().getItemCount());
        CreateIssueMediaDTO picture = (CreateIssueMediaDTO) ((me.drakeet.multitype.MultiTypeAdapter) media.getAdapter()).getItems().get(0);
        assertEquals("/sdcard/DCIM/engine.jpg", picture.getLocalPath());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("PictureChoose"));
    }

    @Test
    public void aPhotoTakenWithTheCameraJoinsTheQuestion() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateQuestionActivity activity = Robolectric.buildActivity(CreateQuestionActivity.class).setup().get();

        activity.findViewById(R.id.photoBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PictureChooseBottomSheetDialogFragment sheet = (PictureChooseBottomSheetDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PictureChoose");
        sheet.requireDialog().findViewById(R.id.cameraBtn).performClick();

        // the camera writes the photo where the app's file provider points it
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("com.taltelio.legend.provider", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView media = activity.findViewById(R.id.recyclerView);
        assertEquals(1, media.getAdapter().getItemCount());
        CreateIssueMediaDTO picture = (CreateIssueMediaDTO) ((me.drakeet.multitype.MultiTypeAdapter) media.getAdapter()).getItems().get(0);
        assertTrue(picture.getLocalPath(), picture.getLocalPath().endsWith(".jpg"));
    }
}
