package com.taltelio.legend.components.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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

    private CreateQuestionActivity activity;
    private org.robolectric.android.controller.ActivityController<CreateQuestionActivity> controller;

    /** Opens the question form's picture sheet (its 图片 button) and taps one of the sheet's buttons. */
    private void tapOnTheSheet(int button) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(CreateQuestionActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.photoBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PictureChooseBottomSheetDialogFragment sheet = (PictureChooseBottomSheetDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PictureChoose");
        sheet.requireDialog().findViewById(button).performClick();
    }

    /** The one picture the question holds. */
    private CreateIssueMediaDTO theQuestionsPicture() {
        RecyclerView media = activity.findViewById(R.id.recyclerView);
        assertEquals(1, media.getAdapter().getItemCount());
        return (CreateIssueMediaDTO) ((me.drakeet.multitype.MultiTypeAdapter) media.getAdapter()).getItems().get(0);
    }

    @Test
    public void aPictureChosenFromTheGalleryJoinsTheQuestion() {
        tapOnTheSheet(R.id.albumBtn);

        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/engine.jpg")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/sdcard/DCIM/engine.jpg", theQuestionsPicture().getLocalPath());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("PictureChoose"));
    }

    @Test
    public void aPhotoTakenWithTheCameraJoinsTheQuestion() {
        tapOnTheSheet(R.id.cameraBtn);

        // the camera writes the photo where the app's file provider points it
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("com.taltelio.legend.provider", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        String taken = theQuestionsPicture().getLocalPath();
        assertTrue(taken, taken.endsWith(".jpg"));
    }

    @Test
    public void aPhotoTakenWhileTheFormWasRecreatedStillJoinsIt() {
        tapOnTheSheet(R.id.cameraBtn);
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;

        activity = controller.recreate().get();
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        String taken = theQuestionsPicture().getLocalPath();
        assertTrue(taken, taken.endsWith(".jpg"));
    }
}
