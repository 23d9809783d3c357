/*
 * Shows a privacy-settings screen with one row for each of five permissions: location, camera,
 * audio, contacts and album. Each row has a status label, and most rows also have a label naming
 * the app. Each row has a description whose trailing 《…》 part is a blue, clickable link that
 * forwards to a static OnSpanClickListener set from outside. initView fills the fields and builds
 * the spans, and initListener routes the back button and the five rows. onResume re-checks each
 * permission, so the labels refresh after the user comes back from the system app settings that a
 * row tap opens.
 */
package com.obnefen.privacy_dialog.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obnefen.privacy_dialog.R;
import com.obnefen.privacy_dialog.utils.AppUtil;
import com.obnefen.privacy_dialog.utils.IntentUtils;
import com.obnefen.privacy_dialog.utils.PermissionCheckUtils;
import com.obnefen.privacy_dialog.utils.StatusBarUtil;

public class PrivacySettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so one listener is shared by every instance of this screen and stays set across
     * instances until replaced; while it is null, tapping a link does nothing.
     */
    private static OnSpanClickListener spanClickListener; // 点击监听接口

    private TextView locationStatus,
            cameraStatus,
            audioStatus,
            contactStatus,
            albumStatus,
            locationDesc,
            cameraLabel,
            audioLabel,
            contactLabel,
            albumLabel,
            cameraDesc,
            audioDesc,
            contactDesc,
            albumDesc;

    // 相册
    private void setupAlbumSpan() {
        // 创建可点击的部分
        SpannableString span = new SpannableString("实现您图片或视频的取用与上传。关于《图片与视频》");
        // The span starts at index 17, the position of 《 in this text, and runs to the end, so
        // only 《图片与视频》 is clickable; editing the text means recounting this offset.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != spanClickListener) {
                    spanClickListener.onAlbumClick();
                }
            }

            // Draws the clickable part blue without the underline a ClickableSpan gets by default.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#007AFF")); // 设置字体颜色
                ds.setUnderlineText(false);
            }
        }, 17, span.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        albumDesc.setText(span);
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan; the
        // transparent highlight hides the background flash shown on press.
        albumDesc.setMovementMethod(LinkMovementMethod.getInstance());
        albumDesc.setHighlightColor(Color.TRANSPARENT);
    }

    // 配置麦克风（音频）描述
    private void setupAudioSpan() {
        // 创建可点击的部分
        SpannableString span = new SpannableString("为您提供语音功能，关于《语音信息》");
        // Index 11 is 《 in this string, so the link covers 《语音信息》.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != spanClickListener) {
                    spanClickListener.onAudioClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#007AFF")); // 设置字体颜色
                ds.setUnderlineText(false);
            }
        }, 11, span.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        audioDesc.setText(span);
        audioDesc.setMovementMethod(LinkMovementMethod.getInstance());
        audioDesc.setHighlightColor(Color.TRANSPARENT);
    }

    // 配置相机描述
    private void setupCameraSpan() {
        // 创建可点击的部分
        SpannableString span = new SpannableString("实现您扫码、拍摄、实景购物。关于《访问相机》");
        // Index 16 is 《 here (13 characters and 。, then 关于), so the link covers 《访问相机》.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != spanClickListener) {
                    spanClickListener.onCameraClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#007AFF")); // 设置字体颜色
                ds.setUnderlineText(false);
            }
        }, 16, span.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        cameraDesc.setText(span);
        cameraDesc.setMovementMethod(LinkMovementMethod.getInstance());
        cameraDesc.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The back button just finishes the screen; all five rows share this activity's onClick.
     */
    private void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.fl_location).setOnClickListener(this);
        findViewById(R.id.fl_camera).setOnClickListener(this);
        findViewById(R.id.fl_audio).setOnClickListener(this);
        findViewById(R.id.fl_contact).setOnClickListener(this);
        findViewById(R.id.fl_album).setOnClickListener(this);
    }

    // 配置描述文本
    private void initView() {
        // These lookups must come before the setup*Span calls and before onResume, both of which
        // dereference the fields.
        locationStatus = findViewById(R.id.tv_hasLocation);
        cameraStatus = findViewById(R.id.tv_hasCamera);
        audioStatus = findViewById(R.id.tv_hasAudio);
        contactStatus = findViewById(R.id.tv_hasContact);
        albumStatus = findViewById(R.id.tv_hasAlbum);

        cameraLabel = findViewById(R.id.tv_cameraLabel);
        audioLabel = findViewById(R.id.tv_audioLabel);
        contactLabel = findViewById(R.id.tv_contactLabel);
        albumLabel = findViewById(R.id.tv_albumLabel);

        locationDesc = findViewById(R.id.tv_locationDesc);
        cameraDesc = findViewById(R.id.tv_cameraDesc);
        audioDesc = findViewById(R.id.tv_audioDesc);
        contactDesc = findViewById(R.id.tv_contactDesc);
        albumDesc = findViewById(R.id.tv_albumDesc);


        // The app name is read again for each label; the location row has no such label here.
        cameraLabel.setText("允许" + AppUtil.getAppName() + "访问相机");
        audioLabel.setText("允许" + AppUtil.getAppName() + "访问音频");
        contactLabel.setText("允许" + AppUtil.getAppName() + "访问通讯录");
        albumLabel.setText("允许" + AppUtil.getAppName() + "访问相册");

        // Each call needs its description TextView already found above, or it fails with a
        // NullPointerException.
        setupLocationSpan();
        setupCameraSpan();
        setupAudioSpan();
        setupContactSpan();
        setupAlbumSpan();
    }

    // 配置联系人描述
    private void setupContactSpan() {
        SpannableString span = new SpannableString(
                "方便您购物时取用您的联系人信息。关于《通讯录信息》");
        // Index 18 is 《 here, so the link covers 《通讯录信息》.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != spanClickListener) {
                    spanClickListener.onContactClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#007AFF")); // 设置字体颜色
                ds.setUnderlineText(false);
            }
        }, 18, span.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        contactDesc.setText(span);
        contactDesc.setMovementMethod(LinkMovementMethod.getInstance());
        contactDesc.setHighlightColor(Color.TRANSPARENT);
    }

    // 配置位置描述
    private void setupLocationSpan() {
        SpannableString span = new SpannableString(
                "根据您位置更新库存、配送追踪、精准推荐。关于《位置信息》");
        // Index 22 is 《 here, so the link covers 《位置信息》.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != spanClickListener) {
                    spanClickListener.onLocationClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#007AFF")); // 设置字体颜色
                ds.setUnderlineText(false);
            }
        }, 22, span.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        locationDesc.setText(span);
        locationDesc.setMovementMethod(LinkMovementMethod.getInstance());
        locationDesc.setHighlightColor(Color.TRANSPARENT);
    }

    // 设置点击部分回调接口（对外）
    public static void setSpanClickListener(OnSpanClickListener listener) {
        // Replaces any earlier listener; passing null turns off every link callback.
        spanClickListener = listener;
    }

    // 回调接口定义
    public interface OnSpanClickListener {
        void onLocationClick(); // 位置信息被点击

        void onCameraClick(); // 相机信息点击

        void onAudioClick(); // 音频信息点击

        void onContactClick(); // 通讯录信息点击

        void onAlbumClick(); // 相册信息点击
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every row leads to the same app settings page; any other view id is ignored.
        if (id == R.id.fl_location || id == R.id.fl_camera || id == R.id.fl_audio || id == R.id.fl_contact
                || id == R.id.fl_album) {
            IntentUtils.openAppSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, whose findViewById calls would otherwise
        // return null.
        setContentView(R.layout.activity_privacy_setting);

        // 设置状态栏为白色
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        StatusBarUtil.setLightMode(this);

        // initView runs before initListener and before onResume, so the status fields exist by the
        // time onResume writes to them.
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not just on create, so a permission granted in settings shows as
        // 已开启 (enabled) on return, and a missing one shows 去设置 (go to settings).
        locationStatus.setText(PermissionCheckUtils.isGranted(PermissionCheckUtils.LOCATION) ? "已开启" : "去设置");
        cameraStatus.setText(PermissionCheckUtils.isGranted(PermissionCheckUtils.CAMERA) ? "已开启" : "去设置");
        audioStatus.setText(PermissionCheckUtils.isGranted(PermissionCheckUtils.AUDIO) ? "已开启" : "去设置");
        contactStatus.setText(PermissionCheckUtils.isGranted(PermissionCheckUtils.CONTACTS) ? "已开启" : "去设置");
        albumStatus.setText(PermissionCheckUtils.isGranted(PermissionCheckUtils.ALBUM) ? "已开启" : "去设置");
    }

}
