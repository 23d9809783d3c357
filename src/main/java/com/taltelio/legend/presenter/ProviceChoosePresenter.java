package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.widget.EditText;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.util.SpUtil;

/**
 * The plate input: a province and the rest of the plate. The intent's "license" fills it (else the
 * last plate used), and a plate that is entered becomes the last plate used.
 */
public class ProviceChoosePresenter extends BasePresenter<ProviceChoosePresenter.ProviceChooseView> {
    /** Set when the plate is confirmed for another owner than the one it was filled for. */
    public boolean mIsResetCarOwner;
    private String province;
    private String license;
    private int licenseId;

    public ProviceChoosePresenter(ProviceChooseView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        mView.showLicenseText(mIntent.getStringExtra("license"));
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /** Forgets the plate picked from the car's plates. */
    public void resetLicense() {
        license = null;
        licenseId = 0;
    }

    /** A plate picked from the car's plates, with its id. */
    public void updateLicense(int licenseId, String license) {
        this.licenseId = licenseId;
        this.license = license;
        SpUtil.setLicense(license);
    }

    /** The plate typed: the province chosen and the rest of the plate in the field. */
    public void initLicense(String province, EditText licenseNumber) {
        this.province = province;
        license = province + licenseNumber.getText().toString().trim();
        SpUtil.setLicense(license);
    }

    public interface ProviceChooseView extends BaseView {
        void showLicenseText(String license);

        void onLicenseChosen(String plate);
    }
}
