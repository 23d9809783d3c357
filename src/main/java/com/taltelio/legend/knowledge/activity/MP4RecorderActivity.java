/*
 * Records a video while the user holds the start button, for at most ten seconds. Pressing starts
 * a VideoRecorder writing to a timestamped file, plus a countdown that shrinks a bar from screen
 * width to zero. Releasing the button, a cancelled touch or the end of the countdown all go
 * through stopRecording. A recording longer than two seconds asks whether to continue, and on yes
 * the file path goes back to the caller as videoLocalPath. Camera and audio permissions are
 * requested on start, and a denial closes the screen.
 */
package com.taltelio.legend.knowledge.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.Bind;

import com.taltelio.legend.components.system.VideoRecorder;
import com.nordarex.lib.videoplayer.R;
import com.taltelio.legend.PermissionHelper;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class MP4RecorderActivity extends BaseActivity {

  @Bind(R.id.surface_view) SurfaceView mSurfaceView;

  @Bind(2131298220) Button mStartBtn;
  @Bind(2131297865) ImageView mProgressBar;

  /**
   * Ten-second countdown shared by the touch listener and stopRecording. It ticks every 100 ms to
   * resize the bar.
   */
  private CountDownTimer countDownTimer;
  private LinearLayout.LayoutParams progressParams;
  private int progressWidth;

  private VideoRecorder recorder;
  private String videoPath;

  /**
   * Set on each press. stopRecording compares it with the stop time to reject recordings of 2000
   * ms or less.
   */
  private long recordStartTime;
  private PermissionHelper permissionHelper;

  @Override
  protected int getLayoutId() {
    return 2131493257;
  }

  private void cancelTimer() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Only acts when the recorder is recording, so a second stop from release after the timer has ended
   * does nothing.
   */
  private void stopRecording() {
    if (recorder.isRecording()) {
      cancelTimer();
      recorder.stop();

      // 判断录制的时间大于两秒的时候才提示继续
      if (System.currentTimeMillis() - recordStartTime > 2000) {
        AppUtil.showConfirmDialog(MP4RecorderActivity.this, "提示", "录制成功，是否进行下一步？", "是，继续", "否，重新录制",
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.putExtra("videoLocalPath", videoPath);
                    setResult(RESULT_OK, intent);
                    finish();
                  }
                });
      } else {
        AppUtil.showMessage(thisActivity, "录制时间太短，请重新录制");
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void afterViews(Bundle savedInstanceState) {
    mStartBtn.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // The recorder and file path are created only on the first press, and later presses
            // reuse the same recorder and videoPath.
            if (recorder == null) {
              Calendar calendar = Calendar.getInstance();
              // Calendar.MONTH counts from 0 and no field is zero-padded, so the name is unique
              // only to the second.
              String timeStamp = calendar.get(Calendar.YEAR) + "-" // 年
                      + calendar.get(Calendar.MONTH) + "-" // 月
                      + calendar.get(Calendar.DATE) + "-" // 日
                      + calendar.get(Calendar.HOUR_OF_DAY) + "-" // 小时
                      + calendar.get(Calendar.MINUTE) + "-" // 分钟
                      + calendar.get(Calendar.SECOND) // 秒
                      ;
              videoPath = AppUtil.getStoragePath() + timeStamp + ".mp4";
              File mp4 = new File(videoPath);
              recorder = new VideoRecorder(thisActivity, mp4, mSurfaceView);
            }
            recorder.start();
            countDownTimer.start();
            recordStartTime = System.currentTimeMillis();
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            stopRecording();
            break;
          default:
            break;
        }
        // Returns false so the touch is not consumed here.
        return false;
      }
    });

    progressParams = (LinearLayout.LayoutParams) mProgressBar.getLayoutParams();
    progressWidth = AppUtil.getScreenWidth();
    countDownTimer = new CountDownTimer(10 * 1000, 100) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Width falls linearly with the time left, and the product is computed as a long because
        // millisUntilFinished is long. On a 1080 px screen with 4000 ms left, the bar is
        // 1080*4000/10000 = 432 px.
        progressParams.width = (int) (progressWidth * millisUntilFinished / (10 * 1000));
        mProgressBar.setLayoutParams(progressParams);
      }

      @Override
      public void onFinish() {
        progressParams.width = 0;
        mProgressBar.setLayoutParams(progressParams);
        // Ending the countdown stops a recording the user is still holding, which caps it at ten
        // seconds.
        stopRecording();
      }
    };

    permissionHelper = new PermissionHelper(this);
    ArrayList<String> permissions = new ArrayList<String>() {
      {
        add(Manifest.permission.RECORD_AUDIO);
        add(Manifest.permission.CAMERA);
      }
    };

    permissionHelper.requestPermissions(permissions, true,
            new PermissionHelper.PermissionsResultListener() {
              @Override
              public void onPermissionDenied() {
                AppUtil.showToast("录制视频功能需要授权");
                thisActivity.finish();
              }

              @Override
              public void onPermissionGranted() {
              }
            });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The timer and recorder are stopped so neither keeps running after the screen is gone. The
    // recorder exists only after a first press.
    cancelTimer();
    if (recorder != null) {
      recorder.stop();
    }
    permissionHelper.clearContext();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Permission results are forwarded so the helper can call the listener set up in afterViews.
    permissionHelper.handleRequestResult(requestCode, permissions, grantResults);
  }
}
