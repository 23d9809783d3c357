package com.weltetia.common.jdreactFramework.preload;

import android.app.Application;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.shell.MainReactPackage;
import com.weltetia.jdreact.plugin.JDReactPackage;
import com.weltetia.jdsdk.JdSdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes a module's React instance before the screen that shows it opens: built with the main
 * package and the plug-ins' package for the module's bundle ("&lt;module&gt;.jsbundle" in the
 * assets), and kept by module name for the React screen. The JS context starts loading at once
 * when the bundle is in the assets.
 */
public class JDReactPreloadInstanceManager {

    private static final Map<String, ReactInstanceManager> PRELOADED = new HashMap<>();

    public static JDReactPreloadInstanceManager newInstance() {
        return new JDReactPreloadInstanceManager();
    }

    /** The instance made for the module, handed over once; null when there is none. */
    public static synchronized ReactInstanceManager takePreloaded(String moduleName) {
        return PRELOADED.remove(moduleName);
    }

    public void preloadReact(String moduleName) {
        Application application = JdSdk.getInstance().getApplication();
        synchronized (JDReactPreloadInstanceManager.class) {
            if (application == null || PRELOADED.containsKey(moduleName)) {
                return;
            }
            String bundle = moduleName + ".jsbundle";
            ReactInstanceManager manager = ReactInstanceManager.builder()
                    .setApplication(application)
                    .setBundleAssetName(bundle)
                    .setJSMainModuleName(moduleName)
                    .addPackage(new MainReactPackage())
                    .addPackage(new JDReactPackage())
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                    .build();
            PRELOADED.put(moduleName, manager);
            if (hasAsset(application, bundle)) {
                manager.createReactContextInBackground();
            }
        }
    }

    private static boolean hasAsset(Application application, String name) {
        try (InputStream ignored = application.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
