/*
 * Shows a message, a password grid for a verification code and a resend button with a cooldown.
 * onCreate binds the views, applies the stored content, forwards every change in the grid to the
 * callback, and starts a 60-second countdown with the send button disabled. Pressing send asks the
 * callback to send a new code and starts the countdown again. The callback is called directly in
 * both places, so setCallback has to come before the dialog is shown.
 */
package com.taltelio.legend.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selroza.acr.R;

public class VerificationCodeDialog extends Dialog {
    private String content;
    private CountDownTimer countDownTimer;
    private VerificationCodeCallback callback;

    public VerificationCodeDialog(Context context) {
        super(context, com.kernal.smartvision.R.style.dialog);
    }

    private void startCountDown() {
        // Ticks every 200ms over 60 seconds, and the label shows whole seconds left, so 59800ms
        // remaining reads as 59s.
        countDownTimer = new CountDownTimer(60000, 200) {
            public void onTick(long millisUntilFinished) {
                mSendBtn.setText("重新发送\n" + (millisUntilFinished / 1000) + "s");
            }

            // The button is re-enabled only here, so it stays disabled for the full countdown.
            public void onFinish() {
                mSendBtn.setEnabled(true);
                mSendBtn.setText("重新发送");
                countDownTimer.cancel();
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    @OnClick(R.id.send_btn)
    void OnClick() {
        callback.onSendCode();
        mSendBtn.setEnabled(false);
        mSendBtn.setText("重新发送\n120s");
        startCountDown();
    }

    /**
     * Before onCreate the text view is not bound, so the content is stored and then applied in
     * onCreate.
     */
    public void setContent(String content) {
        this.content = content;
        if (mContentTextView != null) {
            mContentTextView.setText(content);
        }
    }

    public void setCallback(VerificationCodeCallback callback) {
        this.callback = callback;
    }

    @Bind(R.id.content)
    TextView mContentTextView;
    @Bind(R.id.send_btn)
    TextView mSendBtn;
    @Bind(R.id.password_view)
    GridPasswordView mPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verification_code);
        ButterKnife.bind(this);
        setContent(content);
        mPasswordView.setPasswordChangedListener(new GridPasswordView.PasswordChangedListener() {
            @Override
            public void onPasswordChanged(String s) {
                callback.onCodeInput(s);
            }
        });
        mSendBtn.setEnabled(false);
        startCountDown();
    }

    public interface VerificationCodeCallback {
        public void onCodeInput(String code);

        public void onSendCode();
    }
}
