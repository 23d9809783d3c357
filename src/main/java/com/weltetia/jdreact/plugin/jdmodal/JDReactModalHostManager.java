/*
 * Connects the JS component named JDRCTModalHostView to the native JDReactModalHostView. Each
 * ReactProp setter forwards one JS prop to the view, and after each batch of prop updates the view
 * is asked to show or update itself. Callbacks from the view become events on the UIManager event
 * dispatcher, tagged with the view's id and mapped to JS handler names. Layout goes through
 * JDModalHostShadowNode, which sizes each added child to the modal host size.
 */
package com.weltetia.jdreact.plugin.jdmodal;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.Map;

/**
 * Manages instances of {@link JDReactModalHostView}
 *
 * ReactProp 用于跟Native提供属性接口
 */
public class JDReactModalHostManager extends ViewGroupManager<JDReactModalHostView> {

  /**
   * Command id that getCommandsMap exposes to JS; receiveCommand matches it with a literal 1, so
   * the two must change together.
   */
  private static final int REFRESH_LAYOUT = 1;

  /**
   * getName returns this, and JS must use the same name to create this view.
   */
  protected static final String REACT_CLASS = "JDRCTModalHostView";

  @ReactProp(name = "overlaycolor")
  public void setOverlayColor(final JDReactModalHostView view, final String overlayColor) {
    view.setOverlayColor(overlayColor);
  }

  @ReactProp(name = "hardwareAccelerated")
  public void setHardwareAccelerated(final JDReactModalHostView view, final boolean hardwareAccelerated) {
    view.setHardwareAccelerated(hardwareAccelerated);
  }

  @ReactProp(name = "animationType")
  public void setAnimationType(final JDReactModalHostView view, final String animationType) {
    view.setAnimationType(animationType);
  }

  @ReactProp(name = "transparent")
  public void setTransparent(final JDReactModalHostView view, final boolean transparent) {
    view.setTransparent(transparent);
  }

  @ReactProp(name = "dismiss")
  public void setDismiss(final JDReactModalHostView view, final boolean dismiss) {
    view.setDismiss(dismiss);
  }

  @Override
  @Nullable
  public Map<String, Integer> getCommandsMap() {
    // JS calls the command by the name "refreshLayout" and the bridge delivers id 1 to
    // receiveCommand.
    return MapBuilder.of("refreshLayout", REFRESH_LAYOUT);
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // Maps each top-level event name to the JS prop that receives it, for example topShow to
    // onShow.
    return MapBuilder.<String, Object>builder()
            .put(
                    "topRequestClose",
                    MapBuilder.of("registrationName", "onRequestClose"))
            .put(
                    "topShow",
                    MapBuilder.of("registrationName", "onShow"))
            .put(
                    "topShow2",
                    MapBuilder.of("registrationName", "onShow2"))
            .build();
  }

  @Override
  public void receiveCommand(JDReactModalHostView root, int commandId, @Nullable ReadableArray args) {
    // Any other command id matches no case and is ignored.
    switch (commandId) {
      case 1: {
        root.refreshLayout();
      }
    }
  }

  @Override
  protected void addEventEmitters(
          final ThemedReactContext reactContext,
          final com.weltetia.jdreact.plugin.jdmodal.JDReactModalHostView view) {
    // All three listeners below share this one dispatcher.
    final EventDispatcher dispatcher =
            reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
    view.setOnRequestCloseListener(new JDReactModalHostView.OnRequestCloseListener() {
      @Override
      public void onRequestClose() {
        // The view's id lets React route the event to the right component instance.
        dispatcher.dispatchEvent(new JDRequestCloseEvent(view.getId()));
      }
    });
    view.setOnShowListener(new JDReactModalHostView.OnShowListener() {
      @Override
      public void onShow() {
        dispatcher.dispatchEvent(new JDShowEvent(view.getId()));
      }
    });
    view.setOnShow2Listener(new JDReactModalHostView.OnShow2Listener() {
      @Override
      public void onShow() {
        dispatcher.dispatchEvent(new JDShowEvent2(view.getId()));
      }
    });
  }

  @Override
  public LayoutShadowNode createShadowNodeInstance() {
    // Must create the same class that getShadowNodeClass returns.
    return new JDModalHostShadowNode();
  }

  @Override
  public Class<? extends LayoutShadowNode> getShadowNodeClass() {
    return JDModalHostShadowNode.class;
  }

  @Override
  protected JDReactModalHostView createViewInstance(final ThemedReactContext reactContext) {
    return new JDReactModalHostView(reactContext);
  }

  @Override
  protected void onAfterUpdateTransaction(
          final com.weltetia.jdreact.plugin.jdmodal.JDReactModalHostView view) {
    super.onAfterUpdateTransaction(view);
    // Runs once all props in a batch are set, so showOrUpdate sees the new values together.
    view.showOrUpdate();
  }

  @Override
  public void onDropViewInstance(final JDReactModalHostView view) {
    super.onDropViewInstance(view);
    // The view's own cleanup runs after the base class drops the instance.
    view.onDropInstance();
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }
}
