/*
 * Shows the currently connected network and lets the user save it through WifiSettingPresenter.
 * initView asks the presenter for the current network, and the presenter answers with showWifiInfo
 * or showNoWifi, while showConnectedWarning locks the add button. Tapping add opens a popup whose
 * save button calls saveWifi, and onWifiSaved returns RESULT_OK and closes the screen. The other
 * click id asks for the current network again.
 */
package com.taltelio.legend.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.presenter.WifiSettingPresenter;
import com.taltelio.legend.util.AppUtil;

public class WifiSettingActivity extends BaseActivity<WifiSettingPresenter> implements WifiSettingPresenter.WifiSettingView {

    @Bind(2131298393)
    TextView mTopText;
    @Bind(2131298775)
    LinearLayout mWifiLayout;
    @Bind(2131297454)
    LinearLayout mLoadingFailLayout;
    @Bind(2131297453)
    ImageView mLoadingFailImage;
    @Bind(2131298211)
    TextView mSSIDTextView;
    @Bind(2131296363)
    TextView mAddWifiBtn;

    /**
     * Created on first use and then kept, so its listeners are wired once and each later tap only
     * shows it again.
     */
    private PopupWindow popupWindow;


    private void showAddWifiPopup() {
        if (popupWindow == null) {
            View view = View.inflate(WifiSettingActivity.this, 2131493422, null);
            // The height is the screen minus the status bar and the action bar. For example, a
            // 1920 px screen with a 60 px status bar and a 144 px action bar gives a popup 1716 px
            // tall.
            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.getScreenHeight() - AppUtil.getStatusBarHeight(this) - AppUtil.getActionBarHeight(this));
            // A tap anywhere on the popup's root view dismisses it, and so does cancleBtn below.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            View cancleBtn = view.findViewById(2131296591);
            cancleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            View saveBtn = view.findViewById(2131298262);
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before saveWifi, so the popup is gone whatever the presenter
                    // reports.
                    popupWindow.dismiss();
                    mPresenter.saveWifi();
                }
            });
        }
        popupWindow.showAtLocation(mTopText, Gravity.NO_GRAVITY, 0, Gravity.TOP);
    }

    @Override
    public void onWifiSaved() {
        AppUtil.showToast(this, "添加网络成功!");
        // RESULT_OK tells the launching screen that a network was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showNoWifi() {
        // showNoWifi and showWifiInfo set these two views as a pair, so only one of them is
        // visible.
        mWifiLayout.setVisibility(View.GONE);
        mLoadingFailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWifiInfo(String macAddress, String ssid) {
        mWifiLayout.setVisibility(View.VISIBLE);
        mLoadingFailLayout.setVisibility(View.GONE);
        mSSIDTextView.setText(ssid);
    }

    @Override
    protected WifiSettingPresenter initPresenter() {
        return new WifiSettingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131492954;
    }

    @Override
    public void initView() {
        initActionBar("网络设置");
        showLeftBtn();
        mPresenter.loadCurrentWifi();
        Animation loadAnim = AnimationUtils.loadAnimation(this, R.anim.tz_loading_rotate);
        // The rotate animation starts on the fail image here, before any result is known.
        mLoadingFailImage.startAnimation(loadAnim);
    }

    @Override
    public void showProgress() {}
    @Override
    public void dismiss() {}

    @Override
    public void showConnectedWarning() {
        // The button is disabled and shown with a white background and black text, so it no longer
        // opens the popup.
        mAddWifiBtn.setText("已添加");
        mAddWifiBtn.setEnabled(false);
        mAddWifiBtn.setBackgroundColor(Color.WHITE);
        mAddWifiBtn.setTextColor(Color.BLACK);
    }

    @OnClick({2131296363, 2131297455})
    void onClick(View view) {
        switch (view.getId()) {
            case 2131296363:
                showAddWifiPopup();
                break;
            case 2131297455:
                mPresenter.loadCurrentWifi();
                break;
        }
    }
}
