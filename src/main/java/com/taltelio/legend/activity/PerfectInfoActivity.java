/*
 * Collects three kinds of photos, identified by the codes 1, 2 and 5, and submits them through
 * PerfectInfoPresenter. Each code is both the request code used to open the photographing screen
 * and the key the presenter uses to check or delete local images. When a photo screen returns OK,
 * every category is rechecked so finished rows get marked and counted. Submission is allowed only
 * once all three exist. Local images are deleted on create and on destroy, and leaving by the back
 * key or the left button first asks for confirmation.
 */
package com.taltelio.legend.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.util.ActivityJumpUtil;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.presenter.PerfectInfoPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

/**
 * 完善信息
 */
public class PerfectInfoActivity extends BaseActivity<PerfectInfoPresenter> implements PerfectInfoPresenter.PerfectInfoView {
    @Bind(R.id.insurance_invoice_text)
    TextView mInsuranceInvoiceText;
    @Bind(R.id.insurance_car_owner_text)
    TextView mInsuranceCarOwnerText;
    @Bind(R.id.insurance_car_body_text)
    TextView mInsuranceCarBodyText;

    /**
     * Counts how many of the three categories have local images; it is recomputed on each OK
     * result, and submit requires exactly 3.
     */
    private int uploadedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate so the traced start includes the base class's setup.
        StartUpTrace.recordActivityOnCreateStart("com.taltelio.legend.activity.PerfectInfoActivity");
        super.onCreate(savedInstanceState);
        // Clears any existing local images in all three categories, so the count reflects only
        // photos taken on this screen.
        mPresenter.deleteLocalImages(1);
        mPresenter.deleteLocalImages(2);
        mPresenter.deleteLocalImages(5);
    }

    @Override
    protected void onDestroy() {
        mPresenter.deleteLocalImages(1);
        mPresenter.deleteLocalImages(2);
        mPresenter.deleteLocalImages(5);
        super.onDestroy();
    }

    @Override
    protected PerfectInfoPresenter initPresenter() {
        return new PerfectInfoPresenter(this);
    }

    @Override
    public void initView() {
        initActionBar("上传照片");
        showLeftBtn();
        actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog("是否确认退出？退出后本地照片将全部删除");
            }
        });
        actionBarRightBtn.setText("提交");
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uploadImages runs only when all three categories have photos; otherwise the user
                // is told to finish them first.
                if (uploadedCount == 3) {
                    mPresenter.uploadImages(thisActivity);
                } else {
                    AppUtil.showToast("请将所有图片上传完后再提交");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 2131492921;
    }

    /**
     * Each row opens the photographing screen with its title and category code, and that code
     * comes back as requestCode in onActivityResult.
     */
    @OnClick({R.id.insurance_invoice, R.id.insurance_car_owner, R.id.insurance_car_body})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.insurance_invoice:
                ActivityUtil.launchPhotograph(this, "行驶证/新车购置发票", 1);
                break;
            case R.id.insurance_car_owner:
                ActivityUtil.launchPhotograph(this, "车主证件", 2);
                break;
            case R.id.insurance_car_body:
                ActivityUtil.launchPhotograph(this, "车身照片", 5);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The count is reset before the switch, so it is zeroed on every OK result, code 14
        // included. It is then rebuilt by checking all three categories, not just the one that
        // returned. With photos for 1 and 5 only, it ends at 2 and submit is refused.
        uploadedCount = 0;
        switch (requestCode) {
            case 1:
            case 2:
            case 5:
                if (mPresenter.checkImagesExist(1)) {
                    Drawable d = getResources().getDrawable(2131231296);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());//必须设置图片大小，否则不显示
                    mInsuranceInvoiceText.setCompoundDrawables(null, null, d, null);
                    uploadedCount++;
                }

                if (mPresenter.checkImagesExist(2)) {
                    Drawable d1 = getResources().getDrawable(2131231296);
                    d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());//必须设置图片大小，否则不显示
                    mInsuranceCarOwnerText.setCompoundDrawables(null, null, d1, null);
                    uploadedCount++;
                }

                if (mPresenter.checkImagesExist(5)) {
                    Drawable d2 = getResources().getDrawable(2131231296);
                    d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());//必须设置图片大小，否则不显示
                    mInsuranceCarBodyText.setCompoundDrawables(null, null, d2, null);
                    uploadedCount++;
                }
                break;
            // 14 is the request code showNotLoggedIn uses for login; after a successful login, the
            // presenter's handleScanResult runs.
            case 14:
                mPresenter.handleScanResult();
                break;
        }
    }

    @Override
    public void navigateToPay(String carText, String h5Url, boolean isPerfectInfoPage) {
        ActivityUtil.launchWebPageForResultFromPush(PerfectInfoActivity.this, h5Url, carText, isPerfectInfoPage, 0);
        // Sets OK and finishes right after starting the web page, so this screen does not stay
        // behind it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showBackDialog("是否确认退出？退出后本地照片将全部删除");
            // Returning true consumes the back key, so the screen closes only if the dialog is
            // confirmed.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showBackDialog(String messageInfo) {
        AppUtil.showConfirmDialog(this, messageInfo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                popLastActivity();
            }
        });
    }

    @Override
    public void showNotLoggedIn() {
        ActivityJumpUtil.instance.jumpToLoginForResult(thisActivity, 14);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
        // Also closes the dialog created by showStatus, if one exists and is still showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showStatus(String msg) {
        progressDialog = AppUtil.showProgressDialog(this, msg, false);
    }

    @Override
    public void updateProgress(String message) {
        // showStatus must have run first; until then progressDialog is null.
        progressDialog.setMessage(message);
    }

    private ProgressDialog progressDialog;
}
