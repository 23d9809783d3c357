package com.weltetia.jdreact.plugin.jdmodal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.TouchTargetHelper;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.TouchEvent;
import com.facebook.react.uimanager.events.TouchEventType;

/**
 * The modal as React sees it: a view that stays empty in the React tree and shows its children in a
 * dialog window of its own. Props set by the manager take effect in showOrUpdate, after each batch.
 */
public class JDReactModalHostView extends ViewGroup {

  public interface OnRequestCloseListener {
    void onRequestClose();
  }

  public interface OnShowListener {
    void onShow();
  }

  public interface OnShow2Listener {
    void onShow();
  }

  private final DialogRootViewGroup hostView;
  private Dialog dialog;
  private String overlayColor;
  private boolean hardwareAccelerated;
  private String animationType;
  private boolean transparent;
  private boolean dismiss;
  private boolean propertyRequiresNewDialog;
  private OnRequestCloseListener onRequestCloseListener;
  private OnShowListener onShowListener;
  private OnShow2Listener onShow2Listener;

  public JDReactModalHostView(Context context) {
    super(context);
    hostView = new DialogRootViewGroup(context);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // The children live in the dialog; React lays them out there.
  }

  @Override
  public void addView(View child, int index) {
    hostView.addView(child, index);
  }

  @Override
  public int getChildCount() {
    return hostView.getChildCount();
  }

  @Override
  public View getChildAt(int index) {
    return hostView.getChildAt(index);
  }

  @Override
  public void removeView(View child) {
    hostView.removeView(child);
  }

  @Override
  public void removeViewAt(int index) {
    hostView.removeViewAt(index);
  }

  public void setOverlayColor(String overlayColor) {
    this.overlayColor = overlayColor;
  }

  public void setHardwareAccelerated(boolean hardwareAccelerated) {
    this.hardwareAccelerated = hardwareAccelerated;
    propertyRequiresNewDialog = true;
  }

  public void setAnimationType(String animationType) {
    this.animationType = animationType;
    propertyRequiresNewDialog = true;
  }

  public void setTransparent(boolean transparent) {
    this.transparent = transparent;
  }

  public void setDismiss(boolean dismiss) {
    this.dismiss = dismiss;
  }

  public void setOnRequestCloseListener(OnRequestCloseListener listener) {
    onRequestCloseListener = listener;
  }

  public void setOnShowListener(OnShowListener listener) {
    onShowListener = listener;
  }

  public void setOnShow2Listener(OnShow2Listener listener) {
    onShow2Listener = listener;
  }

  /** Fits the dialog's content to the window again, e.g. after a rotation. */
  public void refreshLayout() {
    if (dialog != null) {
      updateWindow();
      hostView.requestLayout();
    }
  }

  /**
   * Applies the props: a dismissed modal closes its dialog; otherwise the dialog is made (again,
   * where the animation or hardware acceleration changed) and shown.
   */
  public void showOrUpdate() {
    if (dismiss) {
      dismissDialog();
      return;
    }
    if (dialog != null && propertyRequiresNewDialog) {
      dismissDialog();
    }
    propertyRequiresNewDialog = false;
    if (dialog == null) {
      dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
      if ("fade".equals(animationType)) {
        dialog.getWindow().setWindowAnimations(android.R.style.Animation_Toast);
      } else if ("slide".equals(animationType)) {
        dialog.getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
      }
      if (hardwareAccelerated) {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
      }
      dialog.setContentView(hostView);
      dialog.setOnShowListener(new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
          if (onShowListener != null) {
            onShowListener.onShow();
          }
          hostView.post(new Runnable() {
            @Override
            public void run() {
              if (onShow2Listener != null) {
                onShow2Listener.onShow();
              }
            }
          });
        }
      });
      dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
          if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
          }
          if (event.getAction() == KeyEvent.ACTION_UP && onRequestCloseListener != null) {
            onRequestCloseListener.onRequestClose();
          }
          return true;
        }
      });
    }
    updateWindow();
    if (!dialog.isShowing()) {
      dialog.show();
    }
  }

  /** React drops the view: its dialog goes with it. */
  public void onDropInstance() {
    dismissDialog();
  }

  private void dismissDialog() {
    if (dialog != null) {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
      if (hostView.getParent() != null) {
        ((ViewGroup) hostView.getParent()).removeView(hostView);
      }
      dialog = null;
    }
  }

  /** The overlay colour behind the content (none when transparent or unreadable), at the host size. */
  private void updateWindow() {
    Window window = dialog.getWindow();
    int color = Color.TRANSPARENT;
    if (!transparent && overlayColor != null) {
      try {
        color = Color.parseColor(overlayColor);
      } catch (IllegalArgumentException ignore) {
      }
    }
    window.setBackgroundDrawable(new ColorDrawable(color));
    Point size = JDModalHostHelper.getModalHostSize(getContext());
    window.setLayout(size.x, size.y);
  }

  /**
   * The dialog's root: React places the children itself, and touches on it go to JS as React
   * touch events aimed at the child under the finger.
   */
  static class DialogRootViewGroup extends ViewGroup {

    private final float[] targetCoordinates = new float[2];
    private int targetTag = -1;

    DialogRootViewGroup(Context context) {
      super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
      dispatchTouch(event);
      super.dispatchTouchEvent(event);
      return true;
    }

    private void dispatchTouch(MotionEvent event) {
      int action = event.getActionMasked();
      TouchEventType type;
      if (action == MotionEvent.ACTION_DOWN) {
        targetTag = TouchTargetHelper.findTargetTagAndCoordinatesForTouch(event.getX(), event.getY(), this, targetCoordinates);
        type = TouchEventType.START;
      } else if (targetTag == -1) {
        return;
      } else if (action == MotionEvent.ACTION_MOVE) {
        type = TouchEventType.MOVE;
      } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
        type = action == MotionEvent.ACTION_UP ? TouchEventType.END : TouchEventType.CANCEL;
      } else {
        return;
      }
      ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(
          TouchEvent.obtain(targetTag, SystemClock.uptimeMillis(), type, event, targetCoordinates[0], targetCoordinates[1]));
      if (type == TouchEventType.END || type == TouchEventType.CANCEL) {
        targetTag = -1;
      }
    }
  }
}
