/*
 * Screen for updating a member's car record: mileage, next service mileage, next service date,
 * insurance date and a car photo. The presenter fills the header through showCarInfo. Tapping ok
 * either uploads a newly taken photo first and runs saveCarInfo from onImageUploaded once the URL
 * returns, or calls saveCarInfo directly. Dates come from a lazily built popup DatePicker shared
 * by both date fields, with targetTimeView choosing which field receives the pick. The chosen date
 * is stored in the view's tag as yyyy-MM-dd, and that tag is what saveCarInfo receives.
 */
package com.taltelio.legend.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.presenter.UpdateCarInfoPresenter;
import com.taltelio.legend.entity.MemberDetail;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.util.DateUtil;
import com.taltelio.legend.util.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UpdateCarInfoActivity extends TakePhotoActivity implements UpdateCarInfoPresenter.UpdateCarInfoView {
    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.update_car_info_license)
    TextView mUpdateCarInfoLicense;
    @Bind(R.id.car_type)
    TextView mCarType;
    @Bind(R.id.onwer_name)
    TextView mOnwerName;
    @Bind(R.id.distance)
    EditText mDistance;
    @Bind(R.id.next_distance)
    EditText mNextDistance;
    @Bind(R.id.next_time)
    TextView mNextTime;
    @Bind(R.id.insurance_time)
    TextView mInsuranceTime;

    @OnClick({R.id.ok, R.id.img_text, R.id.insurance_time, R.id.next_time})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // Uploads only when a local photo exists and has not been uploaded yet. After a
                // photo is taken, the path is set and the URL is null, so ok uploads and the save
                // follows. If ok is pressed again later, the URL is already set and the save runs
                // without a second upload.
                if ((!TextUtils.isEmpty(carImgPath)) && (TextUtils.isEmpty(uploadedImgUrl))) {
                    uploadPhoto();
                } else {
                    ((UpdateCarInfoPresenter) mPresenter).saveCarInfo(uploadedImgUrl, mDistance.getText().toString(), mNextDistance.getText().toString(), mNextTime.getTag(), mInsuranceTime.getTag());
                }
                break;
            case R.id.img_text:
                showDefaultPickDialog();
                break;
            case R.id.insurance_time:
                // The target is set before the picker opens because the confirm handler writes
                // into whichever view it holds.
                targetTimeView = mInsuranceTime;
                showTimePicker();
                break;
            case R.id.next_time:
                targetTimeView = mNextTime;
                showTimePicker();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.update_car_info_activity;
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected UpdateCarInfoPresenter createPresenter() {
        return new UpdateCarInfoPresenter(this);
    }

    @Override
    public void initActionBar() {
        // The screen title is set here, and the left button provides the back action.
        initActionBar("车况更新");
        showLeftBtn();
    }

    @Override
    public void showCarInfo(MemberDetail carData) {
        mUpdateCarInfoLicense.setText(carData.license);
        mCarType.setText(carData.carInfo);
        mOnwerName.setText(carData.customerName + "(" + carData.mobile + ")");
        // Only the first image is shown; a null or empty list leaves the view unchanged.
        if (carData.carImgList != null && carData.carImgList.size() > 0) {
            Glide.with(thisActivity).load(carData.carImgList.get(0).path).centerCrop().into(mImg);
        }
    }

    @Override
    public void onImageUploaded(UploadEntity uploadEntity) {
        // The URL is cached so a repeated ok skips the upload until a new photo clears it.
        uploadedImgUrl = uploadEntity.url;
        ((UpdateCarInfoPresenter) mPresenter).saveCarInfo(uploadedImgUrl, mDistance.getText().toString(), mNextDistance.getText().toString(), mNextTime.getTag(), mInsuranceTime.getTag());
    }

    @Override
    public void onPhotoReady() {
        // Both photo callbacks lead to the same handling in onPhotoTaken.
        onPhotoTaken();
    }

    @Override
    public void handleUploadEntity(UploadEntity uploadEntity) {
        // Upload results are routed through onImageUploaded, which also starts the save.
        onImageUploaded(uploadEntity);
    }

    @Override
    public void onPhotoTaken() {
        // Clearing the URL marks the new photo as not yet uploaded, so the next ok uploads it.
        uploadedImgUrl = null;
        carImgPath = getPhotoPath();
        // Memory and disk caching are off so that a new photo written to the same path is reloaded
        // rather than served from cache.
        Glide.with(thisActivity).load(carImgPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(mImg);
    }

    private PopupWindow datePopup;
    private String dateFormat = "yyyy-MM-dd";
    private Calendar calendar = Calendar.getInstance();
    private TextView targetTimeView;
    private String carImgPath;
    private String uploadedImgUrl;
    private DatePicker datePicker;

    private void showTimePicker() {
        String selectedDate;
        // A tag exists only after a pick, so the text is parsed only when it holds yyyy-MM-dd;
        // otherwise today's date from DateUtil.formatDate is used and must split the same way.
        if(targetTimeView != null && targetTimeView.getTag() != null) {
            selectedDate = targetTimeView.getText().toString();
        } else {
            selectedDate = DateUtil.formatDate(String.valueOf(System.currentTimeMillis()));
        }
        // Splitting on "-" gives year, month and day; month is lowered by one because DatePicker
        // months start at zero, so a month part of "03" becomes 2.
        String[] dateArr = selectedDate.split("-");
        // The popup and picker are built once; later calls only move the existing picker to the
        // date.
        if (datePopup == null) {
            View pickerView = getLayoutInflater().inflate(R.layout.time_picker_layout, null);
            datePopup = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            datePicker = (DatePicker) pickerView.findViewById(R.id.datepicker);
            // The shared layout also holds a time picker, which is hidden here because only a date
            // is wanted.
            pickerView.findViewById(R.id.timepicker).setVisibility(View.GONE);
            datePicker.init(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]) - 1, Integer.parseInt(dateArr[2]), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // calendar follows the picker only through change events and starts at the
                    // current time.
                    calendar.set(year, monthOfYear, dayOfMonth);
                }
            });
            pickerView.findViewById(R.id.customer_fragment_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePopup.dismiss();
                }
            });
            pickerView.findViewById(R.id.pick_time_ok_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePopup.dismiss();
                    // Formatting uses the same pattern that showTimePicker splits, so a saved pick
                    // parses back correctly on the next open.
                    String d = new SimpleDateFormat(dateFormat).format(calendar.getTime());
                    // The tag marks the field as chosen and holds the value passed to saveCarInfo;
                    // the text only displays it.
                    targetTimeView.setTag(d);
                    targetTimeView.setText(d);
                }
            });
        } else {
            // The same month adjustment applies here as on first init.
            datePicker.updateDate(Integer.valueOf(dateArr[0]), Integer.valueOf(dateArr[1]) - 1, Integer.valueOf(dateArr[2]));
        }
        // The license view only supplies a window to attach to; the popup fills the screen from
        // the top.
        datePopup.showAtLocation(mUpdateCarInfoLicense, Gravity.TOP, 0, 0);
    }

    private ProgressDialog progressDialog;

    @Override
    public void showProgress() {
        // Kept in a field so dismiss can close it later.
        progressDialog = DialogHelper.createProgressDialog(this);
    }

    @Override
    public void onInfoSaved() {
        // RESULT_OK tells the starting activity that the save went through before this screen
        // closes.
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
