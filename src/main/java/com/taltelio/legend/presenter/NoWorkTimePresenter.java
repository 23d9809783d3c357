/*
 * Fetches a remaining time in milliseconds from the server and counts it down on screen.
 * loadRemainingTime passes the value to startCountdown. That method's timer ticks once a second
 * and has updateCountdownText split the remaining time into zero-padded hours, minutes and
 * seconds. When the timer ends, the view is notified.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.UserApi;

public class NoWorkTimePresenter extends BasePresenter<NoWorkTimePresenter.NoWorkTimeView> {

    public interface NoWorkTimeView extends BaseView {
        void initView();

        void showHours(String hours);

        void showMinutes(String minutes);

        void showSeconds(String seconds);

        void onCountdownFinished();
    }

    /**
     * Holds the most recently started timer; each startCountdown call replaces it.
     */
    public CountDownTimer countDownTimer;

    public NoWorkTimePresenter(NoWorkTimeView view) {
        super(view);
    }

    private void startCountdown(long countDown) {
        // Uses a 1000 ms interval, so the display changes about once per second.
        countDownTimer = new CountDownTimer(countDown, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mView.onCountdownFinished();
            }
        }.start();
    }

    private void updateCountdownText(long countDownMs) {
        //时间转换
        Integer secondMs = 1000;
        // The Integer constants are unboxed into long arithmetic with countDownMs, so the products
        // are computed as long values.
        Integer minuteMs = secondMs * 60;
        Integer hourMs = minuteMs * 60;
        Integer dayMs = hourMs * 24;
        // Example: 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds, shown as "01", "02"
        // and "05". Days are computed but not displayed, so 25 hours shows as "01".
        Long day = countDownMs / dayMs;
        Long hour = (countDownMs - day * dayMs) / hourMs;
        Long minute = (countDownMs - day * dayMs - hour * hourMs) / minuteMs;
        Long second = (countDownMs - day * dayMs - hour * hourMs - minute * minuteMs) / secondMs;

        //将剩余时间的小时、分钟、秒显示至界面上，小于10的时间数自动补0。
        if (hour < 10) {
            mView.showHours("0" + hour);
        } else {
            mView.showHours(String.valueOf(hour));
        }
        if (minute < 10) {
            mView.showMinutes("0" + minute);
        } else {
            mView.showMinutes(String.valueOf(minute));
        }
        if (second < 10) {
            mView.showSeconds("0" + second);
        } else {
            mView.showSeconds(String.valueOf(second));
        }
    }

    public void loadRemainingTime() {
        Net.createService(UserApi.class)
                .getRemainingTime()
                .compose(this.<Result<Long>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<Long>() {
                    @Override
                    public void onResult(Result<Long> result) {
                        startCountdown(result.data);
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        mView.initView();
    }
}
