package com.weltetia.jdreact.plugin.jdmodal;

/**
 * Sent when the user asks to close the modal (the back key).
 */
class JDRequestCloseEvent extends JDModalEvent<JDRequestCloseEvent> {

  JDRequestCloseEvent(int viewTag) {
    super(viewTag);
  }

  @Override
  public String getEventName() {
    return "topRequestClose";
  }
}
