/*
 * Runs the car registration screen: a tab strip over a view pager whose pages come from a
 * RegistrationCarAdapter, built only once the presenter hands over customer data through
 * onCustomerLoaded. The action bar's submit button asks the adapter whether it can submit, then
 * shows progress, uploads images and refreshes customer info. onUploadImageFailed and goToNextStep
 * end that progress, either with a toast or by opening the order preview under request code 1. A
 * RESULT_OK answer to that request closes this screen with RESULT_OK too.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;
import com.taltelio.legend.adapter.RegistrationCarAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.RegistrationCarPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

public class RegistrationCarActivity extends BaseActivity<RegistrationCarPresenter> implements RegistrationCarPresenter.RegistrationCarView {

    /**
     * Null until onCustomerLoaded runs, which is why the submit handler checks it first.
     */
    private RegistrationCarAdapter adapter;

    @Bind(R.id.tab_view)
    TabLayout mTabView;

    @Bind(R.id.tab_view_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_car;
    }

    @Override
    protected RegistrationCarPresenter initPresenter() {
        return new RegistrationCarPresenter(this);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void trackPageEvent() {
        Umeng.onEvent(this, "110000");
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void onCustomerLoaded(Bundle bundle) {
        adapter = new RegistrationCarAdapter(thisActivity, getSupportFragmentManager(), bundle);
        mViewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so their fragments survive
        // while the user swipes between tabs.
        mViewPager.setOffscreenPageLimit(5);
        // The tab strip is shown only once there are pages; setupWithViewPager builds its tabs
        // from the adapter's page titles.
        mTabView.setVisibility(View.VISIBLE);
        mTabView.setupWithViewPager(mViewPager);
    }

    @Override
    public void initView() {
        initActionBar("车辆登记");
        showLeftBtn();
        actionBarRightBtn.setText("提交");
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the customer data has loaded, or while the adapter refuses
                // submission, do nothing.
                if (adapter == null || !adapter.canSubmit()) {
                    return;
                }
                // The progress shown here stays up until onUploadImageFailed or goToNextStep
                // dismisses it.
                showProgress();
                adapter.uploadImages();
                adapter.refreshCustomerInfo();
            }
        });
    }

    public void onUploadImageFailed() {
        AppUtil.showToast("图片上传失败，请重试");
        dismiss();
    }

    public void goToNextStep() {
        dismiss();
        // Request code 1 matches the check in onActivityResult, so a successful preview also
        // closes this screen.
        ActivityUtil.launchPreviewCarOrder(thisActivity, 1, adapter.getCarOrder());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the adapter's customer fragment before the request code is
        // checked.
        adapter.customerFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the default finish; the confirmation dialog decides whether
        // to leave.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showBackDialog("是否确认退出？");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
