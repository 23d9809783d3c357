/*
 * Lets the user enter a vehicle plate as a one-character province label plus a number field,
 * filled from defaults, camera capture or a chooser dialog, and reports the combined plate to a
 * LicenseListener. ProviceChoosePresenter receives province and plate updates and calls back
 * showLicenseText and onLicenseChosen. setLicense, showLicenseDialog and confirmLicense check the
 * number, and then hideKeyboardAndSubmit hands getFullLicense to the listener. The licenseEdited
 * flag, set by the number field's TextWatcher, decides whether the full plate or an empty string
 * is reported. setListener has to be called before any text change or submit, since both call the
 * listener directly.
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
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.presenter.ProviceChoosePresenter;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.util.IntentHelper;
import com.taltelio.legend.util.UserManager;
import com.taltelio.legend.view.CustomLisenceDialog;

import java.util.ArrayList;

public class ProviceChooseFragment extends BaseFragment implements ProviceChoosePresenter.ProviceChooseView {

    @Bind(R.id.license_text)
    TextView mLicenseText;

    @Bind(R.id.license)
    EditText mLicenseNumber;

    @Bind(R.id.camera_entry)
    ImageView mCameraImageView;

    private LicenseListener listener;

    /**
     * Both bound views share this handler and are told apart by id.
     */
    @OnClick({R.id.license_text, R.id.camera_entry})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.license_text:// 省份选择
                IntentHelper.toProvinceChoose(getActivity(), 2);
                break;
            case R.id.camera_entry:// 拍照录入
                IntentHelper.toLicenseCamera(getActivity(), 2, 4);
                break;
            default:
                break;
        }
    }

    public void setListener(LicenseListener listener) {
        this.listener = listener;
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected ProviceChoosePresenter createPresenter() {
        return new ProviceChoosePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.provice_choose_layout;
    }

    /**
     * Updates the label and the presenter's province first, so a submit triggered here already
     * uses the new province. With doRequest, a number shorter than two characters, such as "1",
     * only shows a toast, while "12" or longer submits.
     */
    public void setLicense(String text, boolean doRequest) {
        mLicenseText.setText(text);
        ((ProviceChoosePresenter) mPresenter).setProvince(text);
        // send request
        if (doRequest) {
            if (TextUtils.isEmpty(mLicenseNumber.getText().toString()) || mLicenseNumber.getText().toString().length() < 2) {
                DialogHelper.showToast((CharSequence) "请输入车牌号");
            } else {
                hideKeyboardAndSubmit();
            }
        }
    }

    public interface LicenseListener {
        void onLicenseSelected(String license);

        void onLicenseEdited();
    }

    public String getFullLicense() {
        // Returns an empty string until licenseEdited has been set; otherwise it joins the trimmed
        // parts, so label "A" and number " 12345 " give "A12345".
        return licenseEdited?mLicenseText.getText().toString().trim() + mLicenseNumber.getText().toString().trim():"";
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismiss() {

    }

    private boolean licenseEdited = false;

    @Override
    public void showLicenseText(String license) {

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
                // The flag becomes true when the number has more than one character, differs from
                // the default number, or the label differs from the default province. Leaving both
                // defaults untouched with a number of one character or fewer keeps it false, and
                // nothing shown resets it to false.
                if (s.length() > 1 || !s.toString().equals(UserManager.getDefaultLicenseNumber()) || !mLicenseText.getText().toString().equals(UserManager.getDefaultProvince())) {
                    licenseEdited = true;
                }
                listener.onLicenseEdited();
            }
        });

        // An empty argument falls back to the stored defaults. Otherwise the first character goes
        // to the label and the rest to the number field, so "A12345" gives "A" and "12345".
        if (TextUtils.isEmpty(license)) {
            mLicenseText.setText(UserManager.getDefaultProvince());
            mLicenseNumber.setText(UserManager.getDefaultLicenseNumber());
        } else {
            mLicenseText.setText(license.substring(0, 1));
            mLicenseNumber.setText(license.substring(1, license.length()));

        }
        mLicenseNumber.setSelection(mLicenseNumber.getText().toString().length());
        mLicenseNumber.clearFocus();
    }

    @Override
    public void onLicenseChosen(String plate) {
        listener.onLicenseSelected(plate);
    }

    // 重置车牌信息
    public void submitLicense() {
        // 重置当前车牌
        ((ProviceChoosePresenter) mPresenter).resetLicense();
        ((ProviceChoosePresenter) mPresenter).initLicense(mLicenseText.getText().toString(), mLicenseNumber);

    }

    public void loadPlateInfo() {
        ((ProviceChoosePresenter) mPresenter).resetLicense();
    }

    //选择车牌Dialog showLicenseDialog
    public void showLicenseDialog(final Intent intent, final boolean doRequest) {

        CustomLisenceDialog customLisenceDialog = new CustomLisenceDialog(getActivity());
        // 是否有车牌回填
        boolean status = intent != null;
        customLisenceDialog.setHasLicense(status);
        // Without an intent the dialog is told there is no plate to fill back and gets a null
        // list.
        ArrayList<String> allLicenses = null == intent ? null : intent.getStringArrayListExtra("license");
        customLisenceDialog.setLicenses(allLicenses);
        customLisenceDialog.setListener(new CustomLisenceDialog.OnLicenseListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(String license) {
                mLicenseText.setText(license.substring(0, 1));
                mLicenseNumber.setText(license.substring(1, license.length()));

                // 车牌Id
                int licenseId = intent.getIntExtra("id", 0);
                // 重置车牌号
                ((ProviceChoosePresenter) mPresenter).updateLicense(licenseId, license);
                //是否需要自行提交
                if (mLicenseNumber.getText().toString().length() == 6 && doRequest) {
                    // Reached only with doRequest and a number part of exactly six characters:
                    // "A123456" leaves "123456" and submits, while "A12345" does not.
                    hideKeyboardAndSubmit();
                }
            }
        });
        customLisenceDialog.show();
    }

    //提交车牌号按钮  confirmLicense
    public void confirmLicense() {
        ((ProviceChoosePresenter) mPresenter).mIsResetCarOwner = true;
        ((ProviceChoosePresenter) mPresenter).resetLicense();
        ((ProviceChoosePresenter) mPresenter).initLicense(mLicenseText.getText().toString(), mLicenseNumber);

        // The presenter is reset and re-initialised before this check, so it holds the new state
        // even when the toast blocks the submit.
        if (TextUtils.isEmpty(mLicenseNumber.getText().toString()) || mLicenseNumber.getText().toString().length() < 2) {
            DialogHelper.showToast((CharSequence) "请输入车牌号");
        } else {
            hideKeyboardAndSubmit();
        }
    }

    private void hideKeyboardAndSubmit(){
        // close keyboard
        View view = getActivity().getCurrentFocus();
        if(view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The keyboard is hidden only if some view in the activity has focus. The plate is then
        // reported, and it is empty if the number field was never edited.
        onLicenseChosen(getFullLicense());
    }

}
