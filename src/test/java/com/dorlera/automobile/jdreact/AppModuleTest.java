package com.dorlera.automobile.jdreact;

import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.taltelio.legend.activity.NewCarActivity;
import com.taltelio.legend.jdreact.JDReactNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays the JS side of the "JdApp" module: the calls a React page makes on it. */
@RunWith(RobolectricTestRunner.class)
public class AppModuleTest {

    @Test
    public void pageReadsItsRouteAndJumpsToANativeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent page = new Intent(app, JDReactNativeActivity.class)
                .putExtra("routeName", "CustomerDetail")
                .putExtra("routeProps", "{\"carId\":7}");
        JDReactNativeActivity activity = Robolectric.buildActivity(JDReactNativeActivity.class, page).setup().get();
        ReactApplicationContext reactContext = new ReactApplicationContext(app);
        reactContext.onResume(activity);
        AppModule module = new AppModule(reactContext);
        final List<Object> answers = new ArrayList<>();
        Callback answer = new Callback() {
            @Override
            public void invoke(Object... args) {
                answers.add(args[0]);
            }
        };

        module.getDataFromIntent(answer, answer);
        module.jumpToNative("customerNewCar?license=京A12345");

        assertEquals("JdApp", module.getName());
        assertTrue(answers.get(0).toString().contains("\"routeName\":\"CustomerDetail\""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("京A12345", next.getStringExtra("license"));
    }
}
