package com.weltetia.jdreact.plugin.jdmodal;

/**
 * Sent when the modal's window has shown.
 */
class JDShowEvent extends JDModalEvent<JDShowEvent> {

  JDShowEvent(int viewTag) {
    super(viewTag);
  }

  @Override
  public String getEventName() {
    return "topShow";
  }
}
