package com.kernal.smartvision.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.kernal.smartvision.R;
import com.kernal.smartvision.view.keyboard.JDKeyboardImpl;
import com.kernal.smartvision.view.keyboard.JDKeyboardView;
import com.taltelio.legend.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VinMainActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = VinTestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unreadPhotoLeadsToManualInputWhoseVinIsLookedUpAndReturned() throws Exception {
        // as ActivityUtil.launchVinMain(context, true, true, 0, 7) starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VinMainActivity.class)
                .putExtra("canHandInput", true)
                .putExtra("querymodel_channeltype", 0)
                .putExtra("extra_vin", true);
        VinMainActivity activity = Robolectric.buildActivity(VinMainActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.tvVinAlbum).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("vin", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fail = activity.getSupportFragmentManager().findFragmentByTag("scanFailFragment");
        fail.requireView().findViewById(R.id.tv_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment manual = activity.getSupportFragmentManager().findFragmentByTag("vinManualInput");
        JDKeyboardImpl keyboard = (JDKeyboardImpl) ((JDKeyboardView) manual.requireView()
                .findViewById(R.id.bottomKeyboardContainer)).getKeyboard();
        for (char c : "LFV2A21K0A3000001".toCharArray()) {
            keyboard.onKey(c, null);
        }
        VinTestServer.waitUntilFinished(activity);

        StandInServer.Request lookup = server.requests("/legend/app/customer/getNewCarCategoryByVin").get(0);
        assertEquals("LFV2A21K0A3000001", lookup.query.get("vin"));
        assertEquals("FTQQMF01", lookup.query.get("channelCode"));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("LFV2A21K0A3000001", shadow.getResultIntent().getStringExtra("scanvin_return_vin"));
    }
}
