/*
 * Collects the data for a new fitting and hands submission to FittingCreatePresenter. The
 * presenter supplies the number shown through setGoodsSn, and the user picks a category in
 * FittingTypeSearchActivity. The entered values are exposed through trimmed getters. Tapping the
 * category label launches the picker, and its RESULT_OK reply fills the label and the presenter's
 * categoryId. Tapping submit calls createFitting, and onFittingCreated then reports RESULT_OK and
 * closes the screen.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.presenter.FittingCreatePresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

import java.util.Locale;

public class FittingCreateActivity extends BaseActivity<FittingCreatePresenter> implements FittingCreatePresenter.FittingCreateView {

    @Bind(R.id.et_fitting_sn)
    TextView mFittingSnTextView;

    @Bind(R.id.et_fitting_name)
    EditText mFittingNameEditText;

    @Bind(R.id.tv_fitting_category)
    TextView mFittingTypeTextView;

    @Bind(R.id.et_fitting_format)
    EditText mFittingPartEditText;

    @Bind(R.id.et_fitting_shortage_number)
    EditText mFittingStockEditText;

    @Bind(R.id.et_fitting_no_tax_price)
    EditText mFittingPriceEditText;

    @Bind(R.id.et_measurement)
    EditText mFittingEmployerEditText;

    /**
     * Both ids reach this method through the debounced listeners bound to them; any other id falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.tv_fitting_category, R.id.submit_btn})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fitting_category:
                ActivityUtil.launchFittingTypeSearch(this);
                break;
            case R.id.submit_btn:
                mPresenter.createFitting();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fitting_create;
    }

    @Override
    protected FittingCreatePresenter initPresenter() {
        return new FittingCreatePresenter(this);
    }

    @Override
    public void initView() {
        initActionBar("新建配件");
        showLeftBtn();
    }

    @Override
    public void setGoodsSn(String goodsSn) {
        // goodsSn passes through AppUtil.safeString before it is formatted into the label text.
        mFittingSnTextView.setText(String.format(Locale.CHINA, "配件编号：%s", AppUtil.safeString(goodsSn)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns at once, so super only ever sees OK results.
        if (resultCode != RESULT_OK) return;
        // Request code 0 with data is taken as a category pick.
        // FittingTypeSearchActivity.finishWithCategory supplies the "id" and "name" extras read
        // here. A missing id extra leaves categoryId at 0.
        if (requestCode == 0 && data != null) {
            mFittingTypeTextView.setText(AppUtil.safeString(data.getStringExtra("name")));
            mPresenter.categoryId = data.getIntExtra("id", 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getFittingName() {
        // Each getter returns its field's text trimmed, so "  bolt " comes back as "bolt" and a
        // blank field as an empty string.
        return mFittingNameEditText.getText().toString().trim();
    }

    @Override
    public String getGoodsCat() {
        // Returns the category name shown on the label, not the numeric categoryId held by the
        // presenter.
        return mFittingTypeTextView.getText().toString().trim();
    }

    @Override
    public String getFormat() {
        return mFittingPartEditText.getText().toString().trim();
    }

    @Override
    public String getPrice() {
        return mFittingPriceEditText.getText().toString().trim();
    }

    @Override
    public String getShortageNumber() {
        return mFittingStockEditText.getText().toString().trim();
    }

    @Override
    public String getMeasureUnit() {
        // Reads mFittingEmployerEditText, the field bound to et_measurement.
        return mFittingEmployerEditText.getText().toString().trim();
    }

    @Override
    public void onFittingCreated() {
        // setResult must come before finish so the launching screen receives RESULT_OK in its
        // onActivityResult.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProgress() {
        // The progress indicator is tied to thisActivity, and dismiss below closes the same one.
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }
}
