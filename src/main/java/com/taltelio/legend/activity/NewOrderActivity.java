/*
 * Builds and submits a new appointment from a form of license, VIN, alias, contact, phone, car
 * type, time and content. Typing a license asks the presenter for a matching earlier order, which
 * comes back through showOrder and prefills the form. A 17-character VIN asks the presenter to
 * recognize the car type, which comes back through showVinInfo. The carType object and the
 * carTypeFixed flag are shared between those callbacks, the VIN watcher and the car type picker
 * result. The submit button checks the required fields in a fixed order and hands an OrderParam to
 * the presenter, and onOrderSubmitted closes the screen.
 */
package com.taltelio.legend.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.CarTypeTwoBO;
import com.taltelio.legend.business.model.VinInfoNew;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.TimeUtil;
import com.taltelio.legend.common.util.ToastUtil;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.NewOrderPresenter;
import com.taltelio.legend.retrofit.param.OrderParam;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.CommonBizUtils;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.view.EmojiExcludeFilter;

import java.util.Calendar;
import java.util.Locale;

public class NewOrderActivity extends BaseActivity<NewOrderPresenter> implements NewOrderPresenter.NewOrderView {
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.license)
    EditText mLicense;
    @Bind(R.id.nick_name)
    EditText mAlias;
    @Bind(R.id.vin)
    EditText mVin;
    @Bind(R.id.linkman)
    EditText mContacts;
    @Bind(R.id.phone_num)
    EditText mPhone;
    @Bind(R.id.choose_car_type)
    TextView mChooseCarType;
    @Bind(R.id.order_time_text)
    TextView mOrderTimeText;
    @Bind(R.id.iv_order_content)
    EditText mAppointContent;
    /**
     * Holds the car type that goes into the order. showOrder, showVinInfo and the VIN watcher
     * change it in place, and the picker result replaces it entirely.
     */
    private CarTypeTwoBO carType = new CarTypeTwoBO();
    /**
     * Starts at the time the activity was created, and only the picker listeners change it. If the
     * pickers are never moved, confirming formats that creation time.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Stays null until the time popup is confirmed, and submit refuses to send without it.
     */
    private String appointTime;
    private PopupWindow datePickerPopup;
    private Order order;
    /**
     * Set just before showOrder writes the VIN, so the VIN watcher skips both recognition and
     * reset for that one change; the watcher then sets it back to false.
     */
    private boolean carTypeFixed = false;
    /**
     * vinQuery and nordarexId are sent after a submit only when nordarexId differs from
     * originalNordarexId.
     */
    private String vinQuery;
    private String nordarexId;
    //原始查询返回的jdcarId
    private String originalNordarexId;

    @Override
    protected int getLayoutId() {
        return R.layout.new_order_fragment;
    }

    private void showTimePicker() {
        // The code indexes parts 0 to 4 of the dash-split string as year, month, day, hour and
        // minute, so the formatted time must have at least five numeric parts in that order.
        String ts = TimeUtil.Companion.formatTimestamp(System.currentTimeMillis());
        String ss[] = ts.split("-");
        // The popup and its listeners are built only once and then reused, so the pickers show the
        // time of the first opening on every later opening.
        if (datePickerPopup == null) {
            View root = View.inflate(thisActivity, R.layout.pop_date_time_picker, null);
            datePickerPopup = new PopupWindow(root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            DatePicker datePicker = (DatePicker) root.findViewById(R.id.date_picker);
            TimePicker timePicker = (TimePicker) root.findViewById(R.id.time_picker);
            // The month is lowered by one because DatePicker months count from zero.
            datePicker.init(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]) - 1, Integer.parseInt(ss[2]), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Sets only the date; the hour and minute already in calendar are kept.
                    calendar.set(year, monthOfYear, dayOfMonth);
                }
            });
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(Integer.valueOf(ss[3]));
            timePicker.setCurrentMinute(Integer.valueOf(ss[4]));
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                }
            });
            root.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePickerPopup.dismiss();
                }
            });
            root.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // appointTime is set only on confirm, so cancelling leaves both the earlier
                    // choice and the label as they were.
                    datePickerPopup.dismiss();
                    appointTime = TimeUtil.Companion.formatDateTime(calendar.getTime());
                    mOrderTimeText.setText(appointTime);
                    mOrderTimeText.setTextColor(Color.BLACK);
                }
            });
        }
        // The popup fills the screen, so anchoring it to the action bar title at the top only
        // gives it a window to attach to.
        datePickerPopup.showAtLocation(actionBarTitle, Gravity.TOP, 0, 0);
    }

    @Override
    public void showOrder(Order order) {
        // Resets the car type label and clears the fields first. Clearing mVin fires its watcher
        // while carTypeFixed is still false, which also empties carType.
        mChooseCarType.setText("点击选择车型");
        mChooseCarType.setTextColor(Color.parseColor("#999999"));
        mVin.setText("");
        mAlias.setText("");
        mContacts.setText("");
        mPhone.setText("");
        // Must be set after the clearing above and before the next mVin.setText, so that only the
        // prefilled VIN skips recognition.
        carTypeFixed = true;
        mVin.setText(order.vin);
        StringBuilder builder = new StringBuilder();
        // A brand part is kept only when both its name and a non-zero id are present; otherwise it
        // is cleared. The series works the same way. The label joins the kept parts with no
        // separator, so brand "A" and series "B" show as "AB".
        if (order.carBrand != null && order.carBrandId != 0) {
            carType.setCarBrand(order.carBrand);
            carType.setCarBrandId(order.carBrandId);
            builder.append(order.carBrand);
        } else {
            carType.setCarBrand(null);
            carType.setCarBrandId(0);
        }
        if (order.carSeries != null && order.carSeriesId != 0) {
            carType.setCarSeries(order.carSeries);
            carType.setCarSeriesId(order.carSeriesId);
            builder.append(order.carSeries);
        } else {
            carType.setCarSeries(null);
            carType.setCarSeriesId(0);
        }
        carType.setImportInfo(order.importInfo);
        // If neither part was kept, the grey placeholder set at the start stays.
        if (!TextUtils.isEmpty(builder.toString())) {
            mChooseCarType.setText(builder.toString());
            mChooseCarType.setTextColor(Color.BLACK);
        }
        mAlias.setText(order.byName);
        mContacts.setText(order.contact);
        mPhone.setText(order.contactMobile);
    }

    @Override
    public void initInputs() {
        initActionBar("新建预约");
        showLeftBtn();
        mContacts.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        actionBarRightBtn.setText("提交");
        // Checks run in this order, and the first one that fails shows its toast and stops the
        // submit: license, contact, phone present, phone format, appointment time, content.
        actionBarRightBtn.setOnClickListener((v) -> {
            if (TextUtils.isEmpty(mLicense.getText().toString())) {
                AppUtil.showToast(this, "请输入车牌");
                return;
            }
            if (TextUtils.isEmpty(mContacts.getText().toString())) {
                AppUtil.showToast(this, "请输入联系人");
                return;
            }
            if (TextUtils.isEmpty(mPhone.getText().toString())) {
                AppUtil.showToast(this, "请输入联系人手机");
                return;
            }
            if (!AppUtil.isMobileNumber(mPhone.getText().toString())) {
                AppUtil.showToast(this, "请输入正确的联系人手机号码");
                return;
            }
            if (TextUtils.isEmpty(appointTime)) {
                AppUtil.showToast(this, "请选择预约时间");
                return;
            }
            if (TextUtils.isEmpty(mAppointContent.getText().toString())) {
                AppUtil.showToast(this, "请输入预约内容");
                return;
            }
            // this.order is created only here, so a second submit reuses the same object with
            // every field written again.
            if (this.order == null) {
                this.order = new Order();
            }
            if (carType != null) {
                this.order.carSeries = (carType.getCarSeries());
                // The car type ids can be null, and a null id is sent as 0.
                this.order.carSeriesId = (carType.getCarSeriesId() == null ? 0 : carType.getCarSeriesId());
                this.order.carBrand = (carType.getCarBrand());
                this.order.carBrandId = (carType.getCarBrandId() == null ? 0 : carType.getCarBrandId());
                this.order.importInfo = (carType.getImportInfo());
            }
            this.order.license = mLicense.getText().toString();
            this.order.vin = mVin.getText().toString();
            this.order.byName = mAlias.getText().toString();
            this.order.contact = mContacts.getText().toString();
            this.order.contactMobile = mPhone.getText().toString();
            this.order.appointTimeFormat = appointTime;
            this.order.appointContent = mAppointContent.getText().toString();
            OrderParam param = new OrderParam(SpUtil.getCurrentShopId(), SpUtil.getUserId(), this.order);
            mPresenter.submitOrder(param);
            // Runs after the submit request is made, and only when VIN recognition returned an id
            // and the picker has since changed nordarexId.
            if (!TextUtils.isEmpty(originalNordarexId) && !TextUtils.equals(nordarexId, originalNordarexId))
                CommonBizUtils.sendBizRequest(vinQuery, nordarexId);
        });
        mLicense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty change to the license starts a search, including text set by
                // showLicense or by a scan result.
                String license = editable.toString();
                if (!TextUtils.isEmpty(license)) {
                    mPresenter.searchOrderByLicense(license);
                }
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
                String vinCode = s.toString();
                // Recognition fires only at exactly 17 characters. For example, typing the 17th
                // character calls recognizeVin, and deleting one character again resets the car
                // type to the placeholder. While carTypeFixed is true, both branches are skipped.
                if (!TextUtils.isEmpty(vinCode) && vinCode.length() == 17 && !carTypeFixed) {
                    mPresenter.recognizeVin(vinCode);
                } else if ((TextUtils.isEmpty(vinCode) || vinCode.length() != 17) && !carTypeFixed) {
                    mChooseCarType.setText("点击选择车型");
                    mChooseCarType.setTextColor(Color.parseColor("#999999"));
                    carType.setCarBrand(null);
                    carType.setCarBrandId(0);
                    carType.setCarSeries(null);
                    carType.setCarSeriesId(0);
                    carType.setImportInfo(null);
                }
                // Cleared after every change, so the skip lasts for a single VIN update.
                carTypeFixed = false;
            }
        });
    }

    @Override
    public void initToolbar() {
        // Reports an analytics event with a fixed id.
        Umeng.onEvent(this, "80000");
    }

    @Override
    protected NewOrderPresenter initPresenter() {
        return new NewOrderPresenter(this);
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
    public void showLicense(String license) {
        mLicense.setText(license);
        // Setting the text fires the license watcher, so the presenter also searches for this
        // license. The cursor is placed after the last character.
        mLicense.setSelection(license.length());
    }

    @Override
    public void showVinInfo(String vinQuery, VinInfoNew vinInfo) {
        // On failure, carType and the ids keep their previous values and only a toast is shown.
        if (vinInfo == null) {
            //车型信息获取失败
            ToastUtil.Companion.showToastOnUiThread(this, "获取车型失败，请您手动点选车型");
            return;
        }
        this.vinQuery = vinQuery;
        this.nordarexId = vinInfo.getNordarexId();
        // Both ids start out equal, so the report after submit is sent only if the picker later
        // changes nordarexId.
        this.originalNordarexId = vinInfo.getNordarexId();
        carType.setCarBrand(vinInfo.getBrand());
        carType.setCarBrandId(vinInfo.getBrandId());
        carType.setCarSeries(vinInfo.getSeries());
        carType.setCarSeriesId(vinInfo.getSeriesId());
        carType.setImportInfo(vinInfo.getImportInfo());
        if (TextUtils.isEmpty(vinInfo.getCarName())) {
            mChooseCarType.setText("点击选择车型");
            mChooseCarType.setTextColor(Color.parseColor("#999999"));
        } else {
            mChooseCarType.setText(vinInfo.getCarName());
            mChooseCarType.setTextColor(Color.BLACK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // A result with request code 0 may carry license and vin extras. Each
                    // non-empty extra is written into its field, which fires that field's watcher.
                    String license = data.getStringExtra("license");
                    if (!TextUtils.isEmpty(license)) {
                        mLicense.setText(license);
                    }
                    String vin = data.getStringExtra("vin");
                    if (!TextUtils.isEmpty(vin)) {
                        mVin.setText(vin);
                    }
                }
                break;
            // 11 matches the request code passed to startCarTypeChoose in onClick.
            case 11:
                if (resultCode == RESULT_OK) {
                    // Replaces the shared carType with the returned object, so brand, series and
                    // their ids come only from the picker's result.
                    carType = (CarTypeTwoBO) data.getSerializableExtra("carType");
                    if (carType != null) {
                        mChooseCarType.setText(String.format(Locale.CHINA, "%1$s", carType.getCarName()));
                        mChooseCarType.setTextColor(Color.BLACK);
                    }
                    nordarexId = carType.getNordarexId();
                }
                break;
        }
    }

    @OnClick({R.id.license_scan, R.id.order_time, R.id.choose_car_type_layout, R.id.vin_scan})
    void onClick(View view) {
        // Both scan types are passed as the allowed list, along with the one to start in.
        int[] type = new int[]{ScanCameraActivity.ScanType.PLATE.getType(), ScanCameraActivity.ScanType.VIN.getType()};
        switch (view.getId()) {
            case R.id.license_scan:
                //车牌扫描
                ActivityUtil.startScanCamera(this, ScanCameraActivity.ScanType.PLATE.getType(), type);
                break;
            case R.id.order_time:
                showTimePicker();
                break;
            case R.id.choose_car_type_layout:
                //车型，点击进入车型选择
                ActivityUtil.startCarTypeChoose(thisActivity, 11);
                break;
            case R.id.vin_scan:
                //vin码扫描
                ActivityUtil.startScanCamera(this, ScanCameraActivity.ScanType.VIN.getType(), type);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a confirmation dialog instead of closing the screen right away.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showBackDialog("是否确认退出？");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onOrderSubmitted() {
        AppUtil.showToast(this, "预约成功");
        // Returns result code 12 to the caller before closing.
        setResult(12);
        finish();
    }
}
