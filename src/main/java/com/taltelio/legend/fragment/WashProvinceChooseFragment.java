/*
 * Collects a licence plate as a one-character province label plus a number field and hands it to a
 * ProvinceChooseHelper. The presenter calls showLicense to fill the fields from a given plate or
 * stored defaults, attach a text watcher and install a custom plate keyboard. submit, setProvince
 * and a scanned plate each end in hideKeyboardAndSubmit, which passes getLicense to the helper.
 * The presenter's plate binding drives member lookup and is switched off by disableMemberSearch
 * and reloadData.
 */
package com.taltelio.legend.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.activity.ScanCameraActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.presenter.WashProvinceChoosePresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.KeyboardManager;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.view.LicenseNumberKeyboard;

/**
 * 洗车省份选择
 */
public class WashProvinceChooseFragment extends BaseFragment<WashProvinceChoosePresenter> implements WashProvinceChoosePresenter.ProviceChooseView {

    @Bind(R.id.lb_province)
    TextView mLicenseText;

    @Bind(R.id.et_license_number)
    EditText mLicenseNumber;

    @Bind(R.id.iv_camera)
    ImageView mCameraImageView;

    private KeyboardManager keyboardManager;

    /**
     * Must be set through setChooseHelper before any submission, since onProvinceChosen calls it
     * without a null check.
     */
    private ProvinceChooseHelper chooseHelper;

    public interface ProvinceChooseHelper {
        void onProvinceChosen(String province);

        void onInputChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_province_choose;
    }

    @Override
    protected WashProvinceChoosePresenter initPresenter() {
        return new WashProvinceChoosePresenter(this);
    }

    private void hideKeyboardAndSubmit() {
        View focusView = thisActivity.getCurrentFocus();
        if (focusView != null) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) thisActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        // Submits even when no view has focus; only hiding the keyboard depends on focus.
        onProvinceChosen(getLicense());
    }

    public void queryPlate() {
        // Any earlier binding is dropped before binding again with the current province text.
        mPresenter.unbindPlateInput();
        mPresenter.bindPlateInput(mLicenseText.getText().toString(), mLicenseNumber);
    }

    /**
     * With the member payment chosen, a typed plate looks the member up; leaving it stops that.
     */
    public void enableMemberSearch() {
        queryPlate();
    }

    public void disableMemberSearch() {
        mPresenter.unbindPlateInput();
    }

    @OnClick({R.id.lb_province, R.id.iv_camera})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.lb_province:// 选择省
                ActivityUtil.launchProvinceChoose(getActivity(), 2);
                break;
            case R.id.iv_camera:
                // The scanner is started with the plate type both as its mode and as the only
                // allowed type.
                ActivityUtil.launchScanCameraWithTypes(getActivity(), ScanCameraActivity.ScanType.PLATE.getType(),
                        new int[]{ScanCameraActivity.ScanType.PLATE.getType()});
                break;
        }
    }

    public void submit() {
        // 标记为提交查询
        mPresenter.ignoreNextCheck = true;

        mPresenter.unbindPlateInput();
        mPresenter.bindPlateInput(mLicenseText.getText().toString(), mLicenseNumber);

        // At least two characters are needed in the number field; otherwise only a toast is shown
        // and nothing is submitted.
        if (!TextUtils.isEmpty(mLicenseNumber.getText().toString()) && mLicenseNumber.getText().toString().length() >= 2) {
            hideKeyboardAndSubmit();
        } else {
            AppUtil.showToast("请输入车牌号");
        }
    }


    public void setProvince(String province, boolean needSubmit) {
        mLicenseText.setText(province);
        // The presenter gets the new prefix even when needSubmit is false.
        mPresenter.setPlatePrefix(province);
        if (needSubmit) {
            if (!TextUtils.isEmpty(mLicenseNumber.getText().toString()) && mLicenseNumber.getText().toString().length() >= 2) {
                hideKeyboardAndSubmit();
            } else {
                AppUtil.showToast("请输入车牌号");
            }
        }
    }

    public void reloadData() {
        mPresenter.unbindPlateInput();
    }


    public void applyScannedLicense(Intent license, boolean needSubmit) {
        String licenceNo = license.getStringExtra("license");
        if (!TextUtils.isEmpty(licenceNo)) {
            // The first character goes to the label and the rest to the number field; a
            // seven-character plate leaves six, the only length that submits automatically.
            mLicenseText.setText(licenceNo.substring(0, 1));
            mLicenseNumber.setText(licenceNo.substring(1, licenceNo.length()));
            if (mLicenseNumber.getText().toString().length() == 6 && needSubmit) {
                hideKeyboardAndSubmit();
            }
        }
    }

    @Override
    public void showLicense(String licenseNo) {
        mCameraImageView.setVisibility(View.VISIBLE);
        mLicenseNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Marks the plate as edited once the number holds more than one character or
                // either part differs from the stored defaults; the stored letter and prefix left
                // as they are keep it false. Nothing shown resets it.
                if (s.length() > 1 || !s.toString().equals(SpUtil.getLicenseLetter()) || !mLicenseText.getText().toString().equals(SpUtil.getLicensePrefix())) {
                    edited = true;
                }
                if (chooseHelper != null) {
                    chooseHelper.onInputChanged();
                }
            }
        });
        // The watcher is attached first, so these setText calls run it; a plate argument with a
        // six-character number sets edited at once.
        if (TextUtils.isEmpty(licenseNo)) {
            mLicenseText.setText(SpUtil.getLicensePrefix());
            mLicenseNumber.setText(SpUtil.getLicenseLetter());
        } else {
            mLicenseText.setText(licenseNo.substring(0, 1));
            mLicenseNumber.setText(licenseNo.substring(1, licenseNo.length()));
        }
        mLicenseNumber.setSelection(mLicenseNumber.getText().toString().length());
        mLicenseNumber.clearFocus();

        // Keyboard setup is skipped when the fragment has no activity.
        if (getActivity() == null) return;

        // 车牌号输入键盘
        keyboardManager = new KeyboardManager(getActivity());
        keyboardManager.attachKeyboard(mLicenseNumber, new LicenseNumberKeyboard(getActivity(), R.xml.keyboard_license_number));
    }

    public void clearNumberFocus() {
        mLicenseNumber.clearFocus();
    }

    public void setChooseHelper(ProvinceChooseHelper chooseHelper) {
        this.chooseHelper = chooseHelper;
    }

    /**
     * Gate for getLicense: until the watcher sets it, the fragment reports an empty plate.
     */
    private boolean edited = false;

    public String getLicense() {
        if (!edited) return "";
        StringBuilder builder1 = new StringBuilder();
        // Null fields, as after unbind, give empty parts; each part is trimmed, so " A " and "
        // 12345 " give "A12345".
        String prefix = mLicenseText != null ? builder1.append(mLicenseText.getText().toString().trim()).toString() : "";
        StringBuilder builder2 = new StringBuilder();
        String suffix = mLicenseNumber != null ? builder2.append(mLicenseNumber.getText().toString().trim()).toString() : "";
        return prefix + suffix;
    }

    @Override
    public void onProvinceChosen(String province) {
        chooseHelper.onProvinceChosen(province);
    }

    public boolean isNumberInputActive() {
        // True only when the number field has focus and the keyboard manager reports type 0; a
        // null type counts as inactive.
        return mLicenseNumber.isFocused() && keyboardManager.getKeyboardType() != null && keyboardManager.getKeyboardType().intValue() == 0;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismiss() {

    }

}
