/*
 * Shows and edits one customer's vehicle record: the fragment fills its bound fields from a
 * Customer, lets the user pick dates, insurer, car model and photos, and writes everything back
 * into the presenter's Customer in buildCustomer. Typing a non-empty plate asks the presenter to
 * load that customer, which comes back through showCustomer; a 17-character VIN asks for vehicle
 * data, which comes back through showVinInfo. A TextView's tag marks whether its text is a real
 * value (tag set) or a grey hint (tag null), and buildCustomer and showDatePicker rely on that
 * mark. Results from the camera, gallery, car type chooser and scanner arrive in onActivityResult
 * under request codes 2, 3, 11 and 12.
 */
package com.taltelio.legend.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.devin.apply.permission.ApplyPermission;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.PermissionHelper;
import com.taltelio.legend.R;
import com.taltelio.legend.activity.ScanCameraActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.model.VinInfoNew;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.common.util.TimeUtil;
import com.taltelio.legend.common.util.ToastUtil;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.Insurance;
import com.taltelio.legend.presenter.CustomerInfoPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.BitmapUtil;
import com.taltelio.legend.util.CommonBizUtils;
import com.taltelio.legend.view.EmojiExcludeFilter;
import com.taltelio.legend.view.StringPicker;
import com.taltelio.legend.view.UploadImgLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 客户信息
 */

public class CustomerInformationFragment extends BaseFragment<CustomerInfoPresenter> implements CustomerInfoPresenter.CustomerInfoView {
    /**
     * Bound by the view binder; for the text views below, setFilledText and setHintText keep the
     * tag in step with whether the text is a value or a hint.
     */
    @Bind(R.id.license_edit)
    EditText mLicenseEdit;
    @Bind(R.id.name)
    EditText mCustomerName;
    @Bind(R.id.mobile)
    EditText mCustomerMobile;
    @Bind(R.id.vin)
    EditText mVin;
    @Bind(R.id.contacts)
    EditText mContacts;
    @Bind(R.id.contact_mobile)
    EditText mContactMobile;
    @Bind(R.id.alias)
    EditText mAlias;
    @Bind(R.id.car_modal)
    TextView mChooseCarType;
    @Bind(R.id.mileage)
    EditText mMileage;
    @Bind(R.id.maintain_time)
    TextView mMaintainTime;
    @Bind(R.id.maintain_mileage)
    EditText mMaintainMileage;
    @Bind(R.id.buy_time_str)
    TextView mBuyTimeStr;
    @Bind(R.id.insurance_company)
    TextView mInsuranceCompany;
    @Bind(R.id.insurance_time_str)
    TextView mInsuranceTimeStr;
    @Bind(R.id.upload_img_layout)
    UploadImgLayout mUploadImgLayout;

    /**
     * Car identity values copied into the Customer by buildCustomer; showCustomer sets them from a
     * found customer or resets them to 0, empty or null, and the car type chooser result replaces
     * mNordarexId and mCarName.
     */
    private int mCarBrandId;//汽车品牌
    private int mCarSeriesId;//车系
    private String mCarName;//汽车名称
    private String mNordarexId;//车型id

    /**
     * The date popup and its picker are built on the first showDatePicker call and reused after
     * that.
     */
    private DatePicker mDatePicker;
    private PopupWindow mDatePopup;
    private PopupWindow mPickerPopup;
    /**
     * The TextView the date confirm button will fill; each date click sets it before the popup
     * opens.
     */
    private TextView mDateTarget;

    //里程与承保公司选择
    private List<String> mMileageValues = new ArrayList<>();
    /**
     * Names shown by the insurer picker, appended in the same order as mInsuranceList so a picker
     * index selects the matching Insurance on confirm.
     */
    private List<String> mInsuranceNames = new ArrayList<>();
    /**
     * Null until the presenter delivers the list; showInsurancePopup treats null as the signal to
     * ask the presenter instead of showing the picker.
     */
    private List<Insurance> mInsuranceList;
    private StringPicker mMileagePicker;
    private StringPicker mInsurancePicker;

    /**
     * Chooses which of the two pickers in the shared popup showPickerPopup reveals; the insurer
     * click sets it to false.
     */
    private boolean mShowMileagePicker;
    /**
     * Reused for every date confirm and holds the date last picked.
     */
    private Calendar mSelectedDate = Calendar.getInstance();
    private PermissionHelper mPermissionHelper;

    /**
     * Counter in the temporary photo file name; incremented before each capture so each shot gets
     * its own file, and read unchanged by onActivityResult to find the file the camera wrote.
     */
    private int mPhotoIndex = 0;
    /**
     * Set right before the VIN field is filled from a loaded customer, so the next 17-character VIN
     * change does not trigger a lookup and overwrite the stored car model.
     */
    private boolean mSkipVinLookup = false; // 填充客户信息时跳过一次 VIN 查询
    /**
     * Cancel handler for the date popup.
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDatePopup.dismiss();
        }
    };
    /**
     * VIN and model id from the last successful VIN lookup; reportCarModelChange compares the
     * model id with mNordarexId to detect a manual change.
     */
    private String mVinCode;//汽车vin
    private String mVinNordarexId;//根据vin加载汽车车型Id

    /**
     * 打开相机
     */
    private void openCamera() {
        // The camera permission is requested through PermissionHelper, whose result arrives via
        // onRequestPermissionsResult, which forwards it to the helper.
        ArrayList<String> permissions = new ArrayList<String>() {{
            add(Manifest.permission.CAMERA);
        }};

        mPermissionHelper.requestPermissions(permissions, false, new PermissionHelper.PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                // Incremented before the path is built so this capture writes a fresh file; for
                // example, the first capture after the fragment starts uses temp1.jpg.
                mPhotoIndex++;
                try {
                    String fileName = createTempImagePath();
                    File imageFile = new File(fileName);
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // From Android 7 (API 24) on, handing a file URI to another app throws, so the
                    // file is shared through the FileProvider authority and the camera app is
                    // granted write access to it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(thisActivity, "com.taltelio.legend.provider", imageFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                    }
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    // Request code 2 is handled in onActivityResult, which rebuilds the same path
                    // from mPhotoIndex.
                    startActivityForResult(intent, 2);
                } catch (Exception e) {
                    AppUtil.showToast(getActivity(), "抱歉，打开照相机失败");
                }
            }

            @Override
            public void onPermissionDenied() {
                AppUtil.showToastMessage("拍照功能需要授权");
            }
        });
    }

    /**
     * 从相册中选取
     */
    private void openGallery() {
        // Request code 3; the chosen content URI is turned into a file path in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 3);
    }


    /**
     * The path depends only on the image folder and mPhotoIndex, so two calls with no increment
     * between them return the same path; mkdirs also returns false when the folder already exists,
     * so the failure log does not by itself mean the folder is missing.
     */
    private String createTempImagePath() {
        String filename;
        File file = new File(AppUtil.getImageDir());
        boolean mkDirResult = file.mkdirs();
        Logger.instance.logDebug(TAG, mkDirResult ? "创建文件成功" : "创建文件失败");
        filename = file.getPath() + "/temp" + mPhotoIndex + ".jpg";
        return filename;
    }

    @OnClick({R.id.car_model_layout, R.id.maintain_time, R.id.buy_time, R.id.insurance_company_layout, R.id.insurance_time_layout,
            R.id.license_scan, R.id.vin_scan})
    void onClick(View v) {
        // Both scan types are offered to the scanner whichever button was pressed; only the
        // starting type differs, and both results come back under request code 12.
        int[] typeList = new int[]{ScanCameraActivity.ScanType.PLATE.getType(), ScanCameraActivity.ScanType.VIN.getType()};
        switch (v.getId()) {
            case R.id.car_model_layout:  //车型点击
                // Request code 11 returns nordarexId and carName to onActivityResult.
                ActivityUtil.launchCarTypeChoose(thisActivity, 11, true);
                break;
            case R.id.maintain_time:
                // Each date click records which TextView to fill before opening the shared date
                // popup.
                mDateTarget = mMaintainTime;
                showDatePicker();
                break;
            case R.id.buy_time:
                mDateTarget = mBuyTimeStr;
                showDatePicker();
                break;
            case R.id.insurance_company_layout:
                // False makes the shared popup show the insurer picker rather than the mileage
                // picker.
                mShowMileagePicker = false;
                showInsurancePopup();
                break;
            case R.id.insurance_time_layout:
                mDateTarget = mInsuranceTimeStr;
                showDatePicker();
                break;
            case R.id.license_scan:
                ActivityUtil.launchScanCameraWithTypesForResult(getActivity(), ScanCameraActivity.ScanType.PLATE.getType(),
                        typeList, 12);
                break;
            case R.id.vin_scan:
                ActivityUtil.launchScanCameraWithTypesForResult(getActivity(), ScanCameraActivity.ScanType.VIN.getType(),
                        typeList, 12);
                break;
        }
    }

    /**
     * 保险公司选择
     */
    private void showInsurancePopup() {
        // The popup is built once and then reused; the mileage list is filled here with 39
        // entries, i from 1 to 39, giving 5000km, 10000km and so on up to 195000km.
        if (mPickerPopup == null && thisActivity != null) {
            for (int i = 1; i < 40; i++) {
                mMileageValues.add(5000 * i + "km");
            }
            View pickerView = View.inflate(thisActivity, R.layout.pupupwindow_special_service, null);
            mPickerPopup = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pickerView.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPickerPopup.dismiss();
                }
            });
            mMileagePicker = (StringPicker) pickerView.findViewById(R.id.picker);
            mMileagePicker.setValues(mMileageValues);
            mInsurancePicker = (StringPicker) pickerView.findViewById(R.id.text_picker);
            //确认
            pickerView.findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPickerPopup.dismiss();
                    // The picker index maps straight into mInsuranceList because the names were
                    // added in list order.
                    Insurance insurance = mInsuranceList.get(mInsurancePicker.getCurrent());
                    if (insurance == null) {
                        return;
                    }
                    setFilledText(mInsuranceCompany, insurance.name);
                    // The insurer id goes in the tag; buildCustomer copies the insurer name and id
                    // only when this tag is set.
                    mInsuranceCompany.setTag(insurance.id);
                }
            });
        }
        // Without a loaded insurer list the presenter is asked to load it, and showInsuranceList
        // opens the picker once the list arrives.
        if (mShowMileagePicker) {
            showPickerPopup();
        } else {
            if (mInsuranceList == null) {
                mPresenter.loadInsurance();
            } else {
                showPickerPopup();
            }
        }
    }

    private void showDatePicker() {
        // The picker starts from the target's text only when its tag marks a real value, otherwise
        // from today; either text must split on hyphens into year, month and day.
        String dateStr = null;
        if (mDateTarget != null && mDateTarget.getTag() != null) {
            dateStr = mDateTarget.getText().toString();
        }
        if (dateStr == null) {
            dateStr = TimeUtil.instance.formatDateMillis(System.currentTimeMillis());
        }
        // Subtracting 1 from split[1] converts to DatePicker's zero-based month, so a month part
        // of 3 opens the picker at index 2.
        String[] split = dateStr.split("-");
        // On later calls the existing picker is only moved to the new start date.
        if (mDatePopup == null) {
            View pickerView = View.inflate(thisActivity, R.layout.pop_dialog_date, null);
            mDatePopup = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mDatePicker = (DatePicker) pickerView.findViewById(R.id.datepicker);
            pickerView.findViewById(R.id.tv_input_time).setVisibility(View.GONE);
            mDatePicker.init(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Tracks the picker as it moves; confirm also reads the date shown.
                    mSelectedDate.set(year, monthOfYear, dayOfMonth);
                }
            });
            pickerView.findViewById(R.id.picker_cancel).setOnClickListener(mOnClick);
            pickerView.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatePopup.dismiss();
                    // Reading the date shown by the picker keeps the value right even if the
                    // change listener has not fired.
                    mSelectedDate.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                    String dateStr = TimeUtil.instance.formatDate(mSelectedDate.getTime());
                    mDateTarget.setTag(true);
                    setFilledText(mDateTarget, dateStr);
                }
            });
        } else {
            mDatePicker.updateDate(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]));
        }
        mDatePopup.showAtLocation(mLicenseEdit, Gravity.TOP, 0, 0);
    }

    private void showPickerPopup() {
        // Only one of the two pickers in the shared popup is visible at a time.
        mMileagePicker.setVisibility(mShowMileagePicker ? View.VISIBLE : View.GONE);
        mInsurancePicker.setVisibility(mShowMileagePicker ? View.GONE : View.VISIBLE);
        mPickerPopup.showAtLocation(mLicenseEdit, Gravity.TOP, 0, 0);
    }

    /**
     * Starts from the presenter's Customer and overwrites its fields from the form; date fields
     * become null while their TextView still shows a hint, and the insurer fields keep their
     * earlier values when no insurer tag is set.
     */
    public Customer buildCustomer() {
        Customer customer = mPresenter.getCustomer();
        customer.license = mLicenseEdit.getText().toString();
        customer.customerName = mCustomerName.getText().toString();
        customer.mobile = mCustomerMobile.getText().toString();
        customer.vin = mVin.getText().toString();
        customer.contact = mContacts.getText().toString();
        customer.contactMobile = mContactMobile.getText().toString();
        customer.byName = mAlias.getText().toString();
        customer.mileage = mMileage.getText().toString();
        customer.upkeepMileage = mMaintainMileage.getText().toString();
        customer.nextTime = readDateText(mMaintainTime);
        customer.buyTimeStr = readDateText(mBuyTimeStr);
        customer.insuranceTimeStr = readDateText(mInsuranceTimeStr);
        if (mInsuranceCompany.getTag() != null) {
            customer.insuranceCompany = mInsuranceCompany.getText().toString();
            // The tag holds the Integer id set by the insurer confirm button or by showCustomer.
            customer.insuranceId = (Integer) mInsuranceCompany.getTag();
        }
        customer.nordarexId = mNordarexId;
        customer.carBrandId = mCarBrandId;
        customer.carSeriesId = mCarSeriesId;
        customer.carName = mCarName;
        // Images are passed on as the layout's joined upload URL string.
        customer.imgs = mUploadImgLayout.getUploadImgUrlsString();
        return customer;
    }

    /**
     * Null when the view shows a hint (tag null), otherwise its text.
     */
    private String readDateText(TextView textView) {
        return textView.getTag() != null ? textView.getText().toString() : null;
    }

    public UploadImgLayout getUploadImgLayout(){
        return  mUploadImgLayout;
    }
    @Override
    public FragmentActivity getActivity2() {
        return getActivity();
    }

    /**
     * 车型变化时上传数据
     */
    public void reportCarModelChange() {
        // Reports only when a VIN lookup produced a model id and the current model differs from
        // it, for example after the user picks another model through the chooser.
        if (!TextUtils.isEmpty(mVinNordarexId) && !TextUtils.equals(mNordarexId, mVinNordarexId)) {
            CommonBizUtils.sendBizRequest(mVinCode, mNordarexId);
        }
    }

    @Override
    public void showLicensePlate(String license) {
        // Setting the text also runs the plate watcher, which asks the presenter to load a
        // customer for that plate; the cursor then moves to the end.
        mLicenseEdit.setText(license);
        mLicenseEdit.setSelection(license.length());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_information;
    }


    @Override
    protected CustomerInfoPresenter initPresenter() {
        return new CustomerInfoPresenter(this);
    }

    @Override
    public void dismiss() {
        JDProgress.dismissProgress(getActivity());
    }

    @Override
    public void initView() {
        mUploadImgLayout.setActivityAndFragment(getActivity(), this);
        mUploadImgLayout.updateImages(null);
        // Emoji are filtered out of the two name fields.
        mCustomerName.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        mContacts.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        mLicenseEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty change, including text set by code, starts a customer lookup.
                String license = s.toString();
                if (TextUtils.isEmpty(license)) {
                    return;
                }
                mPresenter.loadCustomer(license);
            }
        });
        mVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String vin = s.toString();
                // A full 17-character VIN starts a lookup unless showCustomer raised the skip
                // flag, and with the flag set any change just clears it; an empty or partial VIN
                // without the flag clears the model, so deleting one character of a 17-character
                // VIN leaves 16 and resets the car type hint and mNordarexId.
                if (!TextUtils.isEmpty(vin) && vin.length() == 17 && !mSkipVinLookup) {
                    mPresenter.loadVinInfo(vin);
                } else if ((!TextUtils.isEmpty(vin) && vin.length() == 17) || mSkipVinLookup) {
                    mSkipVinLookup = false;
                } else {
                    mChooseCarType.setText("点击选择车型");
                    mChooseCarType.setTextColor(Color.parseColor("#999999"));
                    mNordarexId = null;
                }
            }
        });
        mPermissionHelper = new PermissionHelper(CustomerInformationFragment.this);
    }

    @Override
    public void showVinInfo(String vin, VinInfoNew vinInfo) {
        // Null means the lookup failed; the current model stays and the user is asked to choose
        // one by hand.
        if (vinInfo == null) {
            ToastUtil.instance.showToastOnUiThread(getActivity(), "获取车型失败，请您手动点选车型");
            return;
        }
        // Both ids take the lookup result so reportCarModelChange can later tell whether the user
        // changed the model.
        mNordarexId = vinInfo.getNordarexId();
        mVinNordarexId = vinInfo.getNordarexId();
        mVinCode = vin;
        if (!TextUtils.isEmpty(vinInfo.getCarName())) {
            mChooseCarType.setText(vinInfo.getCarName());
            mChooseCarType.setTextColor(Color.BLACK);
        } else {
            mChooseCarType.setText("点击选择车型");
            mChooseCarType.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void showCustomer(Customer customer) {
        // A found customer fills only the fields whose values are non-null, because setFilledText
        // skips null and the previous text stays.
        if (customer != null) {
            setFilledText(mCustomerMobile, customer.mobile);
            setFilledText(mCustomerName, customer.customerName);
            // This must come before the VIN is set; a null VIN leaves the flag false, since
            // setFilledText would not change the text and the watcher would never run to clear it.
            mSkipVinLookup = customer.vin != null;
            setFilledText(mVin, customer.vin);
            // The flag is raised before setFilledText(mVin, ...), so the watcher skips the lookup
            // for that change and clears the flag.
            setFilledText(mContacts, customer.contact);
            setFilledText(mContactMobile, customer.contactMobile);
            setFilledText(mAlias, customer.byName);
            setFilledText(mChooseCarType, customer.carName);
            // A mileage of "0" is shown as an empty field rather than as 0.
            if (!TextUtils.isEmpty(customer.mileage) && !"0".equals(customer.mileage)) {
                setFilledText(mMileage, customer.mileage);
            } else {
                setFilledText(mMileage, "");
            }
            setFilledText(mMaintainTime, customer.nextTime);
            if (!TextUtils.isEmpty(customer.upkeepMileage) && !"0".equals(customer.upkeepMileage)) {
                setFilledText(mMaintainMileage, customer.upkeepMileage);
            } else {
                setFilledText(mMaintainMileage, "");
            }
            setFilledText(mBuyTimeStr, customer.buyTimeStr);
            setFilledText(mInsuranceTimeStr, customer.insuranceTimeStr);
            // Insurer fields change only when the customer has an insurer name; otherwise the
            // previous choice stays.
            if (!TextUtils.isEmpty(customer.insuranceCompany)) {
                mInsuranceCompany.setText(customer.insuranceCompany);
                mInsuranceCompany.setTextColor(Color.BLACK);
                mInsuranceCompany.setTag(customer.insuranceId);
            }
            mNordarexId = customer.nordarexId;
            mCarBrandId = customer.carBrandId;
            mCarSeriesId = customer.carSeriesId;
            mCarName = customer.carName;
        } else {
            setFilledText(mCustomerMobile, "");
            setFilledText(mCustomerName, "");
            // With the skip flag clear, emptying the VIN also makes the watcher reset the model
            // text and mNordarexId.
            setFilledText(mVin, "");
            setFilledText(mContacts, "");
            setFilledText(mContactMobile, "");
            setFilledText(mMileage, "");
            setFilledText(mAlias, "");
            setFilledText(mChooseCarType, "点击选择车型");
            mChooseCarType.setTextColor(Color.parseColor("#999999"));
            setHintText(mMaintainTime, "下次保养时间");
            setFilledText(mMaintainMileage, "");
            setHintText(mBuyTimeStr, "请选择车辆购买时间");
            mBuyTimeStr.setTextColor(Color.parseColor("#999999"));
            setHintText(mInsuranceTimeStr, "请选择承保公司到期时间");
            mInsuranceTimeStr.setTextColor(Color.parseColor("#999999"));
            mInsuranceCompany.setText("请选择承保公司名称");
            mInsuranceCompany.setTag(null);
            mInsuranceCompany.setTextColor(Color.parseColor("#999999"));
            mNordarexId = null;
            mCarBrandId = 0;
            mCarSeriesId = 0;
            mCarName = "";
        }
    }

    @Override
    public void showProgress() {
        JDProgress.showProgress(getActivity());
    }

    /**
     * 验证车牌号
     *
     * @return 车牌无效时为 true
     */
    public boolean validateLicense() {
        // Returns false, meaning valid, only for text longer than two characters; a 2-character
        // entry shows the toast and returns true.
        if (!TextUtils.isEmpty(mLicenseEdit.getText()) && mLicenseEdit.getText().length() > 2) {
            return false;
        }
        AppUtil.showToast(MyApplicationLike.appContext, "请输入车牌");
        return true;
    }

    @Override
    public void showInsuranceList(List<Insurance> list) {
        // Names are appended in list order and handed to the insurer picker before the popup
        // opens; a null list leaves the popup closed.
        mInsuranceList = list;
        if (mInsuranceList != null) {
            for (int i = 0; i < mInsuranceList.size(); i++) {
                mInsuranceNames.add(mInsuranceList.get(i).name);
            }
            mInsurancePicker.setValues(mInsuranceNames);
            showPickerPopup();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group ids match the items added in onCreateContextMenu: 2 for camera, 3 for gallery.
        switch (item.getGroupId()) {
            case 2:
                ApplyPermission.build()
                        .context(getContext())
                        .permission(Manifest.permission.CAMERA)
                        .setOnGrantedCallBack(() -> openCamera())
                        .apply();
                return true;
            case 3:
                ApplyPermission.build()
                        .context(getContext())
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setOnGrantedCallBack(() -> openGallery())
                        .apply();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The camera item is offered only when AppUtil.getAvailableMemory reports more than 200;
        // the gallery item is always added.
        if (AppUtil.getAvailableMemory(thisActivity) > 200L) {
            menu.add(2, 2, 2, "拍照选取");
        }
        menu.add(3, 3, 3, "从相册中选取");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // This is the same path openCamera gave the camera, since mPhotoIndex has not
                    // changed in between; the decoded bitmap is then rotated by the orientation
                    // stored in the photo.
                    String fullpath = createTempImagePath();
                    Bitmap bm = BitmapUtil.rotateBitmap(BitmapUtil.decodeFile(fullpath), BitmapUtil.readPictureDegree(fullpath));
                    if (bm != null) {
                        // A false result means the layout did not take the path, and a toast is
                        // shown instead of the image.
                        boolean ret = mUploadImgLayout.addLocalImgPath(fullpath);
                        if (ret) {
                            mUploadImgLayout.updateImages(bm);
                        } else {
                            // 重复添加
                            AppUtil.showToast(getActivity(), "请不要重复添加相同图片");

                        }
                    }
                }
                break;
            case 11:  //车型选择
                //车型Id
                if (resultCode == Activity.RESULT_OK) {
                    // Both values are stored either way, but the model text changes only when both
                    // an id and a non-empty name came back.
                    mNordarexId = data.getStringExtra("nordarexId");
                    mCarName = data.getStringExtra("carName");
                    if (mNordarexId != null && !TextUtils.isEmpty(mCarName)) {
                        mChooseCarType.setText(mCarName);
                        mChooseCarType.setTextColor(Color.BLACK);
                    }
                }
                break;
            case 12:
                if (resultCode == Activity.RESULT_OK) {
                    // A scan may return a plate, a VIN or both; each text set here runs the
                    // matching watcher, so a plate starts a customer lookup and a 17-character VIN
                    // starts a model lookup.
                    String license = data.getStringExtra("license");
                    if (!TextUtils.isEmpty(license)) {
                        EditText licenseEdit = mLicenseEdit;
                        if (licenseEdit != null) {
                            licenseEdit.setText(license);
                        }
                    }
                    String vin = data.getStringExtra("vin");
                    if (!TextUtils.isEmpty(vin)) {
                        EditText vinEdit = mVin;
                        if (vinEdit != null) {
                            vinEdit.setText(vin);
                        }
                    }
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        Bitmap bm = null;
                        // The gallery URI is resolved to a file path so the image can be decoded,
                        // rotated and tracked like a camera photo.
                        String fullpath = BitmapUtil.getPathFromUri(getActivity(), data.getData());
                        bm = BitmapUtil.rotateBitmap(BitmapUtil.decodeFile(fullpath), BitmapUtil.readPictureDegree(fullpath));
                        if (null != bm) {
                            boolean ret = mUploadImgLayout.addLocalImgPath(fullpath);
                            if (ret) {
                                mUploadImgLayout.updateImages(bm);
                            } else {
                                // 重复添加
                                AppUtil.showToast(getActivity(), "请不要重复添加相同图片");
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionHelper call back the listener passed in openCamera.
        mPermissionHelper.handleRequestResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPermissionHelper.clearContext();
    }


    /**
     * Null leaves the view unchanged; otherwise the text becomes a real value with black text and
     * tag true, which readDateText, showDatePicker and buildCustomer read as set.
     */
    private void setFilledText(TextView textView, String text) {
        if (text != null) {
            textView.setText(text);
            textView.setTag(true);
            textView.setTextColor(Color.BLACK);
        }
    }

    /**
     * Empty text leaves the view unchanged; otherwise it becomes grey hint text with a null tag,
     * so the field reads as unset.
     */
    private void setHintText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setTag(null);
            textView.setTextColor(Color.parseColor("#999999"));
        }
    }
}
