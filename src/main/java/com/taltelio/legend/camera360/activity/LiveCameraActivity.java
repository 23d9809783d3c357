/*
 * Plays a live stream from one camera into a view added to a frame layout; the camera is
 * identified by the serial and token of the item passed in the intent under "sn". The action-bar
 * setup in afterViews creates the player. Player status and stream-flow callbacks then switch
 * between a loading overlay, an offline message with a retry button, and the visible video.
 * onResume hides the video and resumes the player, onPause pauses it, and onDestroy releases both.
 * A toolbar button, the exit-full-screen icon and Back flip the requested orientation, and the
 * resulting landscape or portrait configuration hides or shows the chrome.
 */
package com.taltelio.legend.camera360.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.nordarex.lib.videoplayer.R;
import com.qihoo.jiasdk.CameraVideoView;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.play.CameraPlayer;
import com.qihoo.jiasdk.play.PlayEnums;
import com.qihoo.jiasdk.play.PlayerCallback;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.util.ActivityUtil;

public class LiveCameraActivity extends BaseActivity {

    @Bind(R.id.toolBar)
    View toolBar;

    @Bind(R.id.fl)
    FrameLayout mFl;

    @Bind(R.id.loading)
    View mLoadingPb;

    @Bind(R.id.tvProgressHint)
    TextView tvProgressHint;

    @Bind(R.id.ivRetry)
    ImageView mRetryBtn;

    @Bind(R.id.btnHistory)
    Button btnHistory;

    @Bind(R.id.btnSet)
    Button btnSet;

    @Bind(R.id.ivExitFull)
    ImageView ivExitFull;

    /**
     * Created in initPlayer and used without a null check in onPause, onResume and the retry
     * click, so those rely on initActionBar having run.
     */
    private CameraPlayer player;
    private CameraVideoView videoView;

    private MyPlayCallback playCallback;

    private VideoMonitorItem videoItem;

    /**
     * The video view starts invisible and is bound to the player before being added to fill mFl;
     * only onSize makes it visible.
     */
    private void initPlayer(VideoMonitorItem videoItem) {
        Camera mConnectCamera = new Camera();
        mConnectCamera.setSn(videoItem.getSn());
        mConnectCamera.setSnToken(videoItem.getSnToken());
        playCallback = new MyPlayCallback();
        player = Qihoo360Camera.createPlayer(mConnectCamera,playCallback);
        videoView = new CameraVideoView(this,null);
        videoView.setVisibility(View.INVISIBLE);
        player.bindView(videoView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mFl.addView(videoView,layoutParams);
    }


    /**
     * Translates player status into overlay state, reading the activity's views and player
     * directly.
     */
    class MyPlayCallback implements PlayerCallback {

        @Override
        public void onStatusChanged(PlayEnums.PlayStatus statusType, String msg) {
            String tempLog = "PlayerCallback updatePlayStatus:" + statusType + " msg:" + msg + " sn:" + player.getTitle();
            // Waiting and unknown show the spinner and hide the video. Offline and failure states
            // hide the spinner and show retry but leave the video's visibility as it was.
            // Connecting states show the spinner without touching the video, and other states
            // change nothing.
            switch (statusType){
                case PlayerWaiting:
                case Unknown:
                    mLoadingPb.setVisibility(View.VISIBLE);
                    tvProgressHint.setVisibility(View.VISIBLE);
                    tvProgressHint.setText("加载中，请稍后");
                    mRetryBtn.setVisibility(View.INVISIBLE);
                    videoView.setVisibility(View.INVISIBLE);
                    break;
                case CameraOffline:
                case MasterFailed:
                case SoftSwitchOff:
                case PlayerFailed:
                    mLoadingPb.setVisibility(View.INVISIBLE);
                    tvProgressHint.setVisibility(View.VISIBLE);
                    mRetryBtn.setVisibility(View.VISIBLE);
                    tvProgressHint.setText("摄像机不在线");
                    break;

                case MasterConnecting:
                case PlayerConnecting:
                    mLoadingPb.setVisibility(View.VISIBLE);
                    tvProgressHint.setVisibility(View.VISIBLE);
                    tvProgressHint.setText("正在建立视频安全通道...");
                    mRetryBtn.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSize(int dKByteRate, int dVFrameRate) {
            String tempLog = "PlayerCallback updateStreamFlow dkbps:" + dKByteRate + " dvfps:" + dVFrameRate;
            // Both rates must be nonzero, so a report of 0 kB/s with 15 fps keeps the overlay up;
            // once the video is visible, later reports do nothing until onResume hides it again.
            if(dKByteRate != 0 && dVFrameRate != 0 ){
                //连接成功
                if(videoView.getVisibility() == View.INVISIBLE){
                    videoView.setVisibility(View.VISIBLE);
                    mLoadingPb.setVisibility(View.INVISIBLE);
                    mRetryBtn.setVisibility(View.INVISIBLE);
                    tvProgressHint.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onBuffering(int VideoTime) {
            String tempLog = "PlayerCallback updateRecordTime:" + VideoTime;

        }

        @Override
        public void onSpeed(float aftervolume) {
            String tempLog = "PlayerCallback updateVolume:" + aftervolume;

        }

        @Override
        public void onEvent(int errorCode, String errorMsg, String PicUrl) {
            String tempLog = "PlayerCallback errorCode:" + errorCode + " errorMsg:" + errorMsg + "updateSnapShot:" + PicUrl;

        }

        @Override
        public void onRecordResult(boolean isRecord, int code, String msg, String filePath) {
            String tempLog = "PlayerCallback updateCmdResult isRecord:" + isRecord + " code:" + code + " msg:" + msg + " filePath:" + filePath;

        }

        @Override
        public void onCode(int quality) {
            String tempLog = "PlayerCallback updateQualityMode:" + quality;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTimestamp(long recordHitCount) {
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_livecamera;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);

        initActionBar();
    }

    @Override
    protected void initActionBar() {
        // The item arrives as a Serializable under the "sn" key and is kept for the history and
        // settings screens as well as the player.
        videoItem = (VideoMonitorItem) mIntent.getSerializableExtra("sn");
        Drawable cameraLogo = ResourcesCompat.getDrawable(getResources(), R.drawable.title_set_icon,null);
        // The drawable is given bounds from its minimum size, since a Drawable draws within its
        // bounds and they start empty.
        cameraLogo.setBounds(0, 0, cameraLogo.getMinimumWidth(), cameraLogo.getMinimumHeight());
        initCameraActionBar(videoItem.getDeviceCode(),cameraLogo);

        // The player is created during action-bar setup. It therefore exists before onResume calls
        // player.resume().
        initPlayer(videoItem);
    }

    @OnClick({com.kernal.smartvision.R.id.toolbarRightView,R.id.ivExitFull, R.id.btnHistory, R.id.btnSet, R.id.ivRetry})
    void onClick(View v) {
        // The toolbar's right view and the exit icon both flip orientation, and retry resumes the
        // same player rather than creating a new one. History opens the list and finishes this
        // screen, while settings opens on top of it.
        switch (v.getId()) {
            case com.kernal.smartvision.R.id.toolbarRightView:
                toggleOrientation();
                break;
            case R.id.ivRetry:
                player.resume();
                break;
            case R.id.ivExitFull:
                toggleOrientation();
                break;
            case R.id.btnHistory:
                ActivityUtil.launchMonitorListCamera(this, videoItem);
                this.finish();
                break;
            case R.id.btnSet:
                ActivityUtil.launchSetCamera(this,videoItem);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, takes the non-full-screen
        // branch.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.INSTANCE.logMessage("----->onDestroy");
        // The player is released before the video view it was bound to.
        if(player != null){
            player.release();
        }
        videoView.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks the requested orientation, not the current one; in that case Back returns to
        // portrait and is consumed, so the activity stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            toggleOrientation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void enterFullScreen() {
        // Clearing the forced-not-full-screen flag before adding the full-screen flag keeps the
        // two flags from being set together; exitFullScreen does the reverse.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolBar.setVisibility(View.GONE);
        btnHistory.setVisibility(View.GONE);
        btnSet.setVisibility(View.GONE);
        ivExitFull.setVisibility(View.VISIBLE);
    }

    private void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        toolBar.setVisibility(View.VISIBLE);
        btnHistory.setVisibility(View.VISIBLE);
        btnSet.setVisibility(View.VISIBLE);
        ivExitFull.setVisibility(View.GONE);
    }

    private void toggleOrientation() {
        // Anything other than a requested landscape, including the unspecified default, becomes
        // landscape, so the first toggle goes to landscape and the second back to portrait.
        setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onPause() {
        // The player is paused before the view and before the superclass call, while onResume
        // resumes them in the opposite order after super.
        player.pause();
        videoView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is hidden on resume. The stream-flow callback reveals it again once frames
        // arrive.
        videoView.setVisibility(View.INVISIBLE);
        videoView.onResume();
        player.resume();
    }
}
