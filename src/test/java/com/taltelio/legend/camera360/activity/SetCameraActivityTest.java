package com.taltelio.legend.camera360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Camera settings as the camera list opens them: the orientation is read from and written to the camera. */
@RunWith(RobolectricTestRunner.class)
public class SetCameraActivityTest {
    @Rule
    public final CameraScreens screens = new CameraScreens();

    @Test
    public void theCameraIsTurnedUpsideDownFromTheOrientationDialog() throws Exception {
        screens.cloud.addCamera("SN1", 40, 0);
        SetCameraActivity activity = CameraScreens.open(SetCameraActivity.class,
                list -> ActivityUtil.launchSetCamera(list, CameraScreens.camera("SN1", 1)));
        TextView inversion = activity.findViewById(R.id.tvInversion);
        AppTestServer.waitFor(() -> "摄像机正着放".contentEquals(inversion.getText()));
        assertEquals("前门", ((TextView) activity.findViewById(R.id.tvNameContent)).getText().toString());

        inversion.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        View upright = dialog.findViewById(R.id.btnCloseCamera);
        assertFalse(upright.isEnabled());
        dialog.findViewById(R.id.btnCancelCamera).performClick();
        AppTestServer.waitFor(() -> "摄像机倒着放".contentEquals(inversion.getText()));

        assertEquals("摄像机倒着放", inversion.getText().toString());
        assertEquals(Integer.valueOf(1), screens.cloud.value("SN1", "inversion"));
    }
}
