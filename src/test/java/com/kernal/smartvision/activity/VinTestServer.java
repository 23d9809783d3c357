package com.kernal.smartvision.activity;

import android.app.Activity;
import android.os.Looper;

import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in server set up with one car model for any VIN, and a wait for a screen to close. */
final class VinTestServer {

    static StandInServer start() throws Exception {
        StandInServer server = AppTestServer.start();
        Map<String, Object> model = new HashMap<>();
        model.put("nordarexId", "N1");
        model.put("brand", "Audi");
        Map<String, Object> data = new HashMap<>();
        data.put("vinCardModelDTOS", Collections.singletonList(model));
        data.put("myStepData", new ArrayList<>());
        server.put("/legend/app/customer/getNewCarCategoryByVin", data);
        server.put("/legend/api/v1/stick", "ok");
        return server;
    }

    static void waitUntilFinished(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private VinTestServer() {
    }
}
