/*
 * Runs a six-step wizard that puts a camera on Wi-Fi by sound. The user picks a network and
 * password, the activity turns them into a wave file, plays it through the speaker, then polls the
 * camera SDK until it reports the device bound. stepIndex (1 to 6) tracks the position, and the
 * code pairs each step change with a showNext or showPrevious call on the ViewFlipper rather than
 * setting its child directly. Entering step 5 resets the send-wave page, and entering step 6
 * starts a two-minute progress timer plus a background polling thread, which back navigation and
 * onDestroy stop through the askRunning flag.
 */
package com.taltelio.legend.camera360.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nordarex.lib.videoplayer.util.DensityUtil;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.entity.BindResult;
import com.qihoo.jiasdk.play.CameraCmdApi;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.common.interfaces.PermissionListener;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.WifiUtils;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCameraActivity extends BaseActivity {

    @Bind(R.id.btn_get_wifi)
    EditText btnGetWifi;
    @Bind(R.id.camera_flipper)
    ViewFlipper cameraFlipper;
    @Bind(R.id.btn_step3_pwd)
    EditText btn_Step3_pwd;
    @Bind(R.id.iv_sound_wav_img)
    ImageView iv_sound_wav_img;
    @Bind(R.id.tv_wav_hint1)
    TextView tv_wav_hint1;
    @Bind(R.id.tv_wav_hint2)
    TextView tv_wav_hint2;
    @Bind(R.id.tv_wav_hint3)
    TextView tv_wav_hint3;
    @Bind(R.id.tv_wav_hint4)
    TextView tv_wav_hint4;
    @Bind(R.id.btn_send_wav_next)
    Button btnSendWavNext;
    @Bind(R.id.iv_ask_state)
    ImageView iv_ask_state;
    @Bind(R.id.tv_ask_progress)
    TextView tv_ask_progress;
    @Bind(R.id.tv_ask_hint1)
    TextView tv_ask_hint1;
    @Bind(R.id.tv_ask_hint2)
    TextView tv_ask_hint2;
    @Bind(R.id.tv_ask_hint3)
    TextView tv_ask_hint3;
    @Bind(R.id.btn_save_camera)
    Button btnSaveCamera;

    @Bind(R.id.btn_wifi_next)
    Button btnWifiNext;
    /**
     * Path returned by Qihoo360Camera.makeSoundWave. It is written on the background thread in
     * createSoundWav and later passed to CameraCmdApi.bindDevice by the polling thread; null means
     * wave creation failed.
     */
    String soundWavPath;
    /**
     * Folder for the generated wave, assigned in createSoundWav. playSoundWav reads sound_wav.wav
     * from it, so playback needs a wave to have been created first.
     */
    private File cacheDir;
    /**
     * A fresh player is created on each play; isSoundWavPlaying and the SENDING guard test only
     * the latest one.
     */
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * Current wizard step, 1 to 6 as in StepType.step; goNextStep moving past 6 closes the screen.
     */
    private int stepIndex = StepType.GREEN_LIGHT_HINT.step;

    public enum StepType {
        GREEN_LIGHT_HINT(1),//绿灯提示
        LONG_RESET(2),  //长按复位键
        WIFI_SET(3), //wifi设置
        VOLUME_SET(4),//声音调整
        SEND_SOUND_WAVE(5),//发送声波
        WIFI_CONNECTION_PROGRESS(6);//摄像机连接网络进度
        private final int step;

        StepType(int step) {
            this.step = step;
        }

        /**
         * Linear search over the constants; returns null for a number that matches no step, for
         * example 0 or 7.
         */
        public static StepType getValue(int i) {
            for(StepType step: values()) {
                if(step.step == i) {
                    return step;
                }
            }
            return null;
        }
    }

    public enum SendWavState {
        NORMAL,
        SENDING,
        FINISH,
    };

    /**
     * Sets the send-wave page for one state. NORMAL shows the prompt with Next disabled, and
     * SENDING starts the animation and playback. FINISH, reached from the player's completion
     * listener, shows the retry hints and enables Next.
     */
    private void updateSendWavState(SendWavState state) {
        switch (state) {
            case NORMAL:
                tv_wav_hint1.setText("点击\"发送声波\"按钮");
                tv_wav_hint2.setText("让摄像机连上网络");
                tv_wav_hint2.setVisibility(View.VISIBLE);
                tv_wav_hint3.setVisibility(View.GONE);
                tv_wav_hint4.setVisibility(View.GONE);
                iv_sound_wav_img.setImageResource(R.drawable.xinjian_shebei__fasongshengbo);
                btnSendWavNext.setEnabled(false);
                break;
            case SENDING: {
                // A second tap during playback returns here, leaving the running playback and
                // animation untouched instead of starting another player.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    return;
                }
                tv_wav_hint1.setText("正在发送声波...");
                tv_wav_hint2.setVisibility(View.GONE);
                tv_wav_hint3.setVisibility(View.GONE);
                tv_wav_hint4.setVisibility(View.GONE);
                btnSendWavNext.setEnabled(false);
                // asGif makes this a GIF request, and SOURCE caches the source data on disk. The
                // animation stays until the FINISH branch puts the still image back.
                GifTypeRequest<Integer> gifTypeRequest= Glide.with(this)
                        .load(R.drawable.xinjian_shebei__shengboshibo)
                        .asGif();
                gifTypeRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                gifTypeRequest.into(iv_sound_wav_img);
                playSoundWav();
                break;
            }
            case FINISH:
                tv_wav_hint1.setText("发送完毕,等待摄像机发出");
                tv_wav_hint2.setText("\"接收成功\"的提示");
                tv_wav_hint3.setText("如果没有听到提示,请再次发送");
                tv_wav_hint2.setVisibility(View.VISIBLE);
                tv_wav_hint3.setVisibility(View.VISIBLE);
                tv_wav_hint4.setVisibility(View.VISIBLE);
                btnSendWavNext.setEnabled(true);
                iv_sound_wav_img.setImageResource(R.drawable.xinjian_shebei__fasongshengbo);
                break;
        }
    }

    /**
     * Runs on entry to a step, after stepIndex has already moved. Step 5 always restarts from
     * NORMAL so leftover FINISH hints are cleared, and step 6 starts the timer and polling. It is
     * called only from goNextStep, so going back does not re-run it.
     */
    private void refreshStep() {
        switch (StepType.getValue(stepIndex)) {
            case SEND_SOUND_WAVE:
                updateSendWavState(AddCameraActivity.SendWavState.NORMAL);
                break;
            case WIFI_CONNECTION_PROGRESS:
                updateAskState(AskState.ASKING);
                break;
            default:
                break;
        }
    }

    /**
     * 请求获取WIFI列表
     */
    void requestWifiList() {
        // The scan runs only in onSuccess, after both location permissions are granted; a denial
        // just shows a toast.
        requestPermission(new ArrayList<String>() {{
            add(Manifest.permission.ACCESS_COARSE_LOCATION);
            add(Manifest.permission.ACCESS_FINE_LOCATION);
        }}, new PermissionListener() {
            @Override
            public void onSuccess() {
                List<String> wifiList = WifiUtils.scanWifiSsids(AddCameraActivity.this);
                // Location settings are opened only when location is off and the scan came back
                // null or empty. If location is off but networks were found, the list is still
                // shown.
                if(!WifiUtils.isLocationEnabled(AddCameraActivity.this) &&
                        (wifiList == null || wifiList.size() <= 0)) {
                    WifiUtils.openLocationSettings(AddCameraActivity.this);
                    AppUtil.showToast("获取WIFI列表需要开启位置信息");
                    return;
                }
                showWifiChoices(wifiList);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                AppUtil.showToast("获取WIFI需要授权");
            }
        });
    }

    /**
     * Shows the scanned SSIDs as a list. Choosing one fills the SSID field, whose text watcher
     * re-checks the Next button, and moves focus to the password field.
     */
    private void showWifiChoices(final List<String> wifiList) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddCameraActivity.this);
        String[] items = wifiList.toArray(new String[wifiList.size()]);
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                btnGetWifi.setText(wifiList.get(which));
                btn_Step3_pwd.requestFocus();
            }
        }).create();
        alertDialog.show();
    }

    CountDownTimer askTimer;
    /**
     * Any earlier timer is cancelled first, so two timers never write the percentage at once.
     */
    private void startAskTimer() {
        if(askTimer != null) {
            askTimer.cancel();
        }
        final NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        // Ticks every 1.5 s over 120 s, showing whole elapsed seconds over 120 as a percent. For
        // example, millisUntilFinished 90000 gives 30 s, 25.0, shown as "25%". With no fraction
        // digits NumberFormat rounds, so 1 s gives 0.83, shown as "1%".
        askTimer = new CountDownTimer(120000,1500) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) ((120000 - millisUntilFinished) / 1000);
                float rate = second / 120.0f * 100;
                String text = numberFormat.format(rate);
                tv_ask_progress.setText(text + "%");
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Both fields use the same watcher logic, so the Wi-Fi Next button is enabled only when SSID
     * and password are both non-empty. The watchers are attached before the SSID is prefilled, so
     * the prefill already runs updateNextButton.
     */
    private void initView() {
        btnGetWifi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        btn_Step3_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        btnGetWifi.setText(WifiUtils.getWifiSsid(this));
        // An "sn" extra marks the flow where the save button closes the screen directly, so its
        // label becomes "完成" instead of "下一步".
        if(getIntent().getSerializableExtra("sn") != null) {
            btnSaveCamera.setText("完成");
        }else {
            btnSaveCamera.setText("下一步");
        }

    }

    /**
     * Stepping past WIFI_CONNECTION_PROGRESS (6) closes the screen through popView instead of
     * moving the flipper. refreshStep runs before showNext so the next page is reset before it
     * appears.
     */
    private void goNextStep() {
        stepIndex++;
        if (stepIndex > StepType.WIFI_CONNECTION_PROGRESS.step) {
            popView();
        } else {
            refreshStep();
            cameraFlipper.showNext();
        }
    }

    /**
     * Chosen in this order: at step 1, leave the screen; at step 5 with playback running, ask
     * first through showSoundWavDialog. At step 6 while polling, clear askRunning so the thread
     * exits without touching the UI, and return to step 5; otherwise step back one page. A page
     * returned to keeps its last state.
     */
    private void goPrevStep() {
        if(stepIndex == StepType.GREEN_LIGHT_HINT.step){
            popView();
        }else if(stepIndex == StepType.SEND_SOUND_WAVE.step && isSoundWavPlaying()) {
            showSoundWavDialog();
        }else if(stepIndex == StepType.WIFI_CONNECTION_PROGRESS.step && askTimer != null && askRunning) {
            askRunning = false;
            askTimer.onFinish();
            stepIndex = StepType.SEND_SOUND_WAVE.step;
            cameraFlipper.showPrevious();
        }else {
            stepIndex--;
            cameraFlipper.showPrevious();
        }
    }

    /**
     * Drives only btnWifiNext's enabled state; onViewClick still re-checks both fields before
     * building the wave.
     */
    private void updateNextButton() {
        boolean enable = !TextUtils.isEmpty(btnGetWifi.getText().toString()) &&
                !TextUtils.isEmpty(btn_Step3_pwd.getText().toString());
        btnWifiNext.setEnabled(enable);
    }

    private boolean isSoundWavPlaying() {
        return null != mediaPlayer && mediaPlayer.isPlaying();
    }
    public enum AskState {
        ASKING,
        FINISH,
        ERROR,
    }
    /**
     * Shared between the UI thread and the polling thread. It is true while a poll loop is active,
     * and is cleared by back navigation, onDestroy or the loop itself.
     */
    boolean askRunning;
    /**
     * Start of the current polling window; the loop ends 120000 ms after it.
     */
    long askStartTime;

    /**
     * ASKING resets the progress page and starts both the timer and the polling thread. FINISH
     * stops the timer, shows 100% and enables the save button. ERROR has no branch, so passing it
     * changes nothing.
     */
    final void updateAskState(AskState state) {
        switch (state) {
            case ASKING:
                iv_ask_state.setImageResource(R.drawable.xinjian_shebei__lianjiezhong);
                tv_ask_progress.setText("1%");
                tv_ask_hint1.setText("摄像机正在连接网络");
                tv_ask_hint2.setText("正在测试摄像机性能");
                tv_ask_hint3.setText("连接过程大概1-2分钟,请您稍等片刻");
                btnSaveCamera.setEnabled(false);
                // startAsking returns at once if a loop is already active, so re-entering step 6
                // does not start a second thread.
                startAskTimer();
                startAsking();
                break;
            case FINISH:
                if (askTimer != null) {
                    askTimer.cancel();
                }
                iv_ask_state.setImageResource(R.drawable.xinjian_shebei__lianjiechenggong);
                tv_ask_progress.setText("100%");
                tv_ask_hint1.setText("设备连接成功,请点击下一步");
                tv_ask_hint2.setVisibility(View.GONE);
                tv_ask_hint3.setVisibility(View.GONE);
                btnSaveCamera.setEnabled(true);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_camera;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        initActionBar();
    }

    @Override
    protected void initActionBar() {
        super.initCameraActionBar("新增设备");
        toolbarCameraLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPrevStep();
            }
        });
        initView();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Any RESULT_OK, including one from the save-camera screen launched with request code 100, is
     * passed on to this activity's caller and closes the wizard. Other results leave it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clearing askRunning makes the polling thread stop after its current sleep and skip its UI
     * callback; cancelling the timer stops further progress ticks.
     */
    @Override
    protected void onDestroy() {
        askRunning = false;
        if (askTimer != null) {
            askTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The step buttons and the send-wave Next only advance. The Wi-Fi step's button goes through
     * onViewClick instead, so the wave is built before moving on.
     */
    @OnClick({R.id.btn_step2, R.id.btn_step3, R.id.btn_step4, R.id.btn_send_wav_next})
    void onClick() {
       goNextStep();
    }

    /**
     * The back key is routed to goPrevStep and consumed, so it walks back through the steps
     * instead of closing the activity at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            goPrevStep();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_gou, R.id.btn_save_camera,R.id.btn_choose_wifi, R.id.btn_wifi_next, R.id.iv_sound_wav_img})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_wifi:
                requestWifiList();
                break;
            case R.id.iv_gou:
                ImageView imageView = (ImageView) view;
                // Toggles the password field between input types 144 and 129 and swaps the icon to
                // match. Any type other than 144, including the initial one, switches to 144
                // first.
                if (btn_Step3_pwd.getInputType() == 144) {
                    imageView.setImageResource(R.drawable.xinjian_shebei__mimayincang);
                    btn_Step3_pwd.setInputType(129);
                } else {
                    imageView.setImageResource(R.drawable.xinjian_shebei__mimaxianshi);
                    btn_Step3_pwd.setInputType(144);
                }
                break;
            // With an "sn" extra, posts the "loadCameraList" event, returns result code 220 and
            // closes. Otherwise the bound device's SN, stored in this button's tag by the polling
            // thread, goes to the save-camera screen, whose result arrives in onActivityResult.
            case R.id.btn_save_camera:
                if(getIntent().getSerializableExtra("sn") != null) {
                    //通知刷新摄像机列表
                    EventBus.getDefault().post("loadCameraList");
                    setResult(220);
                    finish();
                    return;
                }
                VideoMonitorItem item = new VideoMonitorItem();
                item.setSn((String)btnSaveCamera.getTag());
                ActivityUtil.launchSaveCamera(AddCameraActivity.this, item, 100);
                break;
            case R.id.btn_wifi_next:
                // Both fields are re-checked here with a toast for each; creation starts only when
                // both hold text.
                if(TextUtils.isEmpty(btnGetWifi.getText().toString())) {
                    AppUtil.showToast("请选择Wi-Fi");
                    return;
                }
                if(TextUtils.isEmpty(btn_Step3_pwd.getText().toString())) {
                    AppUtil.showToast("请输入Wi-Fi密码");
                    return;
                }
                // Wave creation runs on a background thread and advances the step only if it
                // yields a path.
                createSoundWav();
                break;
            case R.id.iv_sound_wav_img:
                // A non-speaker output only warns; sending still starts.
                if(!WifiUtils.isSpeakerOutput(this)) {
                    AppUtil.showToast("音量太小，请调大媒体音量并靠近摄像头");
                }
                updateSendWavState(SendWavState.SENDING);
                break;
        }
    }

    /**
     * Polls CameraCmdApi.bindDevice with the wave path until it reports errorCode 0, 120 s pass,
     * or askRunning is cleared. With 5 s sleeps that is about 24 attempts, fewer if the calls
     * themselves take time.
     */
    public void startAsking() {
        if(askRunning) return;
        askRunning = true;
        askStartTime = System.currentTimeMillis();
        new Thread() {
            BindResult bindResult;

            @Override
            public void run() {
                //每5秒查询一次绑定结果，最多两分钟
                while (System.currentTimeMillis() - askStartTime < 120000) {
                    bindResult = CameraCmdApi.bindDevice(soundWavPath);
                    if (bindResult.errorCode == 0) {
                        break;
                    }
                    try {
                        sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!askRunning) {
                        break;
                    }
                }
                // A cleared flag means back navigation or onDestroy took over, so no UI is
                // touched. Otherwise the flag is cleared here so a later step-6 entry can start a
                // new loop, and the result is applied on the UI thread.
                if (!askRunning) return;
                askRunning = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the SN goes into btnSaveCamera's tag for onViewClick to read;
                        // on failure the connect-failed dialog is shown.
                        if (bindResult.errorCode == 0) {
                            btnSaveCamera.setTag(bindResult.getSN());
                            updateAskState(AskState.FINISH);
                        } else {
                            if (askTimer != null) {
                                askTimer.onFinish();
                            }
                            showConnectFailedDialog();

                        }
                    }
                });

            }
        }.start();
    }

    /**
     * Shows one illustration chosen by the clicked view's id; tapping the image or outside the
     * dialog closes it.
     */
    @OnClick({R.id.tv_step_hint1, R.id.tv_step_hint2, R.id.tv_step_hint3, R.id.tv_wav_hint4})
    void showHintDialog(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(getBaseContext()).inflate(R.layout.alert_hint_image, null, false);
        final AlertDialog dialog = alertDialog.create();
        ImageView hint_image = (ImageView)dialogView.findViewById(R.id.iv_hint_image);
        hint_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        switch (view.getId()) {
            case R.id.tv_step_hint1:
                hint_image.setImageResource(R.drawable.xinjian_shebei__anjianweizhi);
                break;
            case R.id.tv_step_hint2:
                hint_image.setImageResource(R.drawable.xinjian_shebei__kaishijianceshengbo);
                break;
            case R.id.tv_step_hint3:
                hint_image.setImageResource(R.drawable.xinjian_shebei__shengboyinxiang);
                break;
            case R.id.tv_wav_hint4:
                hint_image.setImageResource(R.drawable.xinjian_shebei__jinjifangan);
                break;
        }
        // Dialog width is the screen width less dip2px of 60. For example, 1080 px minus a dip2px
        // result of 180 gives 900 px. The other two dialogs use the same sizing.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (DensityUtil.getWidthInPx(AddCameraActivity.this) - DensityUtil.dip2px(AddCameraActivity.this, 60));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Not cancelable, so a button must be chosen. btn_style1 closes the whole activity, while
     * btn_style2 dismisses, sets stepIndex back to 1 and moves the flipper one page forward.
     */
    void showConnectFailedDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(AddCameraActivity.this);
        View dialogView = LayoutInflater.from(getBaseContext()).inflate(R.layout.camera_alert_connect_failed, null, false);
        final AlertDialog dialog = builder.create();
        dialogView.findViewById(R.id.btn_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialogView.findViewById(R.id.btn_style2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                stepIndex = StepType.GREEN_LIGHT_HINT.step;
                cameraFlipper.showNext();
            }
        });
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (DensityUtil.getWidthInPx(AddCameraActivity.this) - DensityUtil.dip2px(AddCameraActivity.this, 60));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.setView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shown when back is pressed during playback. btn_style1 stops the player, sets stepIndex to
     * VOLUME_SET (4) and shows the previous page. btn_style2, or cancelling, leaves playback
     * running on step 5.
     */
    void showSoundWavDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(AddCameraActivity.this);
        View dialogView = LayoutInflater.from(getBaseContext()).inflate(R.layout.camera_alert_sound_wav, null, false);
        final AlertDialog dialog = builder.create();
        dialogView.findViewById(R.id.btn_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mediaPlayer != null){
                    mediaPlayer.stop();
                }
                dialog.dismiss();
                stepIndex = StepType.VOLUME_SET.step;
                cameraFlipper.showPrevious();
            }
        });
        dialogView.findViewById(R.id.btn_style2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (DensityUtil.getWidthInPx(AddCameraActivity.this) - DensityUtil.dip2px(AddCameraActivity.this, 60));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Builds the wave from the entered SSID and password on a new thread. The result is checked on
     * the UI thread, where a null path shows a toast and the wizard stays on its current step.
     */
    public void createSoundWav() {
        new Thread() {
            @Override
            public void run() {
                // The wave goes to sound_wav.wav in a 360Camera folder under the external cache;
                // mkdirs creates the folder on first use.
                cacheDir = new File(getExternalCacheDir(), "360Camera");
                if (cacheDir != null) {
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    soundWavPath = Qihoo360Camera.makeSoundWave(cacheDir.getAbsolutePath(), "sound_wav.wav", btnGetWifi.getText().toString(), btn_Step3_pwd.getText().toString());
                    String logInfo = "createWav " + soundWavPath;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (soundWavPath != null) {
                                goNextStep();
                            } else {
                                String errorInfo = "错误码 " + Qihoo360Camera.getLastSoundWaveResult();
                                AppUtil.showToast("生成声波失败！");
                            }
                        }
                    });
                }
            }
        }.start();

    }


    /**
     * Plays the file that createSoundWav wrote to cacheDir. A wired headset aborts with a toast
     * before any player is made, leaving the SENDING hints shown and Next disabled until a later
     * tap plays through.
     */
    public void playSoundWav() {
        File file = new File(cacheDir,"sound_wav.wav");

        if(audioManager != null && audioManager.isWiredHeadsetOn()) {
            Toast.makeText(this, "请拔掉耳机重试", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setLooping(false);
            // The stream type is set before prepare, as MediaPlayer requires, so the wave plays on
            // the media volume that the speaker warning refers to.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Completion moves the page to FINISH, which enables Next. If loading or preparing
            // throws, only a toast is shown and the page stays in SENDING.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    updateSendWavState(SendWavState.FINISH);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "加载声波文件失败", Toast.LENGTH_SHORT).show();
        }

    }
}
