package com.obnefen.privacy_dialog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnefen.privacy_dialog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacySettingActivityTest {

    @Test
    public void eachPermissionShowsWhetherItIsOnAndItsRowOpensTheAppSettings() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PrivacySettingActivity activity = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();

        assertEquals("已开启", ((TextView) activity.findViewById(R.id.tv_hasCamera)).getText().toString());
        assertEquals("去设置", ((TextView) activity.findViewById(R.id.tv_hasLocation)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_cameraLabel)).getText().toString().startsWith("允许"));

        activity.findViewById(R.id.fl_location).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void theWebPageShowsItsTitleAndLoadsItsAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyWebActivity.class)
                .putExtra("title", "隐私政策").putExtra("url", "https://static.example/privacy.html");
        PrivacyWebActivity activity = Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup().get();

        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        LinearLayout root = activity.findViewById(R.id.root_layout);
        WebView webView = (WebView) root.getChildAt(root.getChildCount() - 1);
        assertEquals("https://static.example/privacy.html", shadowOf(webView).getLastLoadedUrl());
    }
}
