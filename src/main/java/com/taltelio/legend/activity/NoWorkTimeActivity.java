/*
 * Shows a countdown of hours, minutes and seconds that the presenter drives through showHours,
 * showMinutes and showSeconds. initView starts the countdown, and onCountdownFinished closes the
 * screen when it ends. The presenter owns the timer, and onDestroy cancels it. The buttons open
 * network settings or close the screen.
 */
package com.taltelio.legend.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.presenter.NoWorkTimePresenter;
import com.taltelio.legend.util.ActivityUtil;

public class NoWorkTimeActivity extends BaseActivity<NoWorkTimePresenter> implements NoWorkTimePresenter.NoWorkTimeView {
    @Bind(R.id.hour)
    TextView mHourTextView;
    @Bind(R.id.minute)
    TextView mMinuteTextView;
    @Bind(R.id.second)
    TextView mSecondTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_work_time;
    }

    @Override
    protected NoWorkTimePresenter initPresenter() {
        return new NoWorkTimePresenter(this);
    }

    @Override
    public void initView() {
        // The countdown begins here and updates the three text views through the show callbacks
        // below.
        mPresenter.loadRemainingTime();
    }

    @Override
    public void showHours(String hours) {
        mHourTextView.setText(hours);
    }

    @Override
    public void showMinutes(String minutes) {
        mMinuteTextView.setText(minutes);
    }

    @Override
    public void showSeconds(String seconds) {
        mSecondTextView.setText(seconds);
    }

    @Override
    public void showProgress() {
        //do nothing
    }

    @Override
    public void dismiss() {
        //do nothing
    }

    @OnClick({R.id.btn_set, R.id.btn_refresh})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set:
                ActivityUtil.openNetworkSettings(this);
                break;
            case R.id.btn_refresh:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer belongs to the presenter, so it is cancelled here to stop ticks and the finish
        // callback after the screen is gone. The null check covers the case where no countdown was
        // started.
        if (mPresenter.countDownTimer != null) {
            mPresenter.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // -1 is the platform value of RESULT_OK, so leaving with back reports success.
            setResult(-1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCountdownFinished() {
        finish();
    }
}
