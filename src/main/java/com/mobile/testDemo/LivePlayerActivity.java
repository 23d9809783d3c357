/*
 * Plays live video from one camera address chosen in CameraListActivity, drawing into a 4:3
 * SurfaceView, with buttons for play/stop, sound, recording and snapshots. Starting and stopping
 * the player run on worker threads, and each joins the other's thread first, so a stop waits for a
 * running start and the reverse. Results come back to the UI thread as Handler messages. Only
 * handleMessage changes mPlayState, re-enables the play button and switches the add-camera button
 * and progress bar. A chosen camera is stored by onActivityResult and played once surfaceCreated
 * sees the flag. Audio, record and capture act on mPlayer only while it is not null.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.dalsabex.mcrsdk.R;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.mediaplayer.MediaPlayer;
import com.mobile.mediaplayer.MediaPlayerFactory;
import com.mobile.mediaplayer.MediaPlayerMessageCallback;
import com.mobile.util.CLog;

import java.util.Random;

/**
 * The activity is its own click, surface, handler and player-message listener, so every callback
 * below lands on this one instance.
 */
public class LivePlayerActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback,
        Handler.Callback, MediaPlayerMessageCallback {

    /** 日志tag. */
    private final String TAG = LivePlayerActivity.class.getSimpleName();

    /** 传给摄像机列表页面的extra键. */
    public static final String ACTIVITY_NAME = "ActivityName";

    /** 可见的播放view. */
    private SurfaceView mLiveView = null;

    /** 静音按钮. */
    private SwitchButton mAudioButton = null;

    /** 播放和停止的按钮. */
    private SwitchButton mPlayButton = null;

    /** 录像按钮. */
    private Button mRecordButton = null;

    /** 抓图按钮. */
    private Button mCaptureButton = null;

    /**
     * 添加一个摄像机的按钮. 用户点击后会跳到产看已经发现摄像机列表的activity
     */
    private ImageButton mAddCameraButton = null;

    /** 有无声音. */
    private boolean mAudioState = false;

    /** 是否在播放状态. */
    private boolean mPlayState = false;

    /** 是否正在录像. */
    private boolean mRecordState = false;

    /** 代理设备完整的流地址. */
    private Uri mUri = null;

    /** 图片的标记序号. */
    private int mPictureIndex = 0;

    /** 录像的标记序号. */
    private int mRecordIndex = 0;

    /** 随机类. 用来生成文件名的. */
    private Random mRandom = null;

    /** 播放器. */
    private MediaPlayer mPlayer = null;

    /** 获取摄像机的请求码. */
    private final int PLAYER_FETCH_CAMERA = 0;

    /** 摄像设备信息. */
    private final String CAMERA_INFO = "CameraInfo";

    /** 选中摄像机标记. */
    private boolean mIsGetCameraInfo = false;

    /** 摄像机信息. 由先前的activity中获取设备. */
    private String mCameraInfo = "";

    /** 消息处理的handler. */
    private Handler mMessageHandler = null;

    /** 作为中间状态显示条，用以防止用户玩命的点击可播放按钮. */
    private ProgressBar mWaittingStartBar = null;

    /** 开启播放的线程. */
    private Thread mStartThread = null;

    /** 停止播放的线程. */
    private Thread mStopThread = null;

    /**
     * dos：得到组件句柄.
     */
    private void getView() {
        // Registering the surface callback lets surfaceCreated and surfaceDestroyed start or
        // reattach the player as the surface comes and goes.
        mLiveView = (SurfaceView) findViewById(R.id.surface_view_live);
        mLiveView.getHolder().addCallback(this);
        mPlayButton = (SwitchButton) findViewById(R.id.play_button_live);
        mCaptureButton = (Button) findViewById(R.id.capture_button);
        mRecordButton = (Button) findViewById(R.id.record_button_live);
        mAudioButton = (SwitchButton) findViewById(R.id.audio_button);
        mAddCameraButton = (ImageButton) findViewById(R.id.add_new_camera_button_live);
        mWaittingStartBar = (ProgressBar) findViewById(R.id.progawtingbar_live);
        // Every button routes to onClick, which switches on the view id.
        mPlayButton.setOnClickListener(this);
        mCaptureButton.setOnClickListener(this);
        mRecordButton.setOnClickListener(this);
        mAudioButton.setOnClickListener(this);
        mAddCameraButton.setOnClickListener(this);
    }

    /**
     * dos：画面显示布局设置成适配当前屏幕的4：3画面.
     */
    private void initView() {
        // The height is three quarters of the width: on a 1080 pixel wide screen playerHeight is
        // 3240 and the height set is 810, which gives 4:3.
        double screenWidth = (double) ScreenInfoUtil.getScreenWidth(this);
        double playerHeight = 3 * ScreenInfoUtil.getScreenWidth(this);
        ViewGroup.LayoutParams layParam = mLiveView.getLayoutParams();
        layParam.height = (int) (playerHeight / 4);
        layParam.width = (int) screenWidth;
        mLiveView.setLayoutParams(layParam);
    }

    /**
     * dos：初始化一些实时视频处理的变量.
     */
    private void initLive() {
        // Unseeded, so each run numbers its files afresh and keeps those of earlier runs.
        mRandom = new Random();
        // The handler is created here in onCreate, before any start or stop thread can run;
        // sendMessage drops messages while mMessageHandler is null.
        createMessageHandler();
    }

    /**
     * dos：创建handler，接收消息.
     */
    private void createMessageHandler() {
        // This is built on the UI thread, so the Handler binds to the main looper and
        // handleMessage runs there even for messages sent from the start and stop threads.
        mMessageHandler = new Handler(this);
    }

    /**
     * dos：重点方法：处理播放的开始和停止按钮.
     */
    private void playBtnEvent() {
        /**
         * 处理播放和停止，先锁死播放和停止按钮，成功后，在处理回调函数中，切换播放和停止按钮的形态，并解锁
         */
        mPlayButton.setEnabled(false);
        // mPlayState changes only in handleMessage, so it stays false while a start is pending.
        // The disabled SwitchButton swallows touches, which keeps a second click from launching
        // another thread.
        if (mPlayState) {
            mWaittingStartBar.setVisibility(View.VISIBLE);
            stop();
        } else {
            // The add-camera button stays hidden until a failed start or a finished stop shows it
            // again.
            mAddCameraButton.setVisibility(View.INVISIBLE);
            mWaittingStartBar.setVisibility(View.VISIBLE);
            start();
        }
    }

    /**
     * dos：点击录像按钮的处理.
     */
    private void recordBtnEvent() {
        // mRecordState flips only when the player call returns without throwing, so after a failed
        // call the next click tries the same action again.
        if (mRecordState) {
            try {
                stopRecord();
                mRecordState = false;
            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        } else {
            try {
                startRecord();
                mRecordState = true;
            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * dos：抓图按钮的点击事件.
     * 
     * <p>
     * 点击抓图按钮抓拍图片，并播放提示音. <br/>
     * 在UI线程中直接处理.
     * </p>
     * 
     * @return
     */
    private boolean captureBtnEvent() {
        MediaPlayer player = mPlayer;
        if (player == null) {
            return false;
        }
        try {
            // nextInt may be negative, so a result of -42 gives the file mlh-42.jpg in the picture
            // directory.
            mPictureIndex = mRandom.nextInt();
            player.capture(FilePathUtil.getPictureDirPath().getAbsolutePath(), "mlh" + mPictureIndex + ".jpg");
            // The capture sound plays only when capture returned without throwing.
            AudioPlayUtil.playAudioFile(this, R.raw.nvr_capture_sound);
        } catch (PlayerException e) {
            e.printStackTrace();
        } catch (MediaPlayerException e) {
            e.printStackTrace();
        }
        // Returns false on every path; onClick ignores the result.
        return false;
    }

    /**
     * dos：当剩余音频按钮被点击响应.
     */
    private void audioBtnEvent() {
        // Toggles on mAudioState. startAudio and stopAudio set it after their player call, and
        // stopPlay clears it when playback ends.
        if (mAudioState) {
            stopAudio();
        } else {
            startAudio();
        }
    }

    /**
     * 获取已经发现设备.
     */
    private void fetchCamera() {
        // The request code is also sent as the ACTIVITY_NAME extra, and onActivityResult matches
        // on the same code.
        Intent intent = new Intent(this, CameraListActivity.class);
        intent.putExtra(ACTIVITY_NAME, PLAYER_FETCH_CAMERA);
        startActivityForResult(intent, PLAYER_FETCH_CAMERA);
        mAddCameraButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 
     * dos：开始播放.
     * 
     * @return
     */
    private boolean startPlay() {
        // This runs on the start thread. An existing player that reports state 1 is kept and
        // counts as success; otherwise a new player is built from mCameraInfo and assigned to
        // mPlayer.
        if (mPlayer != null && mPlayer.getState() == 1) {
            return true;
        }
        try {
            mUri = Uri.parse(mCameraInfo);
            mPlayer = MediaPlayerFactory.createMediaPlayer(mUri);
            // The callback is set before start, so the player's messages, including the first one
            // that handleMessage treats as started, reach onMessageCallback.
            mPlayer.setMessageCallback(this);
            mPlayer.start(mLiveView);
            return true;
        } catch (MediaPlayerException e) {
            e.printStackTrace();
        } catch (PlayerException e) {
            e.printStackTrace();
        } catch (PNetSDKException e) {
            e.printStackTrace();
        } catch (DNetSDKException e) {
            e.printStackTrace();
        }
        // Any of the four exceptions leads here, and start() turns this false into
        // FAILED_START_PLAYER.
        return false;
    }

    /**
     * 结束播放.
     */
    private void stop() {
        // The player is stopped off the UI thread. The thread first joins any start thread, so a
        // stop clicked during a start acts on the player that start creates.
        mStopThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (null != mStartThread) {
                        mStartThread.join();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                stopPlay();
                // Sent whether or not stopPlay found a player, so the UI leaves the waiting state
                // in both cases.
                sendMessage(FINISH_STOP_PLAYER);
            }
        }, "StopPlayThread");
        if (null != mStopThread) {
            mStopThread.start();
        }
    }

    /**
     * dos：开启对实时视频的音频的播放.
     */
    private void startAudio() {
        MediaPlayer player = mPlayer;
        if (player == null) {
            return;
        }
        try {
            player.startAudio();
            // The button and flag change only after startAudio returns; on an exception both keep
            // their previous state.
            mAudioButton.setButtonOn();
            mAudioState = true;
        } catch (PlayerException e) {
            e.printStackTrace();
        } catch (MediaPlayerException e) {
            e.printStackTrace();
        }
    }

    /**
     * dos：结束对语频的播放.
     */
    private void stopAudio() {
        MediaPlayer player = mPlayer;
        if (player == null) {
            return;
        }
        player.stopAudio();
        mAudioButton.setButtonOff();
        mAudioState = false;
    }

    /**
     * dos：开始录像.
     * 
     * @throws MediaPlayerException
     */
    private void startRecord() throws MediaPlayerException {
        MediaPlayer player = mPlayer;
        if (player == null) {
            return;
        }
        // Each recording gets a new random index, so -7 gives mlhRecord-7.mp4 in the video
        // directory; with no player, no recording is started.
        mRecordIndex = mRandom.nextInt();
        player.startRecord(FilePathUtil.getVideoDirPath().getAbsolutePath(), "mlhRecord" + mRecordIndex + ".mp4");
    }

    /**
     * dos：停止播放.
     * 
     * @return
     */
    private boolean stopPlay() {
        if (mPlayer == null) {
            return false;
        }
        // Audio and recording are stopped before mPlayer.stop(), while the player still exists.
        // mPlayer is then set to null so later button events return early; the button and surface
        // events read it once into a local, so this null cannot land between their check and call.
        if (mAudioState) {
            mPlayer.stopAudio();
            mAudioState = false;
        }
        if (mRecordState) {
            try {
                stopRecord();
                mRecordState = false;
            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        }
        mPlayer.stop();
        mPlayer = null;
        return true;
    }

    /**
     * dos：停止录像.
     * 
     * @throws MediaPlayerException
     */
    private void stopRecord() throws MediaPlayerException {
        MediaPlayer player = mPlayer;
        if (player == null) {
            return;
        }
        player.stopRecord();
    }

    /**
     * dos：子线程需要弹出只能在主线程中弹出的消息，发送消息.
     * 
     * @param what
     */
    private void sendMessage(int what) {
        // This is called from the start, stop and player threads; the Handler carries the code
        // over to handleMessage on the UI thread.
        Message message = new Message();
        message.what = what;
        if (mMessageHandler != null) {
            mMessageHandler.sendMessage(message);
        }
    }

    /**
     * These are codes for handleMessage; 1 is taken by the player's own callback, so these start
     * at 2.
     */
    private final int FAILED_START_PLAYER = 2;
    private final int FINISH_STOP_PLAYER = 3;

    /**
     * dos：开启播放.
     */
    private void start() {
        // Waits for any pending stop thread, so a quick stop then play does not build a player
        // before the old one is stopped and nulled. Failure resets the UI through
        // FAILED_START_PLAYER, while success is reported later by onMessageCallback.
        mStartThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (null != mStopThread) {
                        mStopThread.join();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (startPlay() == false) {
                    sendMessage(FAILED_START_PLAYER);
                }
            }
        }, "Start Playing Thread");

        if (null != mStartThread) {
            mStartThread.start();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_button_live:
                playBtnEvent();
                break;
            case R.id.capture_button:
                captureBtnEvent();
                break;
            case R.id.record_button_live:
                recordBtnEvent();
                break;
            case R.id.audio_button:
                audioBtnEvent();
                break;
            case R.id.add_new_camera_button_live:
                fetchCamera();
                break;
            default:
                break;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String dd = "requestCode: " + requestCode + "resultCode: " + resultCode;
        switch (requestCode) {
            case PLAYER_FETCH_CAMERA:
                // Any result other than a cancel shows the waiting bar, even when no camera string
                // comes back.
                if (resultCode != RESULT_CANCELED) {
                    // 得到设备地址，开始播放
                    mWaittingStartBar.setVisibility(View.VISIBLE);
                    if (data == null) {
                        return;
                    }
                    // Only a non-empty CameraInfo extra replaces mCameraInfo and sets
                    // mIsGetCameraInfo; playback then starts in surfaceCreated, which checks that
                    // flag.
                    String camera = data.getStringExtra(CAMERA_INFO);
                    if (camera != null && !camera.equals("")) {
                        mIsGetCameraInfo = true;
                        mCameraInfo = camera;
                    }
                }
            // The PLAYER_FETCH_CAMERA case falls through to here, which only breaks.
            default:
                break;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.mobile.mediaplayer.MediaPlayerMessageCallback#onMessageCallback(int,
     * int, int)
     */
    @Override
    public void onMessageCallback(int messageType, int subType, int data) {
        // Every player message, whatever its type, is posted as code 1, which handleMessage treats
        // as playback started.
        sendMessage(1);
        CLog.e(TAG, "message: " + messageType);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view
     * .SurfaceHolder)
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            return;
        }
        // A freshly chosen camera starts playback on the new surface; without one, an existing
        // player is only handed the new surface.
        if (mIsGetCameraInfo) {
            start();
        } else {
            MediaPlayer player = mPlayer;
            if (player == null) {
                return;
            }
            try {
                player.createViewSurface(holder);
            } catch (PlayerException e) {
                e.printStackTrace();
            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.view.SurfaceHolder.Callback#surfaceChanged(android.view
     * .SurfaceHolder, int, int, int)
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.view.SurfaceHolder.Callback#surfaceDestroyed(android
     * .view.SurfaceHolder)
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        MediaPlayer player = mPlayer;
        if (player == null) {
            return;
        }
        // mPlayer is kept, so a later surfaceCreated can give the same player a new surface.
        player.destroyViewSurface();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler.Callback#handleMessage(android.os.Message)
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Case 1 and FAILED_START_PLAYER clear mIsGetCameraInfo, so a later surface re-creation
        // does not start playback again. FINISH_STOP_PLAYER also turns the audio button off,
        // matching stopPlay having cleared mAudioState.
        switch (msg.what) {
            // 播放器回调消息，播放已开始
            case 1:
                mPlayButton.setButtonOn();
                mPlayState = true;
                mAddCameraButton.setVisibility(View.INVISIBLE);
                mWaittingStartBar.setVisibility(View.GONE);
                mIsGetCameraInfo = false;
                mPlayButton.setEnabled(true);
                break;
            case FAILED_START_PLAYER:
                mPlayButton.setButtonOff();
                mPlayState = false;
                mWaittingStartBar.setVisibility(View.GONE);
                mAddCameraButton.setVisibility(View.VISIBLE);
                mIsGetCameraInfo = false;
                mPlayButton.setEnabled(true);
                break;
            case FINISH_STOP_PLAYER:
                mPlayButton.setButtonOff();
                mPlayState = false;
                mAddCameraButton.setVisibility(View.VISIBLE);
                mWaittingStartBar.setVisibility(View.GONE);
                mAudioButton.setButtonOff();
                mPlayButton.setEnabled(true);
                break;
            default:
                break;
        }
        // Returning false lets Handler.handleMessage run as well; the base Handler version does
        // nothing.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_player_activity);
        // getView must come before initView, which reads mLiveView's layout params.
        getView();
        initView();
        initLive();
    }

    /**
     * dos：页面销毁时结束播放，例如屏幕旋转.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A stop still running, after Back or the stop button, is not started a second time.
        if (null == mStopThread || !mStopThread.isAlive()) {
            stop();
        }
    }

    /**
     * dos：点击返回，自动结束当前页面.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back starts the stop thread and finishes without waiting for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stop();
            finish();
        }
        // This returns false for every key and does not call super, so keys other than Back get no
        // default activity handling here.
        return false;
    }
}
