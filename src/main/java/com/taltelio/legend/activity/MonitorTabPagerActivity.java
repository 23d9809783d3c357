package com.taltelio.legend.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.JDTab;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.CameraUser;
import com.taltelio.legend.fragment.MonitorListFragment;
import com.taltelio.legend.presenter.MonitorTabPagerPresenter;

import java.util.List;

/**
 * 视频监控 (from the personal page): one tab of cameras per group the server lists, each a
 * MonitorListFragment given the group's "id".
 */
public class MonitorTabPagerActivity extends BaseActivity<MonitorTabPagerPresenter> implements MonitorTabPagerPresenter.MonitorTabPagerView {

    private TextView mState;
    /** The camera cloud's user for this account, as the server last gave it. */
    CameraUser cameraUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_tab_pager;
    }

    @Override
    protected MonitorTabPagerPresenter initPresenter() {
        return new MonitorTabPagerPresenter(this);
    }

    @Override
    public void showLoading() {
        initActionBar("视频监控");
        showLeftBtn();
        mState = findViewById(R.id.monitor_tab_state);
        mState.setText("加载中…");
        mState.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTabs(final List<JDTab> tabs) {
        mState.setVisibility(View.GONE);
        ViewPager pager = findViewById(R.id.monitor_tab_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new MonitorListFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("id", tabs.get(position).getId());
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        ((TabLayout) findViewById(R.id.monitor_tab_tabs)).setupWithViewPager(pager);
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getSelect()) {
                pager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void showCameraUser(CameraUser cameraUser) {
        this.cameraUser = cameraUser;
        Qihoo360Camera.setUserToken(new Qihoo360Camera.UserToken(cameraUser.getUid(), cameraUser.getUsid(),
                cameraUser.getPushKey(), cameraUser.getSessionToken()));
    }

    @Override
    public void showError() {
        mState.setText("加载失败");
        mState.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        mState.setText("暂无监控");
        mState.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }
}
