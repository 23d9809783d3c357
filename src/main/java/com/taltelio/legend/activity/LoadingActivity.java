/*
 * Splash screen that routes to the main screen. afterViews calls checkPrivacy, which either
 * continues at once or shows the privacy dialog; declining finishes the screen, while agreeing
 * runs checkPermissions. checkPermissions goes straight to goNext when the phone-state permission
 * is held. Otherwise it shows an explanatory dialog, and refusing, granting or denying all lead to
 * goNext. goNext shows a stored splash image with a countdown that opens main when it ends, or
 * waits one second when no image is stored. Either the skip control or a tap on the image to open
 * its detail page cuts the countdown short.
 */
package com.taltelio.legend.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.common.interfaces.PermissionListener;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.PrivacyDialogUtil;
import com.taltelio.legend.util.SpUtil;
import com.obnefen.privacy_dialog.dialog.TextTip2Dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class LoadingActivity extends BaseActivity {
    @Bind(R.id.loading_img)
    ImageView mNetworkImg;

    @Bind(R.id.loading_time)
    TextView mLoadingTimeTextView;

    private CountDownTimer mCountDownTimer;

    /**
     * The double-brace initializer builds an anonymous ArrayList subclass holding the single
     * phone-state permission.
     */
    private ArrayList<String> mPermissions = new ArrayList<String>() {{
        add(Manifest.permission.READ_PHONE_STATE);
    }};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        checkPrivacy();
    }

    final void goNext() {
        // A non-empty stored image url selects the countdown path; an empty one selects the
        // one-second wait.
        String url = SpUtil.getLoadingImage();
        if(!TextUtils.isEmpty(url)) {
            DrawableRequestBuilder builder = Glide.with(thisActivity).load(url);
            builder.centerCrop();
            builder.into(mNetworkImg);
            startCountDown();
        }else {
            // The wait has no image to show, so it only delays for one second before leaving.
            Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(
                    aLong -> {
                        // With the "permissions" extra true the screen finishes without launching
                        // main.
                        if(!getIntent().getBooleanExtra("permissions", false))
                            ActivityUtil.launchMain(thisActivity);
                        finish();
                    });
        }
    }

    private void checkPermissions() {
        SpUtil.setPrivacyStatementShown(false);
        Context context = MyApplicationLike.appContext;
        // onPrivacyAgreed is called only when appContext is a MyApplicationLike instance.
        if (context instanceof MyApplicationLike) {
            ((MyApplicationLike) context).onPrivacyAgreed();
        }
        boolean hasPhonePermission = ContextCompat.checkSelfPermission(thisActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        if (hasPhonePermission) {
            goNext();
        } else {
            requestPhonePermission();
        }
    }

    private void startCountDown() {

        // isIgnoreStart only decides whether the skip label shows; the countdown runs either way.
        boolean visible = SpUtil.isIgnoreStart();
        mLoadingTimeTextView.setVisibility(visible ? View.VISIBLE : View.GONE);

        initCountTime();
    }
    private void initCountTime(){
        // The stored time is in seconds and is turned into milliseconds, with a tick every 200 ms.
        // For a stored 3 the timer runs 3000 ms, and with 2800 ms left the label shows 2800 / 1000
        // = 2.
        mCountDownTimer = new CountDownTimer(SpUtil.getLastTime()*1000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                mLoadingTimeTextView.setText(String.format(Locale.CHINA, "跳过(%s)", String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                ActivityUtil.launchMain(thisActivity);
                finish();
            }
        };
        mCountDownTimer.start();
    }

    private void requestPhonePermission(){
        TextTip2Dialog.Builder builder = new TextTip2Dialog.Builder(this);
        builder.setMessage("示例应用需要获取您的设备信息，以为您提供更好的服务");
        // Refusing the explanation still continues to goNext without asking for the permission.
        builder.setNegativeButton("拒绝", (dialog, which) -> {
            dialog.dismiss();
            goNext();
        });
        builder.setPositiveButton("同意", (dialog, which) -> {
            dialog.dismiss();
            // The base class's requestPermission reports the result here, and both outcomes
            // continue the same way.
            LoadingActivity.this.requestPermission(mPermissions, new PermissionListener() {
                @Override
                public void onDenied(List<String> deniedPermissions) {
                    goNext();
                }

                @Override
                public void onSuccess() {
                    goNext();
                }
            });
        });
        TextTip2Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The numeric id is the skip control the binder wires; the image id is the splash image.
     */
    @OnClick({2131297459, R.id.loading_img})
    void OnClick(View view) {
        switch (view.getId()) {
            // The skip control cancels the timer so onFinish cannot launch main a second time,
            // then opens main at once.
            case 2131297459:
                if(mCountDownTimer!=null){
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                ActivityUtil.launchMain(thisActivity);
                finish();
                break;
            case R.id.loading_img:
                String url = SpUtil.getDetailUrl();
                String imageUrl = SpUtil.getLoadingImage();
                // Taps are ignored unless both a detail url and a splash image are stored.
                if(TextUtils.isEmpty(url) || TextUtils.isEmpty(imageUrl)){
                    return;
                }
                // Stopping the timer keeps onFinish from opening main while the detail page is
                // open.
                if(mCountDownTimer!=null){
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                // Request code 0 is what onActivityResult checks to go on to main after the detail
                // page.
                ActivityUtil.launchWebPageForResult(this, url,"示例应用",0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail page uses request code 0; returning from it goes on to main.
        if(requestCode == 0){
            ActivityUtil.launchMain(thisActivity);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed with no action; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a running countdown from opening main after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    private void checkPrivacy() {
        // mNotAgreePrivacy comes from the base class; when it is false the dialog is skipped.
        if (!mNotAgreePrivacy) {
            goNext();
            return;
        }

        // The first callback handles declining and the second handles agreeing. Each returns null
        // to satisfy the callback's return type.
        PrivacyDialogUtil.showPrivacyDialog(this,
                () -> {
                    finish();
                    return null;
                },
                () -> {
                    checkPermissions();
                    return null;
                });
    }

}
