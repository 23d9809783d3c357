/*
 * Lets the user complete a car record: a plate through ProvinceChooseViewHelper, a car model
 * chosen in another screen, VIN, mileage, contact, phone and an optional photo. The presenter
 * supplies the price and the washCarPersonName text through showPriceAndName, which also builds
 * the plate helper, and it may prefill the form through onCustomerLoaded. Submit either uploads a
 * newly taken photo first and continues in handleUploadEntity, or sends the form directly. On
 * success the screen returns RESULT_OK and closes.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltelio.legend.R;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.presenter.ImproveCustomerInfoPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.view.ProvinceChooseViewHelper;

/**
 * vin码完善页
 */
public class ImproveCustomerInfoActivity extends TakePhotoActivity<ImproveCustomerInfoPresenter> implements
        ProvinceChooseViewHelper.OnCustomerInfoSuccessListener, ImproveCustomerInfoPresenter.ImproveCustomerInfoView {

    @Bind(R.id.carImg)
    ImageView mImg;
    @Bind(R.id.province_choose_layout)
    View mProviceChooseLayout;
    @Bind(R.id.carBrandChooseText)
    TextView mCarBrandChooseText;
    @Bind(R.id.vin)
    EditText mVin;
    @Bind(R.id.distance)
    EditText mDistance;
    @Bind(R.id.contacts)
    EditText mContacts;
    @Bind(R.id.phone)
    EditText mPhone;
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.washCarPerson)
    TextView mWashCarPerson;

    /**
     * This stays null until showPriceAndName runs, and both submit and the province result read
     * it.
     */
    private ProvinceChooseViewHelper provinceHelper;

    private String imagePath;
    /**
     * onPhotoReady resets this to null, so a non-null value means the photo currently in imagePath
     * has already been uploaded.
     */
    private String uploadedUrl;     //上传的图片url
    private String nordaRexId;         //车型id
    private String carName;         //车型名称

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_customer_info;
    }

    @Override
    protected ImproveCustomerInfoPresenter initPresenter() {
        return new ImproveCustomerInfoPresenter(this);
    }

    /**
     * The action bar and plate helper are set up in this presenter callback, so the plate helper
     * exists only after the presenter has delivered the price.
     */
    @Override
    public void showPriceAndName(float price,String washCarPersonName) {
        initActionBar("洗车单信息完善");
        showLeftBtn();
        mPrice.setText(String.valueOf(price));
        mWashCarPerson.setText(washCarPersonName);
        provinceHelper = new ProvinceChooseViewHelper(
                this, mProviceChooseLayout, mIntent.getStringExtra("license"));
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void onCustomerLoaded(Customer customer) {
        // These two fields are what submit sends; a later car-model result from requestCode 2
        // overwrites them.
        nordaRexId = customer.nordarexId;
        carName = customer.carName;
        // The car brand, series and car ids are kept on the presenter itself, and this null check
        // lets a late callback skip that step without failing.
        if (mPresenter != null) {
            mPresenter.carBrandId = customer.carBrandId;
            mPresenter.carSeriesId = customer.carSeriesId;
            mPresenter.customerCarId = customer.carId;
        }
        mCarBrandChooseText.setText(TextUtils.isEmpty(carName) ? "点击选择车型" : carName);
        mVin.setText(customer.vin);
        mDistance.setText(customer.mileage);
        mContacts.setText(customer.contact);
        mPhone.setText(customer.contactMobile);

        // A stored image URL is always loaded, even over a photo the user just took. The default
        // icon is used only when there is neither a stored image nor a local photo, so a picked
        // photo is never replaced by the placeholder.
        if(!TextUtils.isEmpty(customer.lastImg)) {
            DrawableRequestBuilder builder = Glide.with(thisActivity)
                    .load(customer.lastImg);
            builder.crossFade();
            builder.into(mImg);
        } else if (TextUtils.isEmpty(imagePath)){
            //客户没有上传过照片的情况下用默认车型占位
            mImg.setImageResource(R.drawable.default_car_icon);
        }
    }

    @Override
    public void onCustomerNotFound() {
    }

    /**
     * 车型
     * 照相
     * 省份简称
     * 提交
     */
    @OnClick({R.id.submit, R.id.take_photo, R.id.carBrandChooseText, R.id.province_choose})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // A photo that is taken but not yet uploaded is uploaded first, and the submit
                // then happens in handleUploadEntity. If no photo was taken, or the current one is
                // already uploaded, the form is sent now with uploadedUrl, which is null when no
                // photo exists.
                if (!TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(uploadedUrl)) {
                    uploadPhoto();
                } else {
                    mPresenter.submitCustomerInfo(
                            provinceHelper.getLicenseNumber(),
                            nordaRexId,
                            mContacts.getText().toString(),
                            mPhone.getText().toString(),
                            mVin.getText().toString(),
                            mDistance.getText().toString(),
                            uploadedUrl);
                }
                break;
            case R.id.take_photo:
                showDefaultPickDialog();
                break;
            case R.id.province_choose:
                // The 3 passed here is the requestCode that onActivityResult handles by updating
                // the plate's province text.
                ActivityUtil.launchProvinceChoose(thisActivity, 3);
                break;
            case R.id.carBrandChooseText:
                // The 2 passed here is the requestCode whose result supplies nordarexId and
                // carName.
                ActivityUtil.launchCarTypeChoose(thisActivity, 2, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPhotoReady() {
        // Clearing uploadedUrl makes the next submit upload this new photo instead of reusing the
        // URL of an earlier one.
        uploadedUrl = null;
        imagePath = getPhotoPath();
        DrawableRequestBuilder builder =Glide.with(thisActivity)
                .load(imagePath);
        // Memory and disk caching are both turned off so the file at imagePath is decoded again,
        // rather than an older image being served from Glide's caches if the path repeats.
        builder.skipMemoryCache(true);
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.crossFade();
        builder.into(mImg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK && data != null) {
                    // Only an OK result that carries data is applied; a cancelled picker leaves
                    // the current province unchanged.
                    provinceHelper.updateLicenseText(data.getStringExtra("province"));
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    nordaRexId = data.getStringExtra("nordarexId");
                    carName = data.getStringExtra("carName");
                    mCarBrandChooseText.setText(carName);
                }
                break;
        }
    }

    @Override
    public void handleUploadEntity(UploadEntity uploadEntity) {
        // The upload result's URL is stored before submitting, so a second submit of the same
        // photo skips the upload.
        uploadedUrl = uploadEntity.url;
        mPresenter.submitCustomerInfo(
                provinceHelper.getLicenseNumber(),
                nordaRexId,
                mContacts.getText().toString(),
                mPhone.getText().toString(),
                mVin.getText().toString(),
                mDistance.getText().toString(),
                uploadedUrl);
    }

    @Override
    public void onSubmitSuccess() {
        // Only a plain RESULT_OK with no data is returned, so the caller has to reload whatever it
        // needs.
        setResult(RESULT_OK);
        finish();
    }

}
