package com.taltelio.legend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private final List<String> permissions = Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    private final StringBuilder answers = new StringBuilder();

    private PermissionHelper.PermissionsResultListener listener() {
        return new PermissionHelper.PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                answers.append("granted;");
            }

            @Override
            public void onPermissionDenied() {
                answers.append("denied;");
            }
        };
    }

    /** The user grants the camera and refuses the microphone. */
    private void answerCameraOnly(Activity activity, PermissionHelper helper) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        helper.handleRequestResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void allNeedsEveryPermissionAndAnyNeedsOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper all = new PermissionHelper(activity);
        all.requestPermissions(permissions, true, listener());
        answerCameraOnly(activity, all);
        PermissionHelper any = new PermissionHelper(activity);
        any.requestPermissions(permissions, false, listener());
        answerCameraOnly(activity, any);

        assertEquals("denied;granted;", answers.toString());
    }

    @Test
    public void heldPermissionsAreGrantedWithoutAsking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        new PermissionHelper(activity).requestPermissions(permissions, true, listener());

        assertEquals("granted;", answers.toString());
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }
}
