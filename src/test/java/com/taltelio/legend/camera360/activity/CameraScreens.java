package com.taltelio.legend.camera360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.qihoo.jiasdk.Qihoo360Camera;
import com.taltelio.legend.business.model.VideoMonitorItem;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.Consumer;

import standin.camera.CameraCloud;

/**
 * The camera cloud stand-in around each camera screen test, with the camera SDK set up on it, and
 * the screens opened through the intent their callers start.
 */
final class CameraScreens extends ExternalResource {
    static final String SDK_KEY = "sdk-key";
    CameraCloud cloud;

    @Override
    protected void before() throws Exception {
        cloud = new CameraCloud(SDK_KEY).start();
        System.setProperty("qihoo.camera.domain", cloud.url());
        Qihoo360Camera.init(RuntimeEnvironment.getApplication(), "app-1", SDK_KEY);
    }

    @Override
    protected void after() {
        // Runs what the last tap posted (ButterKnife lets taps through again after it).
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        cloud.stop();
        System.clearProperty("qihoo.camera.domain");
    }

    /** A camera of the shop's list, as the list hands it to the camera screens. */
    static VideoMonitorItem camera(String sn, int online) {
        return new VideoMonitorItem(7L, "", "前门", "", "DEV-" + sn, "", online, sn, "T-" + sn, 2, -1);
    }

    /** The intent that the caller starts from its own screen. */
    static Intent intentOf(Consumer<Activity> caller) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        caller.accept(from);
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> caller) {
        return Robolectric.buildActivity(screen, intentOf(caller)).setup().get();
    }
}
