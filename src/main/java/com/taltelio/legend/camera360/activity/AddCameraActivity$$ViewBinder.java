/*
 * Wires the add-camera screen's views to the activity. Each required view is looked up by its
 * resource id, cast to its field's type and stored on the target. Clickable views get a listener
 * that forwards to one of three handlers. onViewClick and showHintDialog receive the clicked view
 * so they can branch on its id, while onClick ignores the view and just advances the step. unbind
 * nulls only the stored fields; the click listeners stay attached to the views.
 */
package com.taltelio.legend.camera360.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

/**
 * Generic over subtypes of AddCameraActivity, so one binder serves the activity and any subclass,
 * since it only touches members declared there with package access.
 */
public class AddCameraActivity$$ViewBinder<T extends AddCameraActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife uses the quoted description only in the error it throws for a missing view. A
   * layout without any of these ids therefore fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_get_wifi, "field 'btnGetWifi'");
    target.btnGetWifi = finder.castView(view, R.id.btn_get_wifi, "field 'btnGetWifi'");
    view = finder.findRequiredView(source, R.id.camera_flipper, "field 'cameraFlipper'");
    target.cameraFlipper = finder.castView(view, R.id.camera_flipper, "field 'cameraFlipper'");
    view = finder.findRequiredView(source, R.id.btn_step3_pwd, "field 'btn_Step3_pwd'");
    target.btn_Step3_pwd = finder.castView(view, R.id.btn_step3_pwd, "field 'btn_Step3_pwd'");
    // This view is both stored and made clickable. The debouncing listener drops clicks that
    // arrive before the main thread runs the re-enable it posts after the first one, so a fast
    // double tap yields one onViewClick call.
    view = finder.findRequiredView(source, R.id.iv_sound_wav_img, "field 'iv_sound_wav_img' and method 'onViewClick'");
    target.iv_sound_wav_img = finder.castView(view, R.id.iv_sound_wav_img, "field 'iv_sound_wav_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wav_hint1, "field 'tv_wav_hint1'");
    target.tv_wav_hint1 = finder.castView(view, R.id.tv_wav_hint1, "field 'tv_wav_hint1'");
    view = finder.findRequiredView(source, R.id.tv_wav_hint2, "field 'tv_wav_hint2'");
    target.tv_wav_hint2 = finder.castView(view, R.id.tv_wav_hint2, "field 'tv_wav_hint2'");
    view = finder.findRequiredView(source, R.id.tv_wav_hint3, "field 'tv_wav_hint3'");
    target.tv_wav_hint3 = finder.castView(view, R.id.tv_wav_hint3, "field 'tv_wav_hint3'");
    // tv_wav_hint4 is the only clickable wave hint. It opens the same hint dialog as the step
    // hints, which picks its picture from this view's id.
    view = finder.findRequiredView(source, R.id.tv_wav_hint4, "field 'tv_wav_hint4' and method 'showHintDialog'");
    target.tv_wav_hint4 = finder.castView(view, R.id.tv_wav_hint4, "field 'tv_wav_hint4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showHintDialog(p0);
      }
    });
    // onClick takes no argument, so the clicked view is discarded and every view bound to it
    // simply advances to the next step.
    view = finder.findRequiredView(source, R.id.btn_send_wav_next, "field 'btnSendWavNext' and method 'onClick'");
    target.btnSendWavNext = finder.castView(view, R.id.btn_send_wav_next, "field 'btnSendWavNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ask_state, "field 'iv_ask_state'");
    target.iv_ask_state = finder.castView(view, R.id.iv_ask_state, "field 'iv_ask_state'");
    view = finder.findRequiredView(source, R.id.tv_ask_progress, "field 'tv_ask_progress'");
    target.tv_ask_progress = finder.castView(view, R.id.tv_ask_progress, "field 'tv_ask_progress'");
    view = finder.findRequiredView(source, R.id.tv_ask_hint1, "field 'tv_ask_hint1'");
    target.tv_ask_hint1 = finder.castView(view, R.id.tv_ask_hint1, "field 'tv_ask_hint1'");
    view = finder.findRequiredView(source, R.id.tv_ask_hint2, "field 'tv_ask_hint2'");
    target.tv_ask_hint2 = finder.castView(view, R.id.tv_ask_hint2, "field 'tv_ask_hint2'");
    view = finder.findRequiredView(source, R.id.tv_ask_hint3, "field 'tv_ask_hint3'");
    target.tv_ask_hint3 = finder.castView(view, R.id.tv_ask_hint3, "field 'tv_ask_hint3'");
    view = finder.findRequiredView(source, R.id.btn_save_camera, "field 'btnSaveCamera' and method 'onViewClick'");
    target.btnSaveCamera = finder.castView(view, R.id.btn_save_camera, "field 'btnSaveCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wifi_next, "field 'btnWifiNext' and method 'onViewClick'");
    target.btnWifiNext = finder.castView(view, R.id.btn_wifi_next, "field 'btnWifiNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The step buttons, the password toggle, the Wi-Fi chooser and the step hints are bound for
    // clicks only, with no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_step2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_step3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_step4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gou, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_choose_wifi, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_step_hint1, "method 'showHintDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showHintDialog(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_step_hint2, "method 'showHintDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showHintDialog(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_step_hint3, "method 'showHintDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showHintDialog(p0);
      }
    });
  }

  /**
   * Clears the sixteen stored references so the activity no longer holds these views; listeners
   * set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnGetWifi = null;
    target.cameraFlipper = null;
    target.btn_Step3_pwd = null;
    target.iv_sound_wav_img = null;
    target.tv_wav_hint1 = null;
    target.tv_wav_hint2 = null;
    target.tv_wav_hint3 = null;
    target.tv_wav_hint4 = null;
    target.btnSendWavNext = null;
    target.iv_ask_state = null;
    target.tv_ask_progress = null;
    target.tv_ask_hint1 = null;
    target.tv_ask_hint2 = null;
    target.tv_ask_hint3 = null;
    target.btnSaveCamera = null;
    target.btnWifiNext = null;
  }
}
