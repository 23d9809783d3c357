/*
 * Shows an issue the user has just pushed while a ring fills over ten seconds to a random share,
 * then tells the user the push is done and closes with RESULT_OK. IssueLayoutHelper lays out the
 * issue from the intent, and the progress timer starts 500 ms after setup. Audio playback events
 * from RxBus switch the layout's play state. Leaving through the home controls also finishes with
 * RESULT_OK.
 */
package com.taltelio.legend.knowledge.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.common.util.ModelUtil;
import com.taltelio.legend.event.Mp3PlayerEvent;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.knowledge.view.DonutProgress;
import com.taltelio.legend.knowledge.view.IssueLayoutHelper;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.util.AppUtil;

import java.util.Random;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 知识问答，推送问题页面
 */
public class PushIssueActivity extends BaseActivity {

  private IssueLayoutHelper layoutHelper;

  @Bind(R.id.mIssueLayout) View mIssueLayout;
  @Bind(R.id.bg_quan) ImageView bgQuan;
  @Bind(R.id.mDonutProgress) DonutProgress mDonutProgress;

  private CountDownTimer countDownTimer;
  private int targetProgress;

  private Subscription busSubscription;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_push_issue;
  }

  @Override
  public void afterViews(Bundle savedInstanceState) {
    initActionBar("我的问题");
    // The serialized "issue" extra is converted into an Issue before it is bound into
    // mIssueLayout.
    Issue issue = ModelUtil.Companion.convertModel(mIntent.getSerializableExtra("issue"), Issue.class);
    layoutHelper = new IssueLayoutHelper();
    layoutHelper.bindIssue(mIssueLayout, issue, this);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        startProgressTimer();
      }
    }, 500);
    subscribeToPlayerEvents();
  }

  private void finishWithResult() {
    setResult(RESULT_OK);
    finish();
  }

  private void subscribeToPlayerEvents() {
    // Listens to the shared bus until onDestroy releases the subscription, and acts only on
    // Mp3PlayerEvent.
    busSubscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
      @Override
      public void call(Object o) {
        if (o instanceof Mp3PlayerEvent) {
          if (((Mp3PlayerEvent) o).isPlaying) {
            layoutHelper.onPlayStarted();
          } else {
            layoutHelper.onPlayStopped();
          }
        }
      }
    });
  }

  private void startProgressTimer() {
    // nextInt(50) gives 0 to 49, so the target is 50 to 99. The target also serves as the ring's
    // max, so the ring ends full.
    targetProgress = new Random().nextInt(50) + 50;
    mDonutProgress.setMax(targetProgress);
    countDownTimer = new CountDownTimer(10 * 1000, 100) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Multiplies the fraction of time elapsed by the target. With a target of 80 and 2500 ms
        // left, (1 - 0.25) * 80 = 60.
        mDonutProgress.setProgress( (int) ( ( 1 - ( millisUntilFinished / (double)( 10 * 1000) ) ) * targetProgress));
      }

      @Override
      public void onFinish() {
        mDonutProgress.setProgress(targetProgress);
        bgQuan.clearAnimation();
        // Skips the dialog if the screen is already closing, so none is shown on a finishing
        // activity.
        if (!isFinishing()) {
          AppUtil.showAlertDialog(thisActivity, "提示", "推送已完成哦，马上会有专家回复您哦~ ", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              finishWithResult();
            }
          });
        }
      }
    }.start();
    Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
    LinearInterpolator lin = new LinearInterpolator();
    rotateAnimation.setInterpolator(lin);
    bgQuan.startAnimation(rotateAnimation);
  }

  @OnClick({R.id.iv_home, R.id.bt_home})
  void onClick() {
    finishWithResult();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }

    if (busSubscription != null && !busSubscription.isUnsubscribed()) {
      busSubscription.unsubscribe();
    }
  }
}
