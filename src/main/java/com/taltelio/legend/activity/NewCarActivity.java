package com.taltelio.legend.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.CarInfo;
import com.taltelio.legend.business.model.CustomerInfo;
import com.taltelio.legend.business.model.VinInfo;
import com.taltelio.legend.business.model.VinInfoNew;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.presenter.NewCarPresenter;
import com.taltelio.legend.util.AppUtil;

/**
 * 新建/编辑车辆: opened by ActivityUtil with the "type" extra (a FromType) and what that source
 * carries: "license" (a plate, or for SEARCH a plate or VIN), "vin", "vin_info", "car_info".
 * Saving returns RESULT_OK with the car's "carId".
 */
public class NewCarActivity extends BaseActivity<NewCarPresenter> implements NewCarPresenter.NewCarView {

    /** Where the screen was opened from, as the "type" extra carries it. */
    public enum FromType {
        PLATE(1), ElecQuote(2), MEMBER(3), SEARCH(4), DRIVE(5), VIN(6);

        private final int type;

        FromType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private static final int VIN_LENGTH = 17;

    private EditText mLicense;
    private EditText mVin;
    private TextView mCarModel;
    private EditText mCustomerName;
    private EditText mMobile;
    private EditText mMileage;
    private TextView mPictureTip;
    private ImageView[] mPictures;

    /** The customer loaded for the plate; null for a car the shop does not have yet. */
    private Customer customer;
    private String nordarexId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_car;
    }

    @Override
    protected NewCarPresenter initPresenter() {
        return new NewCarPresenter(this);
    }

    @Override
    public void initView() {
        int type = mIntent.getIntExtra("type", FromType.PLATE.getType());
        initActionBar(type == FromType.MEMBER.getType() ? "编辑车辆" : "新建车辆");
        showLeftBtn();
        actionBarRightBtn.setVisibility(android.view.View.VISIBLE);
        actionBarRightBtn.setText("保存");
        actionBarRightBtn.setOnClickListener(v -> saveCar());
        mLicense = findViewById(R.id.new_car_license);
        mVin = findViewById(R.id.new_car_vin);
        mCarModel = findViewById(R.id.new_car_model);
        mCustomerName = findViewById(R.id.new_car_customer_name);
        mMobile = findViewById(R.id.new_car_mobile);
        mMileage = findViewById(R.id.new_car_mileage);
        mPictureTip = findViewById(R.id.new_car_picture_tip);
        mPictures = new ImageView[]{findViewById(R.id.new_car_license_front), findViewById(R.id.new_car_license_back),
                findViewById(R.id.new_car_id_card_front), findViewById(R.id.new_car_id_card_back)};

        String license = mIntent.getStringExtra("license");
        String vin = mIntent.getStringExtra("vin");
        // A search may hand over a VIN under "license"; it is told apart by its length.
        if (type == FromType.SEARCH.getType() && license != null && license.length() == VIN_LENGTH) {
            vin = license;
            license = null;
        }
        CarInfo carInfo = (CarInfo) mIntent.getSerializableExtra("car_info");
        if (carInfo != null) {
            showCarInfo(carInfo);
        }
        VinInfo vinInfo = (VinInfo) mIntent.getSerializableExtra("vin_info");
        if (vinInfo != null) {
            mVin.setText(vinInfo.getVin());
            showCarModel(vinInfo.getNordarexId(), vinInfo.getCarName());
        }
        if (!TextUtils.isEmpty(license)) {
            mLicense.setText(license);
        }
        if (!TextUtils.isEmpty(vin)) {
            mVin.setText(vin);
            mPresenter.fetchCarModelByVin(vin, null);
        }
        mVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == VIN_LENGTH) {
                    mPresenter.fetchCarModelByVin(s.toString(), customer != null);
                }
            }
        });
        // A member's car is loaded for editing; a new plate is checked against the shop's cars.
        if (type == FromType.MEMBER.getType()) {
            mPresenter.loadFromIntent();
        } else if (!TextUtils.isEmpty(license)) {
            mPresenter.checkExistingCustomer(license);
        }
    }

    private void showCarInfo(CarInfo carInfo) {
        mLicense.setText(carInfo.getLicense());
        mVin.setText(carInfo.getVin());
        mCustomerName.setText(carInfo.getCustomerName());
        mMobile.setText(carInfo.getMobile());
        mMileage.setText(carInfo.getMileage());
        if (!TextUtils.isEmpty(carInfo.getNordarexId())) {
            nordarexId = carInfo.getNordarexId();
        }
    }

    private void showCarModel(String id, String name) {
        nordarexId = id;
        mCarModel.setText(TextUtils.isEmpty(name) ? "未识别车型" : name);
    }

    private void saveCar() {
        String license = mLicense.getText().toString().trim();
        if (TextUtils.isEmpty(license)) {
            AppUtil.showToast(this, "请输入车牌");
            return;
        }
        CarInfo info = new CarInfo();
        info.setLicense(license);
        info.setVin(mVin.getText().toString().trim());
        info.setNordarexId(nordarexId);
        info.setCustomerName(mCustomerName.getText().toString().trim());
        info.setMobile(mMobile.getText().toString().trim());
        info.setMileage(mMileage.getText().toString().trim());
        if (customer != null) {
            info.setCustomerCarId(customer.carId);
        }
        mPresenter.addCar(info, customer);
    }

    @Override
    public void showCustomer(Customer customer) {
        this.customer = customer;
        mLicense.setText(customer.license);
        mVin.setText(customer.vin);
        showCarModel(customer.nordarexId, customer.carName);
        mCustomerName.setText(customer.customerName);
        mMobile.setText(customer.mobile);
        mMileage.setText(customer.mileage);
    }

    @Override
    public void showCustomerInfo(CustomerInfo info) {
        AppUtil.showToast(this, "该车辆已存在，已为您载入车辆信息");
        mPresenter.loadCustomer(info.getLicense());
    }

    @Override
    public void showLimitExceeded() {
        mPictureTip.setText("证件照片查看次数已达上限");
    }

    @Override
    public void showImage(int index, String path, byte[] bits) {
        // The presenter hands the bytes over on the download thread.
        runOnUiThread(() -> mPictures[index].setImageBitmap(BitmapFactory.decodeByteArray(bits, 0, bits.length)));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showVinInfo(String vin, VinInfoNew vinNew) {
        if (vinNew == null) {
            showCarModel(null, null);
        } else {
            showCarModel(vinNew.getNordarexId(), vinNew.getCarName());
        }
    }

    @Override
    public void showNonMemberPrompt(String vin) {
        AppUtil.showToast(this, "该车辆尚未办理会员");
    }

    @Override
    public void showCarAdded(int carId, Customer c) {
        AppUtil.showToast(this, "保存成功");
        Intent data = new Intent();
        data.putExtra("carId", carId);
        setResult(RESULT_OK, data);
        finish();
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
