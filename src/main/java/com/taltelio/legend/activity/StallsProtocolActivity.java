/*
 * Shows an agreement page for a given account and logs in once the user accepts it. The presenter
 * calls showAccountInfo, which loads the page into a web fragment. When loading reaches 100, a
 * six-second countdown relabels the confirm button and then enables it. Tapping the button asks
 * the presenter to log in, and onLoginSuccess closes the screen with RESULT_OK.
 */
package com.taltelio.legend.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.fragment.ActiveDetailFragment;
import com.taltelio.legend.presenter.StallsProtocolPresenter;
import com.taltelio.legend.util.ActivityUtil;

import java.util.Locale;

public class StallsProtocolActivity extends BaseActivity<StallsProtocolPresenter> implements
        StallsProtocolPresenter.StallsProtocolView {
    @Bind(R.id.btn_sure)
    TextView mSureButton;

    @Override
    public void showAccountInfo(String userName, int shopId, String password) {
        Bundle bundle = new Bundle();
        // userName and password pass through Uri.encode so characters such as & or = cannot split
        // the query string; shopId is an int and is appended as plain text.
        bundle.putString("url", String.format("%s/legend/html/app/protocol.html?account=%s&shopId=" +
                "%s&pwd=%s", MyApplicationLike.getH5Url(), Uri.encode(userName), shopId + "", Uri.encode(password)));
        ActiveDetailFragment fragment = new ActiveDetailFragment();
        fragment.setWebPageLoadListener(new ActiveDetailFragment.WebPageLoadListener() {
            @Override
            public void onProgressChanged(int newProgress) {
                // Progress below 100 is ignored; the timer starts only once the page reports a
                // full load.
                if(newProgress == 100) {
                    // The timer runs 6000 ms with a tick every 200 ms, and the label shows whole
                    // seconds, e.g. 4800 ms left gives 4800 / 1000 = 4.
                    CountDownTimer timer = new CountDownTimer(6000, 200) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mSureButton.setText(String.format(Locale.CHINA, "同意协议进入系统(%ds)",
                                    (millisUntilFinished / 1000)));
                        }

                        @Override
                        public void onFinish() {
                            // onFinish is the only place in this class that enables the button.
                            mSureButton.setEnabled(true);
                            mSureButton.setText("同意协议进入系统");
                        }
                    };
                    timer.start();
                }
            }
        });
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the fragment swap go through even if the activity state was
        // already saved, instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stalls_protocol;
    }

    @Override
    public void initView() {
        initActionBar("协议内容");
        actionBarRightBtn.setText("取消");
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popLastActivity();
            }
        });
    }

    @Override
    protected StallsProtocolPresenter initPresenter() {
        return new StallsProtocolPresenter(this);
    }

    @Override
    public void onLoginSuccess(String userName, boolean hasProvider) {
        // The main screen opens only when hasProvider is true; in both cases the result is
        // RESULT_OK and this screen closes.
        if (hasProvider) {
            ActivityUtil.launchMain(thisActivity);
        }
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_sure)
    void onClick() {
        mPresenter.login();
    }
}
