/*
 * Drives a form for creating or editing a quick-service order: it gathers vehicle, customer,
 * mileage, business-type and item data and hands order creation to FastOrderPresenter, which reads
 * the form back through the FastOrderView getters. A VIN of exactly 17 characters starts a lookup
 * that fills the model name and id. Customer lookups fill the form through onCustomerLoaded.
 * Service and goods items are drawn as rows by refreshItemList; each row's watchers write edits
 * back into its item and call updateItemsAndTotal, which pushes the list to the presenter and
 * redraws the total. The worker popups write into whichever row last set currentItem and
 * currentWorkerText. setTitle registers with EventBus and adds the keyboard layout listener, and
 * onDestroy removes both.
 */
package com.taltelio.legend.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltelio.legend.Constants;
import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.WashCarChooseAdapter;
import com.taltelio.legend.business.filter.MoneyValueFilter;
import com.taltelio.legend.business.model.QuickOrderInitVO;
import com.taltelio.legend.business.model.QuickOrderRequiredInfoVO;
import com.taltelio.legend.business.model.QuickOrderTypeVO;
import com.taltelio.legend.business.model.VinInfoNew;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.TimeUtil;
import com.taltelio.legend.common.util.ToastUtil;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.entity.WashCar;
import com.taltelio.legend.event.MaintainRecomSaveEvent;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.FastOrderPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.CommonUtilKt;
import com.taltelio.legend.util.KeyboardManager;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.util.TrackUtil;
import com.taltelio.legend.view.DragFloatActionButton;
import com.taltelio.legend.view.EmojiExcludeFilter;
import com.taltelio.legend.view.IconTextSpan;
import com.taltelio.legend.view.LicenseNumberKeyboard;
import com.taltelio.legend.view.ListRecyclerView;
import com.taltelio.legend.view.ProvinceChooseViewHelper;
import com.taltelio.legend.view.StringPicker;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快修快保
 */
public class FastOrderActivity extends TakePhotoActivity<FastOrderPresenter> implements
  ProvinceChooseViewHelper.OnCustomerInfoSuccessListener, FastOrderPresenter.FastOrderView {

    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.img_text)
    TextView mImgText;
    @Bind(R.id.licensePrefix)
    TextView mLicenseText;
    @Bind(R.id.license)
    EditText mLicenseNumber;
    @Bind(R.id.vin)
    EditText mVin;
    @Bind(R.id.contacts)
    EditText mContacts;
    @Bind(R.id.phone)
    EditText mPhone;
    @Bind(R.id.mileage_must)
    ImageView mMileageMust;
    @Bind(R.id.mileage)
    EditText mMileage;
    @Bind(R.id.mileage_line)
    ImageView mMileageLine;
    @Bind(R.id.maintain_must)
    ImageView mMaintainMust;
    @Bind(R.id.maintain)
    EditText mMaintain;
    @Bind(R.id.maintain_layout)
    LinearLayout mMaintainLayout;
    @Bind(R.id.time_must)
    ImageView mTimeMust;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.time_layout)
    LinearLayout mTimeLayout;
    @Bind(R.id.more_btn)
    TextView mMoreBtn;
    /**
     * Passed to ProvinceChooseViewHelper in setTitle; that helper supplies the license returned by
     * getCarLicense.
     */
    @Bind(R.id.popup_layout)
    View mProviceChooseLayout;
    @Bind(R.id.add_service_btn)
    TextView mAddServiceBtn;
    @Bind(R.id.service_title_layout)
    TextView mServiceTitleLayout;
    @Bind(R.id.service_layout)
    LinearLayout mServiceLayout;
    @Bind(R.id.fitting_title_layout)
    TextView mFittingTitleLayout;
    @Bind(R.id.fitting_layout)
    LinearLayout mFittingLayout;
    @Bind(R.id.total_price_text)
    TextView mTotalPriceText;
    @Bind(R.id.cancel_btn)
    Button mCancelBtn;
    @Bind(R.id.remark_editText)
    EditText mRemarkEditText;
    @Bind(R.id.go_store)
    TextView mGoStore;
    /**
     * setTitle and the keyboard layout listener set its visibility; it stays hidden when the
     * screen is opened from the member or smart-container flows.
     */
    @Bind(R.id.btn_recom)
    DragFloatActionButton mBtnRecom;
    @Bind(R.id.mTipLayout)
    LinearLayout mTipLayout;
    @Bind(R.id.camera_imageView)
    ImageView mCameraImageView;
    @Bind(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.car_brand_choose_text)
    TextView mCarBrandChooseText;
    @Bind(R.id.car_license_must)
    ImageView mCarLicenseMust;
    @Bind(R.id.service_title_line)
    ImageView mServiceTitleLine;
    @Bind(R.id.fitting_title_line)
    ImageView mFittingTitleLine;
    /**
     * These four down-payment views are bound by numeric ids; setDownPayment is the only code here
     * that makes them visible, and only for an amount above zero.
     */
    @Bind(2131296889)
    TextView mDownPayment;
    @Bind(2131296890)
    LinearLayout mDownPaymentLayout;
    @Bind(2131296891)
    ImageView mDownPaymentLineBeh;
    @Bind(2131296892)
    ImageView mDownPaymentLineFor;

    @Bind(R.id.mileage_layout)
    LinearLayout mMileageLayout;
    @Bind(R.id.maintain_line)
    ImageView mMaintainLine;
    @Bind(R.id.time_line)
    ImageView mTimeLine;
    /**
     * Shows the chosen business type; getOrderTypeName reads this label back, and the id behind it
     * lives in businessTypeId.
     */
    @Bind(R.id.business_type_text)
    TextView mBusinessTypeTextView;//消费类型
    @Bind(R.id.business_type_layout)
    LinearLayout mBusinessTypeLayout;
    @Bind(R.id.business_type_must)
    ImageView mBusinessTypeMust;
    @Bind(R.id.business_type_line)
    ImageView mBusinessTypeLine;
    /**
     * Shown by showInitData only when sxMaintain is on and an existing order is not being edited;
     * the more button toggles it under the same condition.
     */
    @Bind(R.id.mFaultDesLayout)
    LinearLayout mFaultDesLayout;//故障描述
    @Bind(R.id.mFaultDesLine)
    ImageView mFaultDesLine;//故障描述
    @Bind(R.id.mFaultDesEditText)
    EditText mFaultDesEditText;

    /**
     * The date popup and picker are built on the first showDatePicker call and reused afterwards;
     * later calls only move the picker to the current date text.
     */
    private DatePicker datePicker;
    private PopupWindow datePickerPopup;
    /**
     * Built lazily by showBusinessTypePicker and reused on every later open.
     */
    private PopupWindow businessTypePopup;
    private StringPicker businessTypePicker;
    /**
     * Filled by showInitData; orderTypeNames receives each entry's name in the same order, so an
     * index into the names list addresses the matching entry here.
     */
    private List<QuickOrderTypeVO> orderTypes;//消费类型
    private List<String> orderTypeNames = new ArrayList<>();
    /**
     * Stays null until a type is picked or setOrderType runs; passed as-is to createFastOrder.
     */
    private Integer businessTypeId;

    /**
     * Local path of the last photo, set by onPhotoReady; the create click uploads it only while
     * uploadedImageUrl is empty.
     */
    private String imagePath;
    private String carName;
    /**
     * Brand and series ids come only from onCustomerLoaded and are passed unchanged to
     * createFastOrder.
     */
    private int carBrandId;
    private int carSeriesId;
    /**
     * Current model id, written by the VIN lookup, by the model chooser (request 2) and by
     * customer data.
     */
    private String nordaRexId;
    private String originalNordaRexId;
    /**
     * VIN that produced the last successful lookup; the create click passes it to
     * applyWorkerSelection.
     */
    private String vinCode;

    private String uploadedImageUrl;

    /**
     * Both flags come from intent extras in setTitle; either one hides the recommend button, and
     * fromSmartContainer also makes onCustomerLoaded keep current values where the customer's are
     * empty.
     */
    private boolean fromMember;
    private boolean fromSmartContainer;
    // 选择维修工
    private PopupWindow repairWorkerPopup, salesmanPopup;
    private ProvinceChooseViewHelper provinceHelper;
    /**
     * Shared by both worker popups and reassigned to whichever popup was built most recently.
     */
    private ListRecyclerView listView;
    private WashCarChooseAdapter repairWorkerAdapter, salesmanAdapter;
    /**
     * Toggled by each popup's check button; when true, confirming writes the chosen workers to
     * every row of that section, otherwise only to currentItem.
     */
    private boolean applyRepairToAll = true;
    private boolean applySalesmanToAll = true;
    /**
     * Set by a row's worker button just before a popup opens, so confirm and
     * restoreSelectedWorkers act on that row.
     */
    private FastOrderServices.FastOrderServicesItem currentItem;
    private TextView currentWorkerText;
    /**
     * refreshItemList appends each row's worker label here; bulk apply walks these lists to
     * relabel every row.
     */
    private List<TextView> repairWorkerTexts = new ArrayList<>();
    private List<TextView> salesmanTexts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_order;
    }

    @Override
    public void initView() {
        Umeng.onEvent(this, "120000");
    }

    @Override
    public void dismiss() {
        // Closes the progress indicator opened by showProgress.
        JDProgress.instance.dismiss(thisActivity);
    }

    /**
     * Filled from the init data in showInitData; with isEditingOrder it decides whether the
     * fault-description row may be shown or toggled.
     */
    private boolean sxMaintain=false;

    @Override
    public void setTitle(final String title) {
        // EventBus registration happens here, not in onCreate; onDestroy pairs it with unregister.
        EventBus.getDefault().register(this);
        initActionBar(title);
        showLeftBtn();
        // The contacts field rejects emoji input through this filter.
        mContacts.setFilters(new InputFilter[]
          {new EmojiExcludeFilter()});
        mCarLicenseMust.setVisibility(View.VISIBLE);

        // The scan-camera button appears only when the title is the new-order title.
        mCameraImageView.setVisibility("新建快修快保".equals(title) ? View.VISIBLE : View.GONE);
        fromMember = mIntent.getBooleanExtra("is_from_member", false);
        fromSmartContainer = mIntent.getBooleanExtra("is_from_smartcontainer", false);
        if (fromMember || fromSmartContainer/*会员模块跳转过来的，隐藏推荐配置*/) {
            mBtnRecom.setVisibility(View.GONE);
        } else {
            mBtnRecom.setVisibility(View.VISIBLE);
        }
        // For the edit-sales-order title the add-service button is disabled and given a grey
        // background; any other title keeps it enabled on white.
        mAddServiceBtn.setBackgroundColor(Color.parseColor("修改销售单".equals(title) ? "#F8F8F8" : "#FFFFFF"));

        mAddServiceBtn.setEnabled(!"修改销售单".equals(title));
        mAddServiceBtn.setTextColor(Color.parseColor("#666666"));

        /**
         * VIN发生变化，ignore这一次TextWatcher回调
         */
        mVin.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // onCustomerLoaded sets this flag just before writing mVin, so that programmatic
                // change skips the lookup; the flag is cleared by the first change it absorbs.
                if (ignoreVinChange) {
                    ignoreVinChange = false;
                    return;
                }
                // Only a VIN of exactly 17 characters starts a lookup; for example 16 characters
                // falls to the branch below and just resets the model label.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == 17) {
                    final String vinCode = s.toString();
                    CommonUtilKt.loadVinInfo(thisActivity, vinCode, new Function1<VinInfoNew, Unit>() {
                        @Override
                        public Unit invoke(VinInfoNew vinInfoNew) {
                            if (vinInfoNew != null) {
                                // Builds the display name as brand, series, year and market name
                                // joined by single spaces before onVinInfoLoaded stores it.
                                vinInfoNew.setCarName(vinInfoNew.getBrand() + " " + vinInfoNew.getSeries() + " " + vinInfoNew.getYear() + " " + vinInfoNew.getMarketName());
                            }
                            // Called even when the lookup gave null; onVinInfoLoaded then shows a
                            // toast and leaves the current model untouched.
                            onVinInfoLoaded(vinCode, vinInfoNew);
                            return null;
                        }
                    });
                } else if (TextUtils.isEmpty(s.toString()) || s.toString().length() != 17) {
                    mCarBrandChooseText.setText("点击选择车型");
                }
            }
        });
        // The helper receives the license extra from the intent and reports customer lookups back
        // through onCustomerInfoSuccess.
        provinceHelper = new ProvinceChooseViewHelper(this, mProviceChooseLayout, mIntent.getStringExtra("license"));
        keyboardManager = new KeyboardManager(this);
        // The license field gets a custom key layout instead of the system keyboard; onKeyDown
        // checks this manager's input state on back.
        keyboardManager.attach(mLicenseNumber, new LicenseNumberKeyboard(this, R.xml.keyboard_license_number));

        // 监听键盘隐藏事件
        registerKeyboardListener();

    }

    /**
     * Delivered on the main thread; the event's service and parts lists are handed to the
     * presenter to build item rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMaintainRecomSaveEvent(MaintainRecomSaveEvent event){
        mPresenter.loadItemsFromJson(event.getServiceList(), event.getPartsList());
    }

    @Override
    protected FastOrderPresenter initPresenter() {
        return new FastOrderPresenter(this);
    }

    private boolean ignoreVinChange = false;

    /**
     * Some ids here are raw numbers; the switch below routes them by the same numbers.
     */
    @OnClick({
      2131297658, R.id.add_service_btn, R.id.add_fitting_btn, R.id.mTipClose, R.id.img_text,
      R.id.car_brand_choose_text, R.id.licensePrefix, R.id.cancel_btn, R.id.camera_imageView,
      R.id.go_store, 2131297608, R.id.time, 2131298727, R.id.business_type_layout, R.id.btn_recom
    })
    void onClick(View view) {
        // The scanner is offered both plate and VIN modes; the first argument of each
        // startScanCamera call picks the mode it opens in.
        int[] types = new int[] {ScanCameraActivity.ScanType.PLATE.getType(), ScanCameraActivity.ScanType.VIN.getType()};

        switch (view.getId()) {
            case R.id.img_text:
                showDefaultPickDialog();
                break;
            case R.id.mTipClose:
                mTipLayout.setVisibility(View.GONE);
                break;
            case R.id.car_brand_choose_text:
                ActivityUtil.startCarBrandChoose(thisActivity, 2, true);
                break;
            case R.id.licensePrefix:
                ActivityUtil.startProvinceChoose(thisActivity, 3);
                break;
            case R.id.add_fitting_btn:
                ActivityUtil.startGoodsChoose(thisActivity, 5, false);
                break;
            case R.id.add_service_btn:
                ActivityUtil.startServiceChoose(thisActivity, 4);
                break;
            case R.id.cancel_btn:
                setResult(RESULT_OK);
                finish();
                break;
            case 2131297658:
                // An upload is needed only when a photo path is set, points to an existing
                // non-directory file, and has not been uploaded yet; handleUploadEntity then
                // creates the order, so each branch leads to exactly one createFastOrder call.
                boolean handleUploadNeeded = !TextUtils.isEmpty(imagePath) && new File(imagePath).exists() && !new File(imagePath).isDirectory() && TextUtils.isEmpty(uploadedImageUrl);

                // upload photo first, if needed
                if (handleUploadNeeded) {
                    uploadPhoto();
                } else {
                    TrackUtil.trackEvent(Constants.QUICK_FIX_MAKE_ORDER_BUTTON);
                    // Without a pending upload the order is created at once with whatever
                    // uploadedImageUrl holds, which may be null when no photo was taken.
                    mPresenter.createFastOrder(nordaRexId, carBrandId, carSeriesId, uploadedImageUrl, businessTypeId);
                }

                // originalNordaRexId holds the model that the VIN lookup returned. The worker
                // selection is applied only when the user has since picked a different model.
                if (!TextUtils.isEmpty(originalNordaRexId) && !TextUtils.equals(nordaRexId, originalNordaRexId)) {
                    mPresenter.applyWorkerSelection(vinCode, nordaRexId);
                }
                break;
            case 2131297608:
                // The mileage row follows the maintain row's current state so the two stay in
                // step, while the mileage line flips on its own.
                mMileageLayout.setVisibility(mMaintainLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);//
                mMileageLine.setVisibility(mMileageLine.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);//

                mMaintainLayout.setVisibility(mMaintainLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mMaintainLine.setVisibility(mMaintainLine.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mTimeLayout.setVisibility(mTimeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mTimeLine.setVisibility(mTimeLine.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mBusinessTypeLayout.setVisibility(mBusinessTypeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mBusinessTypeLine.setVisibility(mBusinessTypeLine.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // The fault-description row flips only when sxMaintain is on and no existing order
                // is being edited; otherwise it keeps the state showInitData gave it.
                if(isEditingOrder() || !sxMaintain){
                    // 除了修改销售单，如果保养开关为开，才显示故障描述
                }else{
                    mFaultDesLayout.setVisibility(mFaultDesLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    mFaultDesLine.setVisibility(mFaultDesLine.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                // Arrow icon and label are chosen from the time line's state after the flip, the
                // same pair showInitData uses.
                Drawable drawable = getResources().getDrawable(mTimeLine.getVisibility() == View.VISIBLE ? R.drawable.arrow_top_orange : R.drawable.arrow_down_orange);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mMoreBtn.setCompoundDrawables(null, null, drawable, null);
                mMoreBtn.setText(mTimeLine.getVisibility() == View.VISIBLE ? "收起" : "查看更多");
                break;
            case R.id.go_store:// 货柜
                // Opened with request 6; a successful return makes the presenter recheck goods
                // stock.
                ActivityUtil.startGoStore(this, mPresenter.getShortageItems(), 6);
                break;
            case R.id.time:// 时间
                showDatePicker();
                break;
            case 2131298727:
                // Both scan entries use request 7; this one opens in VIN mode, the camera button
                // opens in plate mode, and case 7 of onActivityResult handles both results.
                ActivityUtil.startScanCamera(this, ScanCameraActivity.ScanType.VIN.getType(), types, 7);
                break;

            case R.id.camera_imageView:
                ActivityUtil.startScanCamera(this, ScanCameraActivity.ScanType.PLATE.getType(), types, 7);
                break;
            case R.id.business_type_layout:
                showBusinessTypePicker();
                break;
            case R.id.btn_recom:
                checkVinAndMileage();
                break;
        }
    }

    /**
     * Checks run in a fixed order, both empty first, then VIN, then mileage, so exactly one
     * message is shown; the presenter is queried only when both fields are filled.
     */
    private void checkVinAndMileage() {
        String vin = mVin.getText().toString().trim();
        String milage = mMileage.getText().toString().trim();
        if (TextUtils.isEmpty(vin) && TextUtils.isEmpty(milage)) {
            ToastUtil.instance.showToastOnUiThread(this, "请录入有效的VIN码及行驶里程！");
            return;
        }
        if (TextUtils.isEmpty(vin)) {
            ToastUtil.instance.showToastOnUiThread(this, "请录入有效的VIN码！");
            return;
        }
        if (TextUtils.isEmpty(milage)) {
            ToastUtil.instance.showToastOnUiThread(this, "请填写行驶里程！");
            return;
        }
        mPresenter.queryVinInfo(vin);
    }

    /**
     * Receives the VIN watcher's lookup result; on null nothing is stored, so the previous model,
     * ids and label stay.
     */
    public void onVinInfoLoaded(String vinCode, VinInfoNew vinInfo) {

        if (vinInfo == null) {
            ToastUtil.instance.showToastOnUiThread(this, "获取车型失败，请您手动点选车型");
            return;
        }

        this.vinCode = vinCode;
        nordaRexId = vinInfo.getNordarexId();
        // Both ids start equal. A later manual model choice changes only nordaRexId, which the
        // create-order click compares.
        originalNordaRexId = vinInfo.getNordarexId();
        carName = vinInfo.getCarName();

        // An empty name still resets the label to the choose-model prompt rather than leaving it
        // blank.
        if (!TextUtils.isEmpty(carName)) {
            mCarBrandChooseText.setText(carName);
        } else {
            mCarBrandChooseText.setText("点击选择车型");
        }
    }

    @Override
    public void onVinInfoLoaded() {
        // The suggestion page receives VIN, mileage and model id as one JSON string. nordarexId may
        // be null if no model has been chosen.
        HashMap<String, String> params = new HashMap<>();
        params.put("vin", mVin.getText().toString().trim());
        params.put("mileage", mMileage.getText().toString().trim());
        params.put("nordarexId", nordaRexId);
        ActivityUtil.startModulePage(this, "SuggestService", new Gson().toJson(params), "");
    }

    @Override
    public void onCustomerLoaded(Customer customer) {
        // Set before any field is written so the mVin.setText calls below do not start a new VIN
        // lookup.
        ignoreVinChange = true;
        // In the smart-container flow empty customer values leave the current model and VIN as
        // they are; otherwise every value is replaced, and a missing VIN clears the field.
        if (fromSmartContainer) {
            if (!TextUtils.isEmpty(customer.nordarexId)) {
                nordaRexId = customer.nordarexId;
            }
            if (!TextUtils.isEmpty(customer.carName)) {
                carName = customer.carName;
            }
            if (!TextUtils.isEmpty(customer.vin)) {
                mVin.setText(customer.vin);
            }
        } else {
            nordaRexId = customer.nordarexId;
            carName = customer.carName;
            mVin.setText(TextUtils.isEmpty(customer.vin) ? "" : customer.vin);
        }
        mCarBrandChooseText.setText(TextUtils.isEmpty(carName) ? "点击选择车型" : carName);
        // The brand and series ids are replaced in both branches.
        carBrandId = customer.carBrandId;
        carSeriesId = customer.carSeriesId;

        // The first character becomes the license prefix and the rest the number, so a license
        // such as A12345 shows A in front and 12345 in the field.
        if (!TextUtils.isEmpty(customer.license)) {
            mLicenseText.setText(customer.license.substring(0, 1));
            mLicenseNumber.setText(customer.license.substring(1));
        }
        // Without a stored customer image the default car picture is shown only when no local
        // photo has been taken, so a captured photo is not overwritten.
        if (TextUtils.isEmpty(customer.lastImg)) {
            if (TextUtils.isEmpty(imagePath)) {
                mImg.setImageResource(R.drawable.defualt_car_data);
            }
        } else {
            Glide.with(thisActivity).load(customer.lastImg).crossFade().into(mImg);
        }
        // Empty customer values clear the matching field instead of keeping earlier input.
        mContacts.setText(TextUtils.isEmpty(customer.customerName) ? "" : customer.customerName);
        mPhone.setText(TextUtils.isEmpty(customer.customerMobile) ? "" : customer.customerMobile);
        mMileage.setText(TextUtils.isEmpty(customer.mileage) ? "" : customer.mileage);
        mMaintain.setText(TextUtils.isEmpty(customer.upkeepMileage) ? "" : customer.upkeepMileage);
        mTime.setText(TextUtils.isEmpty(customer.keepupTimeStr) ? "" : customer.keepupTimeStr);
    }

    @Override
    public void onCustomerNotFound() {
        // Runs the normal fill-in path with a new Customer, so the form takes that object's
        // default values, except where the smart-container branch skips empty ones.
        Customer customer = new Customer();
        onCustomerLoaded(customer);
    }

    @Override
    public void onCustomerInfoSuccess(Customer customer) {
        // A null result is ignored and the form stays as it is.
        if (customer == null) {
            return;
        }
        onCustomerLoaded(customer);
    }

    @Override
    public void onPhotoReady() {
        // Clearing the URL makes the next create click upload this new photo.
        uploadedImageUrl = null;
        imagePath = getPhotoPath();
        // Memory and disk caching are skipped so an image rewritten at the same path is reloaded
        // and not shown from cache.
        Glide.with(thisActivity).load(imagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).crossFade().into(mImg);
    }

    @Override
    public void handleUploadEntity(UploadEntity uploadEntity) {
        // Storing the URL first means another create click will not upload the same photo again.
        uploadedImageUrl = uploadEntity.url;
        if (mPresenter != null) {
            mPresenter.createFastOrder(nordaRexId, carBrandId, carSeriesId, uploadedImageUrl, businessTypeId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those passed in onClick: 2 model, 3 province, 4 services, 5 goods, 6
        // store, 7 scan.
        switch (requestCode) {
            case 2:// 车辆品牌
                if (resultCode == RESULT_OK && data != null) {
                    // A manual model choice changes only nordaRexId, which the create click then
                    // compares with originalNordaRexId.
                    nordaRexId = data.getStringExtra("nordarexId");
                    carName = data.getStringExtra("carName");
                    mCarBrandChooseText.setText(carName);
                }
                break;
            case 3:// 手动选择车牌
                if (resultCode == RESULT_OK && data != null) {
                    provinceHelper.updateLicenseText(data.getStringExtra("province"));
                }
                break;
            case 4:// 服务选择
                if (resultCode == RESULT_OK && data != null) {
                    Serializable serializableExtra = data.getSerializableExtra("list");
                    WarnUtil.check(serializableExtra);
                    List<FastOrderServices.FastOrderServicesItem> list = (List<FastOrderServices.FastOrderServicesItem>) serializableExtra;
                    // Chosen services are added the same way as in showServiceItems, and the
                    // service section header is shown.
                    mPresenter.addItems(list);
                    mServiceTitleLayout.setVisibility(View.VISIBLE);
                    mServiceTitleLine.setVisibility(View.VISIBLE);
                }
                break;
            case 5:// 商品选择
                if (resultCode == RESULT_OK && data != null) {
                    Serializable serializableExtra = data.getSerializableExtra("list");
                    WarnUtil.check(serializableExtra);
                    List<FastOrderServices.FastOrderServicesItem> list = (List<FastOrderServices.FastOrderServicesItem>) serializableExtra;
                    // Chosen goods are merged into the current goods list and the goods rows are
                    // rebuilt with the presenter's current worker choices.
                    mPresenter.mergeItems(mPresenter.getItems(false), list, false);
                    mFittingTitleLayout.setVisibility(View.VISIBLE);
                    mFittingTitleLine.setVisibility(View.VISIBLE);
                    refreshItemList(false, mPresenter.getWashCarChooses());
                }
                break;
            case 6:
                if (RESULT_OK == resultCode) {
                    mPresenter.checkGoodsStock();
                }
                break;
            case 7:
                if (resultCode == RESULT_OK) {
                    // The license is split like customer data, first character as prefix and the
                    // rest as number; a VIN, if present, goes through mVin so the 17-character
                    // lookup can run.
                    String province = data.getStringExtra("license");
                    if (!TextUtils.isEmpty(province)) {
                        mLicenseText.setText(province.substring(0, 1));
                        mLicenseNumber.setText(province.substring(1, province.length()));
                    }
                    String vin = data.getStringExtra("vin");
                    if (!TextUtils.isEmpty(vin)) {
                        mVin.setText(vin);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes what setTitle registered: the helper's presenter, the EventBus subscription and
        // the layout listener, and stops a running fade.
        super.onDestroy();
        provinceHelper.unRegistrePresenter();
        EventBus.getDefault().unregister(this);
        // 取消键盘监听
        unregisterKeyboardListener();
        cancelFadeAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled step by step: first it leaves the license keyboard when its input state
        // is 0, then it closes whichever popup is showing, and only if none applies does the
        // activity handle it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mLicenseNumber.isFocused() && keyboardManager.getInputState() != null && keyboardManager.getInputState() == 0) {
                // The image is made focusable in touch mode so it can take focus once the license
                // field gives it up.
                mImg.setFocusableInTouchMode(true);
                mLicenseNumber.clearFocus();
                return true;
            }
            if (repairWorkerPopup != null && repairWorkerPopup.isShowing()) {
                repairWorkerPopup.dismiss();
                return true;
            }
            if (salesmanPopup != null && salesmanPopup.isShowing()) {
                salesmanPopup.dismiss();
                return true;
            }
            if (datePickerPopup != null && datePickerPopup.isShowing()) {
                datePickerPopup.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each getter reads the current text on every call, so the presenter always sees the latest
     * input.
     */
    @Override
    public String getCustomerMobile() {
        return mPhone.getText().toString();
    }

    @Override
    public String getCustomerName() {
        return mContacts.getText().toString();
    }

    @Override
    public String getUpkeepMileage() {
        return mMaintain.getText().toString();
    }

    @Override
    public String getMileage() {
        return mMileage.getText().toString();
    }

    @Override
    public String getCarLicense() {
        // The license comes from the province helper, which holds prefix and number, not from
        // mLicenseNumber alone.
        return provinceHelper.getLicenseNumber();
    }

    @Override
    public String getCarName() {
        return carName;
    }

    @Override
    public String getPostscript() {
        return mRemarkEditText.getText().toString();
    }

    @Override
    public String getKeepupTime() {
        return mTime.getText().toString();
    }

    @Override
    public String getVin() {
        return mVin.getText().toString();
    }

    @Override
    public void setPostscript(String postscript) {
        mRemarkEditText.setText(postscript);
    }

    @Override
    public void showServiceItems(List<FastOrderServices.FastOrderServicesItem> list) {
        // Same path as a service result from request 4: add the items and reveal the service
        // header.
        mPresenter.addItems(list);
        mServiceTitleLayout.setVisibility(View.VISIBLE);
        mServiceTitleLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectServiceTab(int visibility) {
        mServiceTitleLayout.setVisibility(visibility);
        mServiceTitleLine.setVisibility(visibility);
    }

    @Override
    public void selectGoodsTab(int visibility) {
        mFittingTitleLayout.setVisibility(visibility);
        mFittingTitleLine.setVisibility(visibility);
    }

    @Override
    public void onOrderCreated(int orderId) {
        // The detail page is opened before finish, so back from it does not return to this form.
        ActivityUtil.startOrderDetail(this, false, orderId);
        finish();
    }

    @Override
    public String getFaultDescription() {
        return mFaultDesEditText.getText().toString();
    }

    @Override
    public void showProgress() {
        JDProgress.instance.show(thisActivity);
    }

    /**
     * Holds only the most recent fade; cancelFadeAnimation can stop only that one.
     */
    private ObjectAnimator fadeAnimator;

    public void cancelFadeAnimation() {
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }
    }

    /**
     * Recorded on each keyboard show or hide; registerKeyboardListener returns early once it is
     * above zero.
     */
    public int keyboardHeight = 0;
    boolean keyboardVisible = false;
    private KeyboardManager keyboardManager;
    private View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Fades the view from alpha 0 to 1 over 200 ms, linear, once, replacing the stored
     * fadeAnimator.
     */
    private void fadeIn(View view) {
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        fadeAnimator.setDuration(200);
        fadeAnimator.setRepeatCount(0);
        fadeAnimator.setRepeatMode(ValueAnimator.RESTART);
        fadeAnimator.setStartDelay(0);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.start();
    }

    private void registerKeyboardListener() {
        if (keyboardHeight > 0) { // 已经有了
            return;
        }
        // 监听键盘显示
        rootView = getWindow().getDecorView();
        // Runs on every global layout of the decor view and compares the visible window height
        // with the root height to detect the keyboard.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int oldRectHeight = r.bottom - r.top;//用户可见的高度
                int screenHeight = rootView.getHeight();//当前外部可见的高度，当用户调出键盘时，会被键盘遮盖掉一部分，用r.bottom来减，得出的就是键盘的高度
                int statusBarHeight = 0;//状态栏高度

                // For example 1200 visible pixels on a 2000-pixel root gives 0.6, below 0.8, so
                // the keyboard counts as shown; 1900 gives 0.95, so it counts as hidden.
                double rightRatioBottom = (double)oldRectHeight / (double)screenHeight;
                final boolean currentKeyboardVisible = rightRatioBottom < 0.8;  // threshold: 80% of screen height

                // The status bar height is read by reflection from an internal dimension class;
                // any failure leaves it at 0 and the keyboard height includes that bar.
                try {
                    // 状态栏高度
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Acts only when visibility flips, not on every layout pass; for example 2000 −
                // 1200 − 60 gives a keyboard height of 740.
                if (currentKeyboardVisible != keyboardVisible) {  // begin / end of showing keyboard
                    // 保存键盘高度
                    keyboardHeight = screenHeight - oldRectHeight - statusBarHeight;
                    String debugInfo = "键盘高度改变了：" + keyboardHeight;

                    // The recommend button hides while the keyboard is up and reappears with a
                    // fade when it goes down, except in the member and smart-container flows,
                    // where it stays hidden.
                    boolean newRecomVisible = (fromMember || fromSmartContainer)
                                                ? false // 隐藏推荐配置
                                                : true; // 一般情况下都是展示推荐配置

                    newRecomVisible = currentKeyboardVisible  // when showing keyboard
                            ? false                           // 隐藏推荐配置
                            : newRecomVisible;                // 否则默认展示推荐配置(如果需要展示的话)

                    // 推荐配置按钮
                    if (mBtnRecom != null) {
                        mBtnRecom.setVisibility(newRecomVisible ? View.VISIBLE : View.GONE);
                        if (newRecomVisible) {
                            fadeIn(mBtnRecom);
                        }
                    }
                }

                // Stored after the check so the next layout pass can detect the next flip.
                keyboardVisible = currentKeyboardVisible;

                // for debugging purpose
                String debugInfo = "键盘可见度：" + keyboardVisible;

            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    //取消键盘监听
    private void unregisterKeyboardListener() {
        // Removes the listener only if registerKeyboardListener added one.
        if (layoutListener != null && rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * 选择消费类型
     */
    private void showBusinessTypePicker() {
        // The cancel and confirm handlers are attached only when the popup is first built.
        if (businessTypePopup == null) {
            View view = View.inflate(thisActivity, R.layout.popup_string_picker, null);
            businessTypePopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            businessTypePicker = (StringPicker) view.findViewById(R.id.stringPicker);
            view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    businessTypePopup.dismiss();
                }
            });
            view.findViewById(R.id.sureBtn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(businessTypePicker.getCurrentValue())) {
                        mBusinessTypeTextView.setText(businessTypePicker.getCurrentValue());
                        // Maps the picked name back to its entry through its index in
                        // orderTypeNames, which lines up with orderTypes.
                        businessTypeId = orderTypes.get(orderTypeNames.indexOf(businessTypePicker.getCurrentValue())).getId();
                    }
                    businessTypePopup.dismiss();
                }
            });
        }
        // The picker values are refreshed on every open, and only when names exist, so an empty
        // list keeps the picker's earlier values.
        if (orderTypeNames != null && !orderTypeNames.isEmpty() && orderTypeNames.size() > 0) {
            businessTypePicker.setValues(orderTypeNames);
        }
        businessTypePopup.showAtLocation(mPhone, Gravity.TOP, 0, 0);

    }


    /**
     * 选择日期
     */
    private void showDatePicker() {
        // Starts from the shown date text, or today's formatted date when empty; the three
        // dash-separated parts are read as year, month and day, and the month is lowered by one
        // because Calendar and DatePicker count months from 0.
        String pickString = !TextUtils.isEmpty(mTime.getText()) ? mTime.getText().toString() : TimeUtil.instance.formatDateMillis(System.currentTimeMillis());
        String[] datas = pickString.split("-");
        // The Calendar is created once and captured by the listeners; later opens only move the
        // picker with updateDate.
        if (datePickerPopup == null) {
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.parseInt(datas[0]), Integer.parseInt(datas[1]) - 1, Integer.parseInt(datas[2]));
            View view = View.inflate(thisActivity, R.layout.popup_date_picker_select, null);
            datePickerPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            datePicker = (DatePicker) view.findViewById(R.id.datePicker);
            view.findViewById(R.id.title_layout).setVisibility(View.GONE);
            datePicker.init(Integer.parseInt(datas[0]), Integer.parseInt(datas[1]) - 1, Integer.parseInt(datas[2]), new DatePicker.OnDateChangedListener() {

                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // calendar starts at the date shown in the picker and follows changes made in
                    // the picker. Confirming writes whatever calendar holds.
                    calendar.set(year, monthOfYear, dayOfMonth);
                }
            });
            // This button closes the popup without touching mTime; the next one closes it and
            // writes the calendar's date into mTime.
            view.findViewById(2131296807).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    datePickerPopup.dismiss();
                }
            });
            view.findViewById(2131297791).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    datePickerPopup.dismiss();
                    String date = TimeUtil.instance.formatDate(calendar.getTime());
                    mTime.setText(date);
                }
            });
        } else {
            datePicker.updateDate(Integer.valueOf(datas[0]), Integer.valueOf(datas[1]) - 1, Integer.valueOf(datas[2]));
        }
        // Shown full-screen from the top, anchored on the phone field's window.
        datePickerPopup.showAtLocation(mPhone, Gravity.TOP, 0, 0);
    }

    @Override
    public void refreshItemList(final boolean isService, final List<WashCar.WashCarChoose> washCarChooses) {
        // Rebuilds every row of one section from the presenter's current list; each row's
        // listeners capture its own item, row view and separator so a removal drops both views.
        final LinearLayout container = isService ? mServiceLayout : mFittingLayout;
        final ArrayList<FastOrderServices.FastOrderServicesItem> items = mPresenter.getItems(isService);
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final FastOrderServices.FastOrderServicesItem item = items.get(i);
            final View view = View.inflate(thisActivity, R.layout.item_fast_order, null);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
            final ImageView line = new ImageView(this);
            line.setImageResource(2131099777);
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) view.findViewById(R.id.name_text);
            SpannableString spannableString;
            // Items with these goodsFrom values get a leading space that an icon span replaces,
            // labelled from warehouseType.
            if (item.goodsFrom == 0 || item.goodsFrom == 2 || item.goodsFrom == 3) {
                spannableString = new SpannableString(" " + item.name);
                IconTextSpan span =
                  new IconTextSpan(this.getApplicationContext(), 2131099674, item.warehouseType.equals("电瓶柜") ? "电瓶柜" : "货柜");
                // The span covers only index 0, the leading space added above.
                spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                spannableString = new SpannableString(item.name);
            }
            textView.setText(spannableString);
            ((TextView) view.findViewById(R.id.title_text)).setText(isService ? "服务备注" : "配件备注");
            EditText editText = (EditText) view.findViewById(R.id.editText);
            // The note watcher is attached before setText, so the initial fill also runs it and
            // stores the trimmed note.
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (isService) {
                        item.serviceNote = s.toString().trim();
                    } else {
                        item.goodsNote = s.toString().trim();
                    }
                }
            });
            editText.setText(isService ? item.serviceNote : item.goodsNote);
            EditText price = (EditText) view.findViewById(R.id.price_text);
            // The price is shown with two decimals; its watcher is attached afterwards, so this
            // initial text does not trigger an update.
            price.setText(String.format(Locale.CHINA, "%.2f", item.soldPrice));
            price.setTag(i);
            price.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Text that does not parse as a float, such as an empty field or a lone
                        // dot, sets the price to 0 and still updates the total.
                        item.soldPrice = Float.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        item.soldPrice = 0;
                    }
                    items.set(items.indexOf(item), item);
                    updateItemsAndTotal(isService, items);
                }
            });
            final TextView workerText = (TextView) view.findViewById(R.id.worker_text);//选择员工
            // Each label starts with a prompt; when the item already has workers, its name and
            // comma-separated ids are restored, and the popups read the ids from the tag.
            workerText.setText(isService ? "请选择维修工" : "请选择销售员");
            if (isService) {
                repairWorkerTexts.add(workerText);
            } else {
                salesmanTexts.add(workerText);
            }
            if (!TextUtils.isEmpty(item.workerName)) {
                workerText.setText(item.workerName);
                workerText.setTag(item.workerIds);
            }
            TextView applyAll = (TextView) view.findViewById(R.id.apply_all_text);
            // The apply-to-all hint row is visible only when SpUtil reports a login.
            applyAll.setVisibility(SpUtil.isLoggedIn() ? View.VISIBLE : View.GONE);
            LinearLayout workerBtn = (LinearLayout) view.findViewById(R.id.worker_btn);
            View.OnClickListener workerClick;
            // Records the row for the popups, resets the presenter's selections, and then either
            // asks the presenter to load the choices when this refresh received none or opens the
            // matching popup with the presenter's current list.
            workerBtn.setOnClickListener(workerClick  = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    currentWorkerText = workerText;
                    currentItem = item;
                    mPresenter.resetWorkerSelections();
                    if (washCarChooses == null) {
                        mPresenter.loadWashCarChooses(isService);
                    } else {
                        if (isService) {
                            showWashCarChoicesForSelect(mPresenter.getWashCarChooses());
                        } else {
                            showWashCarChoicesList(mPresenter.getWashCarChooses());
                        }

                    }
                }
            });
            EditText numberText = (EditText) view.findViewById(R.id.number_text);
            numberText.setText(String.valueOf(item.number));
            numberText.setTag(i);
            if (!isService) {
                // Goods quantities accept decimals limited by MoneyValueFilter; service quantities
                // take whole numbers only.
                numberText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                numberText.setFilters(new InputFilter[]{
                        new MoneyValueFilter()
                });
            } else {
                numberText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // Local copies for the anonymous listeners below, which need effectively final
            // variables.
            EditText numberEditText = numberText;
            EditText priceText = price;
            ArrayList<FastOrderServices.FastOrderServicesItem> listRef = items;
            boolean isServiceFinal =   isService;
            numberEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field is skipped so the quantity can be cleared and retyped without
                    // removing the row.
                    if (TextUtils.isEmpty(s.toString())) {
                        return;
                    }
                    try {
                        // Text that does not parse as a number counts as zero, which can remove
                        // the row below.
                        item.number = new BigDecimal(numberEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        item.number = BigDecimal.ZERO;
                    }
                    // 数量为0且不是最后一项时，移除该项
                    if (item.number.doubleValue() == 0 && listRef.size() > 1) {
                        FastOrderServices.FastOrderServicesItem oldItem = item;
                        listRef.remove(oldItem);
                        container.removeView(view);
                        container.removeView(line);
                    }
                    updateItemsAndTotal(isServiceFinal, listRef);
                }
            });
            ImageView minusTextView = (ImageView) view.findViewById(2131296813);

            minusTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The minus button floors at zero; for example 1 becomes 0.
                    String numberStr = numberEditText.getText().toString();
                    if (TextUtils.isEmpty(numberStr)) {
                        return;
                    }
                    BigDecimal number;
                    try {
                        number = new BigDecimal(numberStr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    number = number.subtract(BigDecimal.ONE);
                    if (number.doubleValue() <= 0) {
                        number = BigDecimal.ZERO;
                    }
                    // setText runs the quantity watcher first, and in a list of more than one item
                    // a zero removes this item there, so indexOf below can be −1, hence the index
                    // check.
                    numberEditText.setText(String.valueOf(number));
                    item.number = number;
                    try {
                        // The price is re-read from its field so the item carries both current
                        // values before the total is recalculated.
                        item.soldPrice = Float.valueOf(priceText.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        item.soldPrice = 0;
                        e.printStackTrace();
                    }
                    int index = listRef.indexOf(item);
                    if (index >= 0) {
                        listRef.set(index, item);
                    }
                    updateItemsAndTotal(isServiceFinal, listRef);
                }
            });
            ImageView addTextView = (ImageView) view.findViewById(R.id.add_text);

            addTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String numberStr = numberEditText.getText().toString();
                    if (TextUtils.isEmpty(numberStr)) {
                        return;
                    }
                    BigDecimal number;
                    try {
                        number = new BigDecimal(numberEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Adds one to whatever number is in the field, so a goods quantity of 1.5
                    // becomes 2.5.
                    number = number.add(BigDecimal.ONE);
                    numberEditText.setText(String.valueOf(number));
                    item.number = number;
                    try {
                        item.soldPrice = Float.valueOf(priceText.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        item.soldPrice = 0;
                        e.printStackTrace();
                    }
                    listRef.set(listRef.indexOf(item), item);
                    updateItemsAndTotal(isServiceFinal, listRef);
                }
            });
            layout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Long-press deletion is refused while the section has one item, so a section
                    // never empties this way.
                    if (listRef.size() <= 1) {
                        return false;
                    }
                    new AlertDialog.Builder(FastOrderActivity.this)
                            .setMessage("确定删除么？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    listRef.remove(item);
                                    container.removeView(view);
                                    container.removeView(line);
                                    updateItemsAndTotal(isServiceFinal, listRef);
                                }
                            })
                            .show();
                    return true;
                }
            });
            container.addView(view);
            container.addView(line);
        }
        // Recomputes the total once after the rebuild, before any edit.
        updateItemsAndTotal(isService, items);
    }

    private boolean isEditingOrder(){
        return mPresenter.isEditingOrder();
    }
    /**
     * updates items and total price
     *
     * @param isService
     * @param items
     */
    final void updateItemsAndTotal(boolean isService, ArrayList<FastOrderServices.FastOrderServicesItem> items) {
        // The presenter's total is shown as given, and the store button appears only while the
        // goods list has entries.
        mPresenter.setItems(isService, items);
        mTotalPriceText.setText(String.valueOf(mPresenter.getTotalPrice()));
        mGoStore.setVisibility(mPresenter.getItems(false) == null || mPresenter.getItems(false).size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示销售员的选择弹窗
     *
     * @param washCarChooses
     */
    @Override
    public void showWashCarChoicesList(List<WashCar.WashCarChoose> washCarChooses) {
        // Built once; applySalesmanToAll is reset to true only at that point, so later opens keep
        // the last checkbox state.
        if (salesmanPopup == null) {
            applySalesmanToAll = true;
            View view = View.inflate(thisActivity, R.layout.popup_worker_select, null);
            LinearLayout checkBtn = (LinearLayout) view.findViewById(R.id.check_btn);
            final ImageView checkIcon = (ImageView) view.findViewById(R.id.check_icon);
            checkBtn.setVisibility(View.VISIBLE);
            checkBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    applySalesmanToAll = !applySalesmanToAll;
                    checkIcon.setImageResource(applySalesmanToAll ? R.drawable.checked : R.drawable.no_check);
                }
            });
            TextView tipText = (TextView) view.findViewById(R.id.tip_text);
            tipText.setText("将销售员批量添加到所有服务项目中");
            listView = (ListRecyclerView) view.findViewById(R.id.list);
            salesmanAdapter = new WashCarChooseAdapter();
            salesmanAdapter.setData(washCarChooses);
            restoreSelectedWorkers(false);
            salesmanAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    WashCar.WashCarChoose item = salesmanAdapter.getData().get(position);
                    // When logged in, every selected entry goes through toggleWashCarChoose before
                    // the clicked one, and the clicked entry's own flag is restored first, so the
                    // final toggle acts on its state before the click.
                    if (SpUtil.isLoggedIn()) {
                        boolean selected = item.isSelected;
                        for (WashCar.WashCarChoose items : salesmanAdapter.getData()) {
                            if (items.isSelected) {
                                mPresenter.toggleWashCarChoose(items, false);
                            }
                        }
                        item.isSelected = selected;
                    }
                    mPresenter.toggleWashCarChoose(item, false);
                    salesmanAdapter.notifyDataSetChanged();
                }
            });
            listView.setAdapter(salesmanAdapter);
            ((TextView) view.findViewById(R.id.title)).setText("请选择销售员");
            view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    salesmanPopup.dismiss();
                }
            });
            view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    salesmanPopup.dismiss();
                }
            });
            view.findViewById(2131297658).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With apply-to-all on, every salesman label and every goods item receives the
                    // presenter's names and ids; otherwise only the row that opened the popup
                    // does.
                    if (applySalesmanToAll) {
                        List<TextView> texts = salesmanTexts;
                        List<FastOrderServices.FastOrderServicesItem> items = mPresenter.getItems(false);
                        for (TextView text : texts) {
                            text.setText(mPresenter.getWorkerNames(false));
                            text.setTag(mPresenter.getWorkerIds(false));
                        }
                        for (FastOrderServices.FastOrderServicesItem item : items) {
                            item.workerIds = mPresenter.getWorkerIds(false);
                            item.workerName = mPresenter.getWorkerNames(false);
                        }
                    } else {
                        currentWorkerText.setText(mPresenter.getWorkerNames(false));
                        currentWorkerText.setTag(mPresenter.getWorkerIds(false));
                        currentItem.workerIds = mPresenter.getWorkerIds(false);
                        currentItem.workerName = mPresenter.getWorkerNames(false);
                    }
                    salesmanPopup.dismiss();
                }
            });
            salesmanPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // On each open all entries are cleared and those whose ids are in the current row's tag
        // are toggled; for example a tag of 3,7 acts on entries 3 and 7, and empty parts are
        // skipped.
        if (currentWorkerText != null) {
            String ids = currentWorkerText.getTag() == null ? "" : currentWorkerText.getTag().toString();
            String[] idNum = ids.split(",");
            for (WashCar.WashCarChoose item : salesmanAdapter.getData()) {
                item.isSelected = false;
                for (String id : idNum) {
                    if (TextUtils.isEmpty(id)) {
                        continue;
                    }
                    if (item.id == Integer.parseInt(id)) {
                        mPresenter.toggleWashCarChoose(item, false);
                    }
                }
            }
            salesmanAdapter.notifyDataSetChanged();
        }
        // Opens from the bottom over the activity's window, anchored on the image view.
        salesmanPopup.showAtLocation(mImg, Gravity.BOTTOM, -1, -1);
    }

    /**
     * 选择维修工
     *
     * @param washCarChooses
     */
    @Override
    public  void showWashCarChoicesForSelect(List<WashCar.WashCarChoose> washCarChooses) {
        // Repair-worker version of the salesman popup: same layout and selection rules, with the
        // service list, repair labels and the true flag passed to the presenter.
        if (repairWorkerPopup == null) {
            applyRepairToAll = true;
            View view = View.inflate(thisActivity, R.layout.popup_worker_select, null);
            LinearLayout checkBtn = (LinearLayout) view.findViewById(R.id.check_btn);
            final ImageView checkIcon = (ImageView) view.findViewById(R.id.check_icon);
            checkBtn.setVisibility(View.VISIBLE);
            checkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyRepairToAll = !applyRepairToAll;
                    checkIcon.setImageResource(applyRepairToAll ? R.drawable.checked : R.drawable.no_check);
                }
            });
            TextView tipText = (TextView) view.findViewById(R.id.tip_text);
            tipText.setText("将维修工批量添加到所有服务项目中");
            listView = (ListRecyclerView) view.findViewById(R.id.list);
            repairWorkerAdapter = new WashCarChooseAdapter();
            repairWorkerAdapter.setData(washCarChooses);
            restoreSelectedWorkers(true);
            repairWorkerAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    WashCar.WashCarChoose item = repairWorkerAdapter.getData().get(position);
                    if (SpUtil.isLoggedIn()) {
                        boolean selected = item.isSelected;
                        for (WashCar.WashCarChoose items : repairWorkerAdapter.getData()) {
                            if (items.isSelected) {
                                mPresenter.toggleWashCarChoose(items, true);
                            }
                        }
                        item.isSelected = selected;
                    }
                    mPresenter.toggleWashCarChoose(item, true);
                    repairWorkerAdapter.notifyDataSetChanged();
                }
            });
            listView.setAdapter(repairWorkerAdapter);
            ((TextView) view.findViewById(R.id.title)).setText("请选择维修工");
            view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    repairWorkerPopup.dismiss();
                }
            });
            view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    repairWorkerPopup.dismiss();
                }
            });
            // Confirm follows the salesman rules, writing to every service row and item or only to
            // the current one.
            view.findViewById(2131297658).setOnClickListener(v -> {
                if (applyRepairToAll) {
                    List<TextView> texts = repairWorkerTexts;
                    List<FastOrderServices.FastOrderServicesItem> items = mPresenter.getItems(true);
                    for (TextView text : texts) {
                        text.setText(mPresenter.getWorkerNames(true));
                        text.setTag(mPresenter.getWorkerIds(true));
                    }
                    for (FastOrderServices.FastOrderServicesItem item : items) {
                        item.workerIds = mPresenter.getWorkerIds(true);
                        item.workerName = mPresenter.getWorkerNames(true);
                    }
                } else {
                    currentWorkerText.setText(mPresenter.getWorkerNames(true));
                    currentWorkerText.setTag(mPresenter.getWorkerIds(true));
                    currentItem.workerIds = mPresenter.getWorkerIds(true);
                    currentItem.workerName = mPresenter.getWorkerNames(true);
                }
                repairWorkerPopup.dismiss();
            });
            repairWorkerPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Preselects from the current row's tag on every open, the same way the salesman popup
        // does.
        if (currentWorkerText != null) {
            String ids = currentWorkerText.getTag() == null ? "" : currentWorkerText.getTag().toString();
            String[] idNum = ids.split(",");
            for (WashCar.WashCarChoose item : repairWorkerAdapter.getData()) {
                item.isSelected = false;
                for (String id : idNum) {
                    if (TextUtils.isEmpty(id)) {
                        continue;
                    }
                    if (item.id == Integer.parseInt(id)) {
                        mPresenter.toggleWashCarChoose(item, true);
                    }
                }
            }
            repairWorkerAdapter.notifyDataSetChanged();
        }
        repairWorkerPopup.showAtLocation(mImg, Gravity.BOTTOM, -1, -1);
    }

    /**
     * Called once when a popup is first built; it toggles each entry whose id string equals one of
     * the tag's comma-separated ids and does nothing for an empty tag.
     */
    private void restoreSelectedWorkers(boolean isRepairWorker) {
        if (currentWorkerText.getTag() == null || TextUtils.isEmpty(currentWorkerText.getTag().toString())) {
            return;
        }
        String[] txtWorkerIdArray = currentWorkerText.getTag().toString().split(",");
        WashCarChooseAdapter workerAdapter = isRepairWorker ? repairWorkerAdapter : salesmanAdapter;
        List<WashCar.WashCarChoose> washCarChooseList = workerAdapter.getData();
        for (WashCar.WashCarChoose choose : washCarChooseList) {
            for (String washCarChooseId : txtWorkerIdArray) {
                if (String.valueOf(choose.id).equals(washCarChooseId)) {
                    mPresenter.toggleWashCarChoose(choose, isRepairWorker);
                }
            }
        }
        if (isRepairWorker) {
            repairWorkerAdapter.notifyDataSetChanged();
        } else {
            salesmanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showInitData(QuickOrderInitVO quickOrderInitVO) {

        // Names are appended to orderTypeNames in the same order as orderTypes, which the
        // business-type picker relies on.
        List<QuickOrderTypeVO> orderTypeInfos = quickOrderInitVO.getOrderTypeInfos();
        //消费类型
        this.orderTypes = orderTypeInfos;
        if (orderTypes != null && orderTypes.size() > 0) {
            for (QuickOrderTypeVO quickOrderTypeVO : orderTypes) {
                orderTypeNames.add(quickOrderTypeVO.getName());
            }
        }
        QuickOrderRequiredInfoVO requiredInfos = quickOrderInitVO.getRequiredInfos();

        // These flags all test the same required-info object for null.
        boolean hasInfo = requiredInfos != null;
        boolean hasInfoForMileage = quickOrderInitVO.getRequiredInfos() != null;
        boolean hasInfoForNextMileage = quickOrderInitVO.getRequiredInfos() != null;
        boolean hasInfoForNextTime = quickOrderInitVO.getRequiredInfos() != null;
        boolean hasInfoForBusinessType = quickOrderInitVO.getRequiredInfos() != null;

        // A null sxMaintain value counts as off.
        this.sxMaintain = quickOrderInitVO.isSxMaintain()!=null && quickOrderInitVO.isSxMaintain();

        // A requirement counts as on only when its flag is the string 1; any other value, or
        // missing info, leaves it off.
        boolean mileageRequired = hasInfoForMileage && !TextUtils.isEmpty(quickOrderInitVO.getRequiredInfos().getMileageRequiredOpen()) && "1".equals(quickOrderInitVO.getRequiredInfos().getMileageRequiredOpen());
        boolean nextMileageRequired = hasInfoForNextMileage && !TextUtils.isEmpty(quickOrderInitVO.getRequiredInfos().getNextMileageRequiredOpen()) && "1".equals(quickOrderInitVO.getRequiredInfos().getNextMileageRequiredOpen());
        boolean nextTimeRequired = hasInfoForNextTime && !TextUtils.isEmpty(quickOrderInitVO.getRequiredInfos().getNextMileageTimeRequiredOpen()) && "1".equals(quickOrderInitVO.getRequiredInfos().getNextMileageTimeRequiredOpen());

        boolean busiTypeRequired = hasInfoForBusinessType && !TextUtils.isEmpty(quickOrderInitVO.getRequiredInfos().getOrderBusinessTypeRequiredOpen()) && "1".equals(quickOrderInitVO.getRequiredInfos().getOrderBusinessTypeRequiredOpen());

        // The extra rows start expanded when any requirement is on or the fault row applies; for
        // example only the mileage flag on gives a star on mileage alone while all four rows are
        // shown.
        boolean show = hasInfo && (mileageRequired || nextMileageRequired || nextTimeRequired || busiTypeRequired || (sxMaintain && !isEditingOrder()));

        mMileageMust.setVisibility(mileageRequired ? View.VISIBLE : View.GONE);//
        mMaintainMust.setVisibility(nextMileageRequired ? View.VISIBLE : View.GONE);//
        mTimeMust.setVisibility(nextTimeRequired ? View.VISIBLE : View.GONE);
        mBusinessTypeMust.setVisibility(busiTypeRequired ? View.VISIBLE : View.GONE);

        mMileageLayout.setVisibility(show ? View.VISIBLE : View.GONE);//
        mMileageLine.setVisibility(show ? View.VISIBLE : View.GONE);//

        mMaintainLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mMaintainLine.setVisibility(show ? View.VISIBLE : View.GONE);

        mTimeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mTimeLine.setVisibility(show ? View.VISIBLE : View.GONE);

        mBusinessTypeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mBusinessTypeLine.setVisibility(show ? View.VISIBLE : View.GONE);

        // The fault row ignores the required flags and depends only on sxMaintain and not editing.
        mFaultDesLayout.setVisibility(sxMaintain && !isEditingOrder() ? View.VISIBLE : View.GONE);
        mFaultDesLine.setVisibility(sxMaintain && !isEditingOrder() ? View.VISIBLE : View.GONE);

        // Arrow and label follow the same state as the onClick toggle, so the first tap collapses
        // an expanded section.
        Drawable drawable = getResources().getDrawable(show ? R.drawable.arrow_top_orange : R.drawable.arrow_down_orange);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMoreBtn.setCompoundDrawables(null, null, drawable, null);
        mMoreBtn.setText(show ? "收起" : "查看更多");
    }

    @Override
    public void setOrderType(Integer businessTypeId, String businessTypeText) {
        //展示消费类型
        if (TextUtils.isEmpty(businessTypeText)) {
            if (orderTypes != null && orderTypes.size() > 0) {
                for (QuickOrderTypeVO orderType : orderTypes) {
                    if (businessTypeId != null && businessTypeId.equals(orderType.getId())) {
                        mBusinessTypeTextView.setText(orderType.getName());
                    }
                }
            }
        } else {
            mBusinessTypeTextView.setText(businessTypeText);
        }
        this.businessTypeId = businessTypeId;
    }

    @Override
    public String getOrderTypeName() {
        return mBusinessTypeTextView.getText().toString();
    }

    @Override
    public void setDownPayment(double downPayment) {
        // Only a positive amount shows the toast and the down-payment rows; for example 50 is
        // shown as 50.00 followed by the currency unit, and zero or less changes nothing.
        if (downPayment > 0) {
            AppUtil.showToast(
              String.format(Locale.CHINA, "此预约单已预付定金¥%.2f", downPayment)
            );
            mDownPaymentLineFor.setVisibility(View.VISIBLE);
            mDownPaymentLayout.setVisibility(View.VISIBLE);
            mDownPaymentLineBeh.setVisibility(View.VISIBLE);
            mDownPayment.setText(String.format(Locale.CHINA, "%.2f元", downPayment));
        }
    }
}
