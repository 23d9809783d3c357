package com.weltetia.sdk.uuid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.weltetia.jdsdk.JdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UUIDTest {

    @Test
    public void idsComeThroughTheChainsAndStayInThePreferences() {
        Application app = RuntimeEnvironment.getApplication();
        JdSdk.getInstance().setApplication(app);

        // a known-bogus Android id is passed over: every read falls back to one installation id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String installationId = UUID.readInstallationId(app);
        assertNotNull(installationId);
        assertEquals(installationId, UUID.readDeviceUUIDBySync(app));
        assertEquals(installationId, UUID.readAndroidId(app, true));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "8f3a9c2e1b7d4a60");
        assertEquals("8f3a9c2e1b7d4a60", UUID.readAndroidId(app));
        assertEquals("8f3a9c2e1b7d4a60", UUID.readDeviceUUIDBySync(app, true));
        assertEquals(installationId, UUID.readInstallationId(app));

        SharedPreferences preferences = app.getSharedPreferences("JdAndroidUUID", Context.MODE_PRIVATE);
        assertEquals(installationId, preferences.getString("installationId", null));
        assertEquals("8f3a9c2e1b7d4a60", preferences.getString("androidId", null));
    }
}
