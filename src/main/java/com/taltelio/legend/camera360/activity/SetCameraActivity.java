/*
 * Shows a camera's settings: its custom name, which opens the rename screen, and whether it is
 * mounted upright or upside down, which a dialog can change. initActionBar reads the camera from
 * the "sn" extra. When the camera is online, a background thread reads its inversion setting
 * through CameraCmdApi and posts the label back to the UI thread, with a progress indicator shown
 * meanwhile. The dialog writes a new inversion value the same way. The label text itself serves as
 * the current state when the dialog opens.
 */
package com.taltelio.legend.camera360.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import com.nordarex.lib.videoplayer.util.DensityUtil;
import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.entity.Head;
import com.qihoo.jiasdk.play.CameraCmdApi;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

public class SetCameraActivity extends BaseActivity implements BaseView {

    @Bind(R.id.cameraSwitch)
    Switch cameraSwitch;

    @Bind(R.id.tvNameContent)
    TextView tvNameContent;

    @Bind(R.id.tvInversion)
    TextView tvInversion;

    private VideoMonitorItem videoItem;

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        initActionBar();
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(this);
    }

    void showInversionDialogIfOnline() {
        // isOnline uses 1 for online; any other value, or no item loaded yet, only shows the
        // offline toast.
        if (videoItem != null && videoItem.isOnline() == 1) {
            showInversionDialog();
        } else {
            AppUtil.showToast("摄像机不在线，请连接设备");
        }
    }

    void loadInversionState(final Camera camera) {
        showProgress();
        final long st = System.currentTimeMillis();
        new Thread() {
            @Override
            public void run() {
                // The settings read blocks, so it runs off the main thread; 0 maps to the upright
                // label and any other value to the upside-down label.
                final int inversion = CameraCmdApi.getSettings(camera).getInversion();
                // Views may only be changed on the UI thread, so the label update and closing the
                // progress indicator are posted back here.
                runOnUiThread(() -> {
                    Logger.INSTANCE.logMessage("----->: " + (System.currentTimeMillis() - st));
                    tvInversion.setText(inversion == 0 ? "摄像机正着放" : "摄像机倒着放");
                    dismiss();
                });
            }
        }.start();
    }


    void showInversionDialog() {
        final Camera camera = new Camera();
        camera.setSn(videoItem.getSn());
        camera.setSnToken(videoItem.getSnToken());
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_switch_bay, null, false);
        final ImageView ivRight = (ImageView) view.findViewById(2131296520);
        final ImageView ivLeft = (ImageView) view.findViewById(2131296519);
        // The label decides which choice is disabled. While it reads upright, the right image,
        // which writes 0, is disabled. Any other text, including the layout's text before loading
        // finishes, disables the left image instead.
        String state = tvInversion.getText().toString();
        if ("摄像机正着放".equals(state)) {
            ivRight.setEnabled(false);
            ivLeft.setEnabled(true);
        } else {
            ivRight.setEnabled(true);
            ivLeft.setEnabled(false);
        }
        // Right writes inversion 0 and left writes 1. On errorCode 0 the label changes to match;
        // any other code shows the offline toast and keeps the old label.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress();
                new Thread() {
                    @Override
                    public void run() {
                        final Head head = CameraCmdApi.setDeviceValue(camera, "inversion", 0);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                if (head.errorCode == 0) {
                                    tvInversion.setText("摄像机正着放");
                                } else {
                                    AppUtil.showToast("摄像机不在线，请连接设备");
                                }
                            }
                        });
                    }
                }.start();
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress();
                new Thread() {
                    @Override
                    public void run() {
                        final Head head = CameraCmdApi.setDeviceValue(camera, "inversion", 1);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                if (head.errorCode == 0) {
                                    tvInversion.setText("摄像机倒着放");
                                } else {
                                    AppUtil.showToast("摄像机不在线，请连接设备");
                                }
                            }
                        });
                    }
                }.start();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is the screen width minus 60 dp; if dip2px turns 60 dp into 180 px, a 1080 px
        // screen gives a 900 px dialog.
        attributes.width = (int) (DensityUtil.getWidthInPx(this) - DensityUtil.dip2px(this, 60));
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(attributes);
        dialog.setView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void initActionBar() {
        super.initCameraActionBar("摄像机设置");
        // initActionBar expects the extra to be present, since the name is read from it right
        // away.
        videoItem = (VideoMonitorItem) mIntent.getSerializableExtra("sn");
        tvNameContent.setText(videoItem.getCustomName());

        Camera camera = new Camera();
        camera.setSn(videoItem.getSn());
        camera.setSnToken(videoItem.getSnToken());
        // An offline camera skips the read, so the inversion label keeps the layout's text.
        if (videoItem.isOnline() == 1) {
            loadInversionState(camera);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result code 220 from a screen this activity started closes this screen as well.
        if (resultCode == 220) {
            finish();
        } else if (resultCode == RESULT_OK && data != null) {
            final VideoMonitorItem item = (VideoMonitorItem) data.getSerializableExtra("sn");
            if (item != null) {
                // Only the name and group are copied back.
                tvNameContent.setText(item.getCustomName());
                videoItem.setCustomName(item.getCustomName());
                videoItem.setBindingGroup(item.getBindingGroup());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tvNameContent, R.id.tvInversion, 2131296523, 2131296684})
    void onShowDialog(View view) {
        switch (view.getId()) {
            case R.id.tvNameContent:
                // Request code 0; the rename screen's RESULT_OK data comes back through
                // onActivityResult, which copies the name and group.
                ActivityUtil.launchSaveCamera(this, videoItem, 0);
                break;

            case 2131296684:
                ActivityUtil.launchAddCameraWithItem(this, videoItem);
                break;

            case R.id.tvInversion:
                // The inversion dialog opens only after the online check passes.
                showInversionDialogIfOnline();
                break;

        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.camera_set_layout;
    }


}
