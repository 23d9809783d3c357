/*
 * Shows the signed-in user's personal page and routes each entry on it to another screen. Layout
 * views are bound to the annotated fields, and initView styles the performance entry by the stored
 * user's role. A PersonalPresenter created with userKey and userToken calls back through the
 * PersonalView methods to show the user, the network state, prompts, progress and error screens.
 * onClick dispatches on view id, and screens started for a result come back through
 * onActivityResult, which either reloads the user or sends the app to login.
 */
package com.taltelio.legend.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.util.ActivityJumpUtil;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.components.view.CircleImageView;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.presenter.PersonalPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

public class PersonalFragment extends BaseFragment<PersonalPresenter> implements PersonalPresenter.PersonalView {
    @Bind(R.id.personal_user_information)
    TextView mUserInformation;
    @Bind(R.id.personal_technician_tag)
    TextView mTechnicianTag;
    @Bind(R.id.personal_head_circle)
    CircleImageView mHeadCircle;
    @Bind(R.id.personal_tryout_btn)
    ImageView mPersonalTryoutBtn;
    @Bind(R.id.personal_internet)
    TextView mInternet;
    @Bind(R.id.personal_internet_line)
    ImageView mInternetLine;
    @Bind(R.id.personal_performance)
    TextView mPersonalPerformance;
    @Bind(R.id.personal_video_monitor)
    TextView mPersonalVideoMonitor;

    /**
     * initView shows the video monitor entry when this is true and hides it otherwise, so it must
     * be set before initView runs; later changes go through setVideoMonitorVisible.
     */
    public boolean videoMonitorHidden;
    /**
     * userKey and userToken are read only in initPresenter, which hands over the values held at
     * that moment, so both must be assigned before the presenter is created.
     */
    public String userKey;
    public String userToken;
    @Override
    public void initView() {
        mHeadCircle.setErrorImageResId(R.drawable.ic_avatar_placeholder);
        mHeadCircle.setDefaultImageResId(R.drawable.ic_avatar_placeholder);
        // Both performance icons are loaded so the role check below can pick one. setBounds is
        // required because setCompoundDrawables draws each drawable at its own bounds, which start
        // out empty, so without it the icons would not appear.
        Drawable performanceDrawableMy = getResources().getDrawable(R.drawable.ic_my_performanc);
        Drawable performanceDrawableStaff = getResources().getDrawable(R.drawable.ic_staff_performance);
        performanceDrawableMy.setBounds(0, 0, performanceDrawableMy.getMinimumWidth(), performanceDrawableMy.getMinimumHeight());
        performanceDrawableStaff.setBounds(0, 0, performanceDrawableStaff.getMinimumWidth(), performanceDrawableStaff.getMinimumHeight());

        Drawable arrowDraw = getResources().getDrawable(R.drawable.ic_arrow_gray);
        arrowDraw.setBounds(0, 0, arrowDraw.getMinimumWidth(), arrowDraw.getMinimumHeight());
        // Role type 1 gets the staff icon and the 员工业绩 label; every other value gets the personal
        // ones. The gray arrow is always placed on the right.
        mPersonalPerformance.setCompoundDrawables(SpUtil.getUser().getRoleType() == 1 ?
                        performanceDrawableStaff : performanceDrawableMy
                , null, arrowDraw, null);
        mPersonalPerformance.setText(SpUtil.getUser().getRoleType() == 1 ? "员工业绩" : "我的业绩");
        mPersonalVideoMonitor.setVisibility(videoMonitorHidden ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes the entry after the views exist; calling it before the views are bound would hit a
     * null field.
     */
    public void setVideoMonitorVisible(boolean visible) {
        mPersonalVideoMonitor.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected PersonalPresenter initPresenter() {
        return new PersonalPresenter(this, userKey, userToken);
    }

    @Override
    public void showUserNotFound() {
        ActivityUtil.launchNoWorkTime(getActivity(), 6);
    }

    /**
     * The ids listed here match the ten wired in the binder; each click lands in the switch below,
     * and an id without a case does nothing.
     */
    @OnClick({R.id.personal_performance, R.id.personal_video_monitor, R.id.personal_grade_btn, R.id.personal_collection_btn, R.id.personal_settings, R.id.personal_about_btn, R.id.personal_tryout_btn, R.id.personal_head_circle, R.id.personal_internet, R.id.personal_technician_tag})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_head_circle:
                //个人信息
                ActivityUtil.launchPersonalInformationFromFragment(thisFragment);
                break;
            case R.id.personal_performance: // 员工业绩
                ActivityUtil.launchPerformanceFromFragment(thisFragment);
                break;
            case R.id.personal_grade_btn:   // 业绩等级
                ActivityUtil.launchGradeListFromFragment(thisFragment);
                break;
            case R.id.personal_collection_btn:  // 我的收藏
                ActivityUtil.launchMyCollectionListFromFragment(thisFragment);
                break;
            case R.id.personal_tryout_btn:      //试用系统
                AppUtil.startTryout(getActivity());
                break;
            case R.id.personal_internet:
                ActivityUtil.launchWifiListFromFragment(thisFragment);
                break;
            case R.id.personal_settings:        //设置
                // Settings is started with request code 1000 and the technician tag with 4.
                // onActivityResult does not check the request code, so results from either screen
                // are handled the same way.
                ActivityUtil.launchSettingsFromFragment(thisFragment, 1000);
                break;
            case R.id.personal_about_btn:
                // The about page address is the online config base followed by a fixed path.
                ActivityUtil.launchWebPage(getActivity(), MyApplicationLike.getOnlineConfig() + "/legend/html/app/fuchs_oil/fuchs_oil_detail.html", null);
                break;
            case R.id.personal_video_monitor:   //视频监控
                ActivityUtil.launchMonitorTabPagerFromFragment(thisFragment);
                break;
            case R.id.personal_technician_tag:
                ActivityUtil.launchTechnicianAuthenticateForResultFromFragment(thisFragment, 4);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from any screen started here reloads the user through the presenter, which
        // then calls showUser. Result code 3 instead opens login with an empty bundle and finishes
        // the host activity, so back does not return here.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.loadUserInfo();
        } else if(resultCode == 3) {
            Bundle bundle = new Bundle();
            ActivityJumpUtil.instance.jumpToLogin(thisActivity, bundle);
            thisActivity.finish();
        }
    }

    @Override
    public void showUser(User user) {
        // A null user leaves the page unchanged. Trial accounts get the tryout button. Other
        // accounts lose it, and technicians also see the tag, labelled and coloured by
        // certification status.
        if (user != null) {
            if (SpUtil.isTrialAccount()) {
                mUserInformation.setText(user.getName());
                mPersonalTryoutBtn.setVisibility(View.VISIBLE);
            } else {
                mPersonalTryoutBtn.setVisibility(View.GONE);
                if (user.isTechnicianRole()) {
                    mTechnicianTag.setVisibility(View.VISIBLE);
                    if (user.isCertificate()) {
                        mTechnicianTag.setText("已认证技师");
                        mTechnicianTag.setBackgroundResource(R.drawable.bg_tag);
                    } else {
                        mTechnicianTag.setText("未认证技师");
                        mTechnicianTag.setBackgroundResource(R.drawable.bg_tag_uncertificated);
                    }
                }
            }
            // Set for every non-null user, trial or not; for example name Li and post Manager give
            // "Li - Manager".
            mUserInformation.setText(String.format("%s - %s", user.getName(), user.getPostName()));
            // The placeholder from initView is swapped for the default avatar once a user is
            // known, and the photo URL goes through filterImagePath with ImgSize.Medium before
            // loading.
            mHeadCircle.setDefaultImageResId(R.drawable.ic_default_avatar);
            mHeadCircle.setErrorImageResId(R.drawable.ic_default_avatar);
            mHeadCircle.loadImage(BaseBean.filterImagePath(user.getUserPhotoUrl(), ImgSize.Medium), getActivity());
        }
    }

    @Override
    public void showAccountError() {
        ActivityUtil.launchNoWorkNetwork(getActivity(), 5);
    }

    @Override
    public void showCertificationPrompt() {
        AppUtil.showConfirmDialog(getActivity(), null, "认证云修技师", "立刻认证", "稍后提醒", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the same authentication screen as a tag click with request code 4, so its
                // result reaches onActivityResult in the same way.
                ActivityUtil.launchTechnicianAuthenticateForResultFromFragment(thisFragment, 4);
            }
        });
    }

    @Override
    public void showNetworkStatus(boolean connected) {
        // The entry and its divider line are always shown or hidden together.
        mInternet.setVisibility(connected ? View.VISIBLE : View.GONE);
        mInternetLine.setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(getActivity());
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(getActivity());
    }
}
