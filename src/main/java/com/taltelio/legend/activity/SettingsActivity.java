/*
 * Shows the shop user's profile, the app version and the notification status, and routes taps to
 * phone support, policy pages, permission settings, sign-out and account cancellation. initView
 * fills the labels from SpUtil.getUser, and onActivityResult refills them when a returning screen
 * reports RESULT_OK. onResume refreshes the notification label and the visibility of the
 * cancellation row. Cancellation runs through a reason dialog, then a confirm dialog, then
 * mPresenter.logout(reason). The presenter answers through onLogoutSuccess, which runs the same
 * local sign-out as the sign-out button.
 */
package com.taltelio.legend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jd.sentry.Sentry;
import com.nordarex.module.login.util.LoginHelper;
import com.weltetia.sdk.jdupgrade.JDUpgrade;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.util.ActivityJumpUtil;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.dao.AppDBService;
import com.taltelio.legend.presenter.SettingsPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.PrivacyDialogUtil;
import com.taltelio.legend.util.PushUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.view.LogoffConfirmDialog;
import com.taltelio.legend.view.LogoffReasonDialog;
import com.obnefen.privacy_dialog.BuildConfig;
import com.obnefen.privacy_dialog.activity.PrivacySettingActivity;
import com.obnefen.privacy_dialog.activity.PrivacyWebActivity;
import com.obnefen.privacy_dialog.utils.IntentUtils;

public class SettingsActivity extends BaseActivity<SettingsPresenter> implements SettingsPresenter.SettingsView {
    @Bind(R.id.tv_setting_shop)
    TextView mSettingShopTv;

    @Bind(R.id.tv_setting_job)
    TextView mSettingJobTv;

    @Bind(R.id.tv_setting_address)
    TextView mSettingAddressTv;

    @Bind(R.id.tv_setting_version)
    TextView mSettingVersionTv;

    @Bind(R.id.tv_notify_desc)
    TextView tvNotifyDesc;

    @Bind(R.id.rl_user_logout)
    RelativeLayout rl_user_logout;

    @Bind(R.id.line_user_logout)
    ImageView line_user_logout;

    /**
     * Copies shop name, post name and address from the stored user into the three labels. shopUser
     * must be non-null, because its getters are called directly.
     */
    private void fillUserInfo(User shopUser) {
        mSettingShopTv.setText(shopUser.getShopName());
        mSettingJobTv.setText(shopUser.getPostName());
        mSettingAddressTv.setText(shopUser.getShopAddress());
    }

    @Override
    public void initView() {
        initActionBar("系统设置");
        showLeftBtn();
        fillUserInfo(SpUtil.getUser());
        mSettingVersionTv.setText(String.format("V%s", "5.7.19"));
        // The version label doubles as a manual update trigger, with null passed to the check.
        mSettingVersionTv.setOnClickListener(v -> JDUpgrade.unlimitedCheckAndPop(null));
        // Registers the span listener on PrivacySettingActivity here, before that screen can be
        // opened from the ll_pms row, so its links already route to openPrivacyPolicy.
        initPrivacyLinks();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns before the labels are touched. On RESULT_OK the
        // user is read again from SpUtil, so a change stored since initView is shown.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        User shopUser = SpUtil.getUser();
        fillUserInfo(shopUser);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.txt_system_settings_logout, R.id.ll_setting_phone, R.id.ll_privacy_policy, R.id.ll_service, R.id.ll_pms, R.id.ll_notification, R.id.rl_user_logout})
    void onClick(View v) {
        // Every id in the @OnClick list has a case here, so each bound view reaches exactly one
        // action.
        switch (v.getId()) {
            case R.id.txt_system_settings_logout:
                logout();
                break;
            case R.id.ll_setting_phone:
                AppUtil.callPhone(this, "4000000000");
                break;
            // This row starts account cancellation, not sign-out; sign-out is the
            // txt_system_settings_logout case.
            case R.id.rl_user_logout:
                showLogoffReasonDialog();
                break;
            case R.id.ll_privacy_policy:
                ActivityUtil.launchWebPage(this, PrivacyDialogUtil.getPrivacyUrl(), "示例汽修隐私政策");
                break;
            case R.id.ll_service:
                ActivityUtil.launchWebPage(this, PrivacyDialogUtil.getRegisterUrl(), "示例汽修用户注册协议");
                break;
            case R.id.ll_pms:
                startActivity(new Intent(this, PrivacySettingActivity.class));
                break;
            case R.id.ll_notification:
                IntentUtils.openNotificationSettings();
                break;
        }
    }

    /**
     * Clears local state in order: the push binding first, then the stored login, cache,
     * preferences and session, then the business-layer user data and the database. After that it
     * sets the Sentry account id to "0". LoginHelper's logout and
     * MyApplicationLike.finishAllActivities run before the jump to the login screen, and finish()
     * closes this screen last.
     */
    private void logout() {
        PushUtil.unbindAccount();
        SpUtil.clearLoginState();
        SpUtil.clearCache();
        SpUtil.clearPreferences();
        SpUtil.clearSession();
        com.taltelio.legend.business.util.SpUtil.INSTANCE.clearUserData();
        AppDBService.clearAll();
        Sentry.updateAccountId("0");
        setResult(3);
        LoginHelper.INSTANCE.logout();
        MyApplicationLike.finishAllActivities();
        ActivityJumpUtil.INSTANCE.jumpToLogin(thisActivity, new Bundle());
        finish();
    }

    // 权限说明里的链接都打开隐私政策网页
    private void initPrivacyLinks() {
        PrivacySettingActivity.setSpanClickListener(new PrivacySettingActivity.OnSpanClickListener() {
            @Override
            public void onCameraClick() {
                openPrivacyPolicy();
            }

            @Override
            public void onAlbumClick() {
                openPrivacyPolicy();
            }

            @Override
            public void onLocationClick() {
                openPrivacyPolicy();
            }

            @Override
            public void onAudioClick() {
                openPrivacyPolicy();
            }

            @Override
            public void onContactClick() {
                openPrivacyPolicy();
            }
        });
    }


    /**
     * The confirm dialog appears only once a reason is chosen. The reason is carried through the
     * lambda into showLogoffConfirmDialog.
     */
    private void showLogoffReasonDialog() {
        LogoffReasonDialog logoffReasonDialog = new LogoffReasonDialog(this);
        logoffReasonDialog.setOnReasonSelectedListener(reason -> showLogoffConfirmDialog(reason));
        logoffReasonDialog.show();
    }

    private void showLogoffConfirmDialog(String reason) {
        LogoffConfirmDialog logoffConfirmDialog = new LogoffConfirmDialog(this);
        // Only confirmation reaches the presenter. On success, onLogoutSuccess clears local state
        // the same way the sign-out button does.
        logoffConfirmDialog.setOnConfirmListener(() -> mPresenter.logout(reason));
        logoffConfirmDialog.show();
    }

    private void openPrivacyPolicy() {
        // BuildConfig here is the privacy-dialog module's, so its DEBUG flag chooses between the
        // test and production policy URLs.
        String privacyPolicyUrl = BuildConfig.DEBUG ? "https://static.vendor.example/public-resource/app/test/agreement/privacy.html" : "https://static.vendor.example/public-resource/app/prod/agreement/privacy.html";
        Intent intent = new Intent(this, PrivacyWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "示例汽修隐私政策");
        bundle.putString("url", privacyPolicyUrl);
        // These four keys go to PrivacyWebActivity as extras, with sharing and the extra menu
        // button turned off.
        bundle.putBoolean("isIgnoreShare", true);
        bundle.putBoolean("isShowMoreBtn", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onLogoutSuccess() {
        // Reuses the local sign-out path, so a cancelled account leaves the same cleared state as
        // a normal sign-out.
        logout();
    }

    @Override
    public void dismiss() {
        // dismiss and showProgress are this view's hooks for hiding and showing the progress
        // overlay on thisActivity.
        JDProgress.Companion.hide(thisActivity);
    }

    @Override
    protected int getLayoutId() {
        return 2131493331;
    }

    @Override
    protected SettingsPresenter initPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Evaluated on every resume, so the label reflects changes made in the system notification
        // settings opened from ll_notification.
        tvNotifyDesc.setText(IntentUtils.isNotificationEnabled() ? "已开启" : "去设置");
        // The cancellation row and its divider appear only when SpUtil reports a push token, and
        // are hidden otherwise.
        if (!SpUtil.hasPushToken()) {
            rl_user_logout.setVisibility(View.GONE);
            line_user_logout.setVisibility(View.GONE);
        } else {
            rl_user_logout.setVisibility(View.VISIBLE);
            line_user_logout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }
}
