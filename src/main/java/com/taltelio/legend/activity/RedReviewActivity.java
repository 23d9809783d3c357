/*
 * Screen for reviewing a red-packet reward application, driven by RedReviewPresenter through the
 * RedReviewView callbacks. The presenter calls showProgress and dismiss around its work and fills
 * the views through showDetail. Pressing pass or not pass submits a decision code, and
 * onReviewSuccess returns RESULT_OK to the caller and closes the screen.
 */
package com.taltelio.legend.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.presenter.RedReviewPresenter;
import com.taltelio.legend.entity.ExamineDetail;
import com.taltelio.legend.util.DialogHelper;

public class RedReviewActivity extends BaseActivity implements RedReviewPresenter.RedReviewView {

    @OnClick({R.id.not_pass, R.id.pass})
    void onClick(View view) {
        // Pass submits code 1 and not pass submits code 2; the presenter decides what the codes
        // mean.
        switch (view.getId()) {
            case R.id.not_pass:
                ((RedReviewPresenter) mPresenter).submitReview(2);
                break;
            case R.id.pass:
                ((RedReviewPresenter) mPresenter).submitReview(1);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.red_review_activity;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Delegates to createPresenter, so a subclass can supply a different presenter by
        // overriding that method alone.
        return createPresenter();
    }

    protected RedReviewPresenter createPresenter() {
        return new RedReviewPresenter(this);
    }

    @Bind(value = R.id.name)
    TextView mName;
    @Bind(value = R.id.amount)
    TextView mAmount;
    @Bind(value = R.id.number)
    TextView mNumber;
    @Bind(value = R.id.img1)
    ImageView mImg1;
    @Bind(value = R.id.img2)
    ImageView mImg2;

    @Override
    public void setupActionBar() {
        initActionBar("红包审核");
        showLeftBtn();
    }


    private ProgressDialog progressDialog;

    @Override
    public void showProgress() {
        // The dialog is kept so dismiss can close it; calling showProgress again replaces the
        // reference.
        progressDialog = DialogHelper.createProgressDialog(thisActivity);
    }

    @Override
    public void showDetail(ExamineDetail data) {
        mName.setText(data.userName);
        // The amount gets the 元 suffix, so 5 is shown as "5元".
        mAmount.setText(data.awardAmount + "元");
        // String.valueOf is required because setText(int) would treat the number as a string
        // resource id.
        mNumber.setText(String.valueOf(data.remainNum));
        Glide.with(thisActivity).load(data.licenseImgUrl).into(mImg1);
        Glide.with(thisActivity).load(data.batteryImgUrl).into(mImg2);
    }

    @Override
    public void onReviewSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void dismiss() {
        // Guards against dismiss arriving before showProgress or after the dialog has already
        // closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
