package com.taltelio.legend.camera360.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nordarex.lib.videoplayer.R;
import com.nordarex.lib.videoplayer.util.DensityUtil;
import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.entity.Head;
import com.qihoo.jiasdk.play.CameraCmdApi;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.business.view.JDProgress;

/**
 * Settings screen for one camera's sound level and mounting orientation. It reads the same "sn"
 * extra as LiveCameraActivity.
 */
public class ModifyCameraActivity extends BaseActivity implements BaseView {

    @Bind(R.id.seekbarSound)
    SeekBar seekbarSound;

    @Bind(R.id.tvNameContent)
    TextView tvNameContent;

    private VideoMonitorItem videoItem;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifydevice;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        initActionBar();

        videoItem = (VideoMonitorItem) mIntent.getSerializableExtra("sn");
        final Camera camera = new Camera();
        camera.setSn(videoItem.getSn());
        camera.setSnToken(videoItem.getSnToken());

        // The slider gets this listener on the UI thread once the background thread below has
        // read the sound level.
        final SeekBar.OnSeekBarChangeListener soundListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                // A command is sent on every progress change, including programmatic ones, off the
                // main thread and in order. The read level is set before the listener is attached,
                // so it does not trigger a write.
                AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        CameraCmdApi.getSettings(camera).setSound(progress);
                    }
                });

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        // The sound level and the inversion are fetched off the main thread, and the slider and the
        // label are updated through runOnUiThread. An inversion of 0 means the camera is upright,
        // and any other value means it is inverted.
        new Thread(){
            @Override
            public void run() {
                final int sound = CameraCmdApi.getSettings(camera).getSound();
                final int inversion = CameraCmdApi.getSettings(camera).getInversion();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        seekbarSound.setProgress(sound);
                        seekbarSound.setOnSeekBarChangeListener(soundListener);
                        if(inversion == 0){
                            tvNameContent.setText("摄像机正着放");
                        }else{
                            tvNameContent.setText("摄像机倒着放");
                        }

                    }
                });
            }
        }.start();



    }

    @Override
    protected void initActionBar() {
        super.initCameraActionBar("摄像机设置");
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismissProgress(thisActivity);

    }

    @Override
    public void showProgress() {
        JDProgress.Companion.showProgress(thisActivity);
    }

    @OnClick(R.id.tvNameContent)
    void onClick(){
        showOrientationDialog();
    }

    void showOrientationDialog(){
        // Builds a new Camera from the same sn and snToken, since the one in afterViews is local
        // to that method.
        final Camera camera = new Camera();
        camera.setSn(videoItem.getSn());
        camera.setSnToken(videoItem.getSnToken());

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View v = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_modify_device, null, false);

        v.findViewById(R.id.tvItem1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();

                new Thread(){
                    @Override
                    public void run() {
                        // 0 is written for upright. The progress indicator is dismissed either way;
                        // the dialog closes only when errorCode is 0, so on failure it stays open.
                        final Head head =  CameraCmdApi.setDeviceValue(camera, "inversion", 0);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                if(head.errorCode == 0 ){
                                    tvNameContent.setText("摄像机正着放");
                                    dialog.dismiss();
                                }

                            }
                        });


                    }
                }.start();


            }
        });

        v.findViewById(R.id.tvItem2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();

                new Thread(){
                    @Override
                    public void run() {
                        // 1 is written for inverted, with the same dismissals as the upright
                        // option.
                        final Head head =  CameraCmdApi.setDeviceValue(camera, "inversion", 1);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                dismiss();
                                if(head.errorCode == 0 ){
                                    tvNameContent.setText("摄像机倒着放");
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }.start();

            }
        });

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is the screen width minus 60dp, which leaves a 30dp margin on each side.
        lp.width = (int) (DensityUtil.getWidthInPx(this) - DensityUtil.dip2px(this, 60));
        lp.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.setView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
