package com.weltetia.jdreact.plugin.jdmodal;

/**
 * Sent when the modal's content has been laid out in the shown window.
 */
class JDShowEvent2 extends JDModalEvent<JDShowEvent2> {

  JDShowEvent2(int viewTag) {
    super(viewTag);
  }

  @Override
  public String getEventName() {
    return "topShow2";
  }
}
