package com.weltetia.common.jdreactFramework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.weltetia.common.jdreactFramework.preload.JDReactPreloadInstanceManager;
import com.weltetia.jdreact.plugin.JDReactPackage;
import com.weltetia.jdsdk.JdSdk;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JDReactFrameworkTest {

    @Test
    public void mainActivitysPreloadMakesAnInstanceWithTheModalManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JdSdk.getInstance().setApplication(app);
        // a device has a native library folder, where SoLoader looks
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();

        JDReactPreloadInstanceManager.newInstance().preloadReact("JDReactLegend");
        ReactInstanceManager instance = JDReactPreloadInstanceManager.takePreloaded("JDReactLegend");

        assertNotNull(instance);
        assertNull(JDReactPreloadInstanceManager.takePreloaded("JDReactLegend"));
        // React Native 0.20.1 keeps the packages to itself; the main package's views need Fresco, not served here
        Field packages = instance.getClass().getDeclaredField("mPackages");
        packages.setAccessible(true);
        boolean modal = false;
        for (Object reactPackage : (List<?>) packages.get(instance)) {
            if (reactPackage instanceof JDReactPackage) {
                for (ViewManager manager : ((JDReactPackage) reactPackage).createViewManagers(new ReactApplicationContext(app))) {
                    modal |= "JDRCTModalHostView".equals(manager.getName());
                }
            }
        }
        assertTrue(modal);
    }

    @Test
    public void theHelperPassesItsArgumentsToTheReactCallback() {
        Object[][] received = new Object[1][];
        new JDCallBackHelper(args -> received[0] = args).invoke("ok", 1);
        assertArrayEquals(new Object[]{"ok", 1}, received[0]);
        new JDCallBackHelper(null).invoke("dropped");
    }
}
