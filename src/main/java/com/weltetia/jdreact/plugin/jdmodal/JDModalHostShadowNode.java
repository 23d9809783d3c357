package com.weltetia.jdreact.plugin.jdmodal;

import android.graphics.Point;

import com.facebook.csslayout.CSSNode;
import com.facebook.react.uimanager.LayoutShadowNode;

/**
 * {@link com.facebook.react.uimanager.ReactShadowNode} for {@link JDReactModalHostView}.
 * This doesn't include a lot of logic, as most is handled by {@link JDReactModalHostManager}.
 */
class JDModalHostShadowNode extends LayoutShadowNode {

  public JDModalHostShadowNode() {
  }

  @Override
  public void addChildAt(CSSNode child, int i) {
    // Each child is fixed to the modal host size, so its width and height ignore any values set
    // from JS.
    super.addChildAt(child, i);
    // The modal size is determined when the child is added.
    Point realWindowsSize = JDModalHostHelper.getModalHostSize(getThemedContext());
    child.setStyleWidth(realWindowsSize.x);
    child.setStyleHeight(realWindowsSize.y);
  }
}
