package com.weltetia.jdreact.plugin.jdmodal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.MemoryPressure;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JDReactModalHostManagerTest {

    @Test
    public void theModalShowsItsChildrenInADialogAtTheHostSize() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // no JS bridge runs under Robolectric: the React context gets an inert one
        ReactApplicationContext reactContext = new ReactApplicationContext(activity);
        reactContext.initializeWithInstance(new InertCatalystInstance());
        ThemedReactContext context = new ThemedReactContext(reactContext, activity);
        JDReactModalHostManager manager = new JDReactModalHostManager();

        LayoutShadowNode node = manager.createShadowNodeInstance();
        node.setThemedContext(context);
        LayoutShadowNode childNode = new LayoutShadowNode();
        node.addChildAt(childNode, 0);
        Point size = JDModalHostHelper.getModalHostSize(activity);
        assertEquals(size.x, childNode.getStyleWidth(), 0);
        assertEquals(size.y, childNode.getStyleHeight(), 0);

        JDReactModalHostView modal = manager.createViewInstance(context);
        View child = new View(context);
        manager.addView(modal, child, 0);
        boolean[] events = new boolean[3];
        modal.setOnShowListener(() -> events[0] = true);
        modal.setOnShow2Listener(() -> events[1] = true);
        modal.setOnRequestCloseListener(() -> events[2] = true);
        manager.setOverlayColor(modal, "#80000000");
        manager.onAfterUpdateTransaction(modal);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(dialog.getWindow().getDecorView(), child.getRootView());
        assertTrue(events[0] && events[1]);

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(events[2]);
        assertTrue(dialog.isShowing());

        manager.setDismiss(modal, true);
        manager.onAfterUpdateTransaction(modal);
        assertFalse(dialog.isShowing());
    }


    /** Stands for the JS bridge, which needs React's native library: queues that run nothing. */
    private static class InertCatalystInstance implements CatalystInstance, ReactQueueConfiguration {
        @Override public void runJSBundle() { }
        @Override public void invokeCallback(int callbackID, NativeArray arguments) { }
        @Override public void destroy() { }
        @Override public boolean isDestroyed() { return false; }
        @Override public void initialize() { }
        @Override public ReactQueueConfiguration getReactQueueConfiguration() { return this; }
        @Override public <T extends JavaScriptModule> T getJSModule(Class<T> type) { return null; }
        @Override public <T extends NativeModule> T getNativeModule(Class<T> type) { return null; }
        @Override public Collection<NativeModule> getNativeModules() { return null; }
        @Override public void handleMemoryPressure(MemoryPressure level) { }
        @Override public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) { }
        @Override public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) { }
        @Override public boolean supportsProfiling() { return false; }
        @Override public void startProfiler(String title) { }
        @Override public void stopProfiler(String title, String filename) { }
        @Override public void setGlobalVariable(String propName, String jsonValue) { }
        @Override public MessageQueueThread getUIQueueThread() { return null; }
        @Override public MessageQueueThread getNativeModulesQueueThread() { return null; }
        @Override public MessageQueueThread getJSQueueThread() { return null; }
    }
}
