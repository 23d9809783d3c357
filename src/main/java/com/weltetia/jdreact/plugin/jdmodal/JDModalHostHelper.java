package com.weltetia.jdreact.plugin.jdmodal;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Size of the modal's window: the display the context shows on.
 */
class JDModalHostHelper {

  static Point getModalHostSize(Context context) {
    Point size = new Point();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    windowManager.getDefaultDisplay().getSize(size);
    return size;
  }
}
