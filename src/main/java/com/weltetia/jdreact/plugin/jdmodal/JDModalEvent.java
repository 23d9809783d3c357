package com.weltetia.jdreact.plugin.jdmodal;

import android.os.SystemClock;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * An event of the modal host view, carrying no data; its name is the one the manager exports.
 */
abstract class JDModalEvent<T extends JDModalEvent<T>> extends Event<T> {

  JDModalEvent(int viewTag) {
    super(viewTag, SystemClock.uptimeMillis());
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), Arguments.createMap());
  }
}
