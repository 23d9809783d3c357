/*
 * Runs a password-recovery flow against the password API. The steps are: look up an account by
 * phone or nickname, request a code (which also starts a 60-second resend countdown on the send
 * button), check the code, and reset the password. Each request reports its answer to a matching
 * view callback. The presenter keeps no account state, so callers pass the phone and manager id
 * back in on each step.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.ShopManager;
import com.taltelio.legend.entity.ShopManagerVo;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.PasswordApi;
import com.taltelio.legend.util.AppUtil;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordPresenter.ForgetPasswordView> {
    public ForgetPasswordPresenter(ForgetPasswordView mView) {
        super(mView);
    }

    /**
     * Public so the owner can reach the running timer; startCountDown replaces it with a new one
     * on each run.
     */
    public CountDownTimer countDownTimer;

    /**
     * Disables the send button for 60 seconds with a tick each second, then re-enables it with
     * resend text.
     */
    private void startCountDown() {
        mView.setSendButtonEnabled(false);
        countDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down: 45200 ms remaining shows 45.
                mView.setSendButtonText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                mView.setSendButtonEnabled(true);
                mView.setSendButtonText("重新获取");
            }
        };
        countDownTimer.start();
    }

    public interface ForgetPasswordView extends BaseView {
        void afterViews();

        void setSendButtonEnabled(boolean b);

        void setSendButtonText(String text);

        void showManagerInfo(ShopManager shopManager);

        void showProgress2();

        void showQueryResult(ShopManager shopManager);

        void onVerifyCodeResult(boolean sendSuccess);

        void onResetResult(boolean b);
    }

    public void sendVerifyCode(String phone, int managerId) {
        Net.create(PasswordApi.class).validateLoginCode(phone, managerId)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<Boolean>() {
                    @Override
                    public void onResult(Result<Boolean> result) {
                        mView.onVerifyCodeResult(result.data);
                    }
                });
    }

    public void resetPassword(int managerId, String newPassword) {
        ShopManagerVo POJO = new ShopManagerVo();
        POJO.id = managerId;
        //密码加密
        String reEncryptPassword = AppUtil.encrypt(newPassword);
        // The encrypted value is upper-cased before sending; if encrypt returns null, the field is
        // sent as null.
        POJO.newPassword = reEncryptPassword != null ? reEncryptPassword.toUpperCase() : null;
        Net.create(PasswordApi.class).resetPassword(POJO)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<Boolean>() {
                    @Override
                    public void onResult(Result<Boolean> result) {
                        mView.onResetResult(result.data);
                    }
                });
    }

    /**
     * The send button is disabled and the countdown started before the request, so the countdown
     * runs even if the request fails. The returned manager goes to showManagerInfo.
     */
    public void loadShopManager(String phone) {
        mView.showProgress2();
        startCountDown();
        Net.create(PasswordApi.class).sendValidateCode(phone)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<ShopManager>() {
                    @Override
                    public void onResult(Result<ShopManager> result) {
                        mView.showManagerInfo(result.data);
                    }
                });
    }

    public void queryShopManager(String phoneOrNickName) {
        Net.create(PasswordApi.class).validateAccount(phoneOrNickName)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<ShopManager>() {
                    @Override
                    public void onResult(Result<ShopManager> result) {
                        mView.showQueryResult(result.data);
                    }
                });
    }

    /**
     * Accepts 6 to 12 letters and digits that are neither all digits nor all letters. "abc123"
     * passes, while "123456", "abcdef" and "abc_12" fail. The argument must not be null.
     */
    public boolean isValidPassword(String password) {
        return password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[a-zA-Z0-9]{6,12}$");
    }

    @Override
    public void start(Bundle bundle) {
        mView.afterViews();
    }
}
