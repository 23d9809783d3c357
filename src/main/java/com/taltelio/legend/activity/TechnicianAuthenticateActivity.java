/*
 * Lets a technician fill in and submit a certification profile. onCreate registers an in-app
 * receiver for uploaded certificate images, sets up the two certificate grids and calls the
 * presenter's initGenderList. Option data arrives through showInitInfo, which preselects the first
 * entry of each list and then lets fillUserInfo overwrite the fields with the stored user's
 * values. Tapping a choice field opens a popup list; its selection becomes the field's text and,
 * for single-choice fields, the field's tag, while the technician-class field writes its id list
 * into the presenter. The action bar button collects texts, tags, good-at brands and grid images
 * and passes them all to the presenter's submit.
 */
package com.taltelio.legend.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.business.model.CarBrand;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.ToastUtil;
import com.taltelio.legend.components.view.CircleImageView;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.CarType;
import com.taltelio.legend.entity.IdNameEntity;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.entity.TechnicianInitInfo;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.presenter.TechnicianAuthenticatePresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.view.ImageGridLayout;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The activity acts as the presenter's view, and the presenter drives it through showInitInfo,
 * showProgress, dismiss, handleUploadEntity and onSubmitSuccess.
 */
public class TechnicianAuthenticateActivity extends TakePhotoActivity<TechnicianAuthenticatePresenter> implements TechnicianAuthenticatePresenter
        .TechnicianAuthenticateView {

    /**
     * The tags of mGender, mYear, mLevel and mEducationalBackground hold the selected option id,
     * and submit reads those tags rather than the displayed text.
     */
    @Bind(R.id.mGender)
    TextView mGender;
    @Bind(R.id.year)
    TextView mYear;
    @Bind(R.id.mIdNumber)
    EditText mIdNumber;
    @Bind(R.id.mLevel)
    TextView mLevel;
    @Bind(R.id.mEducationalBackground)
    TextView mEducationalBackground;
    @Bind(R.id.mSchool)
    EditText mSchool;
    @Bind(R.id.name)
    EditText mName;
    /**
     * This field gets no tag; its selection is kept as a list in mPresenter.technicianClasses.
     */
    @Bind(R.id.mTvTechClass)
    TextView mTvTechClass;
    @Bind(R.id.mMobile)
    TextView mMobile;
    @Bind(R.id.mTvTipOfGoodAt)
    TextView mTvTipOfGoodAt;
    @Bind(R.id.mCivPhoto)
    CircleImageView mCivPhoto;
    @Bind(R.id.mGoodAtLayout)
    LinearLayout mGoodAtLayout;
    @Bind(R.id.mGridLayoutOfJDCert)
    ImageGridLayout mGridLayoutOfJDCert;
    @Bind(R.id.mGridLayoutOfOtherCert)
    ImageGridLayout mGridLayoutOfOtherCert;

    /**
     * Holds the last picker popup built; showPickerPopup dismisses a showing one before building
     * the next.
     */
    private PopupWindow popupWindow;
    /**
     * Brands the technician is good at, in insertion order. The picker path in onActivityResult
     * drops the entry at index 0 when the list already holds three.
     */
    private List<CarType> goodAtCarTypes = new ArrayList<>();
    /**
     * The field whose picker is open. showOptionPicker sets it and applySelection writes into it
     * when the popup's submit button is tapped.
     */
    private TextView currentTextView;
    private TextView titleView;
    /**
     * Replaced on every popup build, so selectItem and applySelection always work on the rows of
     * the popup shown last.
     */
    private TechnicianInitInfoAdapter adapter;
    /**
     * Set by whichever grid's callback fired last. The upload receiver reads it to choose the grid
     * for an uploaded image, so the grid tap must happen before its upload broadcast.
     */
    private boolean isJdCertSelected;
    private BroadcastReceiver uploadReceiver;
    /**
     * Shared by the popup's close icon and its mLayout view. The null and isShowing checks make a
     * repeated tap do nothing.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    @Override
    public void initView() {
        initActionBar("技师认证");
        showLeftBtn();
        actionBarRightBtn.setText("提交");
        // The lambda reads every field at tap time, so submit gets exactly what is on screen then.
        // A tag can be null if it was never set, or "" after applySelection found no marked row.
        actionBarRightBtn.setOnClickListener(v -> mPresenter.submit(mName.getText().toString().trim(), mGender.getTag(), mMobile.getText()
                        .toString().trim(), mIdNumber.getText().toString().trim(), mEducationalBackground.getTag(), mSchool.getText().toString
                        ().trim(), mYear.getTag(), goodAtCarTypes, mLevel.getTag(), mGridLayoutOfJDCert.getImageData(),
                mGridLayoutOfOtherCert.getImageData
                        ()));
    }

    @Override
    public void showInitInfo(TechnicianInitInfo initInfo) {
        // Each block preselects the first option only when its list is non-empty. fillUserInfo
        // runs afterwards and replaces these defaults wherever the stored user has a value.
        if (!mPresenter.isEmpty(initInfo.genderList)) {
            IdNameEntity genderEntity = initInfo.genderList.get(0);
            mGender.setText(genderEntity.name);
            mGender.setTag(genderEntity.id);
            mPresenter.selectById(genderEntity.id, initInfo.genderList);
        }
        if (!mPresenter.isEmpty(initInfo.userEducationList)) {
            IdNameEntity educationEntity = initInfo.userEducationList.get(0);
            mEducationalBackground.setText(educationEntity.name);
            mEducationalBackground.setTag(educationEntity.id);
            mPresenter.selectById(educationEntity.id, initInfo.userEducationList);
        }
        if (!mPresenter.isEmpty(initInfo.technicianSeniorityList)) {
            IdNameEntity yearEntity = initInfo.technicianSeniorityList.get(0);
            mYear.setText(yearEntity.name);
            mYear.setTag(yearEntity.id);
            mPresenter.selectById(yearEntity.id, initInfo.technicianSeniorityList);
        }
        if (!mPresenter.isEmpty(initInfo.technicianClassList)) {
            IdNameEntity idName = initInfo.technicianClassList.get(0);
            mTvTechClass.setText(idName.name);
            // Technician class allows several choices, so its default goes to the presenter as a
            // one-element id list rather than into a tag.
            List<Integer> ids = new ArrayList<>();
            ids.add(idName.id);
            mPresenter.technicianClasses = ids;
            mPresenter.selectById(idName.id, initInfo.technicianClassList);
        }
        if (!mPresenter.isEmpty(initInfo.technicianLevelList)) {
            IdNameEntity idName = initInfo.technicianLevelList.get(0);
            mLevel.setText(idName.name);
            mLevel.setTag(idName.id);
            mPresenter.selectById(idName.id, initInfo.technicianLevelList);
        }

        // Runs after the defaults above, so the stored user's values take precedence over them.
        fillUserInfo(SpUtil.getUser(), initInfo);
    }

    @Override
    public void dismiss() {
        // Hides the progress indicator that showProgress put up.
        JDProgress.Companion.dismissProgress(thisActivity);
    }

    @Override
    public void onPhotoReady() {
        uploadPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one onClick passes to launchCarBrandChoose, so this branch handles
        // the brand chooser's result. Any other code, a cancelled result or missing data changes
        // nothing.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK && data != null) {
                    CarBrand carBrand = (CarBrand) data.getSerializableExtra("carBrand");
                    if (carBrand == null)
                        return;
                    CarType carType = new CarType();
                    // A brand without an id is stored with id 0.
                    carType.carTypeId = carBrand.getCarBrandId() == null ? 0 : carBrand.getCarBrandId();
                    carType.carName = carBrand.getCarBrand();
                    carType.carLogo = carBrand.getLogoUrl();
                    //去重
                    for (CarType obj : goodAtCarTypes) {
                        // A pick is a duplicate when the ids are equal and the new name ends with
                        // a stored name. With (5, "AB") stored, picking (5, "B") counts as a
                        // duplicate and leaves the list unchanged, while (6, "B") is added.
                        if (carType.carTypeId == obj.carTypeId && carType.carName.endsWith(obj.carName)) {
                            return;
                        }
                    }
                    // With three brands stored, the oldest is removed before appending, so adding
                    // D to [A, B, C] gives [B, C, D].
                    if (goodAtCarTypes.size() == 3)
                        goodAtCarTypes.remove(0);
                    goodAtCarTypes.add(carType);
                    refreshGoodAtViews();
                }
                break;
        }
    }

    @OnClick({R.id.mCivPhoto, R.id.mGoodAtLayout, R.id.mTvTipOfGoodAt, R.id.mGender, R.id.mEducationalBackground, R.id.year, R.id
            .mLevel, R.id.mTvTechClass})
    void onClick(View view) {
        // The avatar opens the photo pick dialog, the brand strip and its hint open the brand
        // chooser with request code 0, and the five choice fields open an option popup.
        switch (view.getId()) {
            case R.id.mCivPhoto:
                showDefaultPickDialog();
                break;
            case R.id.mTvTipOfGoodAt:
            case R.id.mGoodAtLayout:
                ActivityUtil.launchCarBrandChoose(thisActivity, 0);
                break;
            case R.id.mGender:
            case R.id.mEducationalBackground:
            case R.id.year:
            case R.id.mLevel:
            case R.id.mTvTechClass:
                showOptionPicker(view);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.taltelio.legend.activity.TechnicianAuthenticateActivity");
        // setupCertGrids and initGenderList both use mPresenter and the grid fields, so they rely
        // on super.onCreate having set those up.
        super.onCreate(savedInstanceState);
        // The receiver is registered before the grids are set up, so it is already listening
        // before any grid upload can start.
        registerUploadReceiver();
        setupCertGrids();
        mPresenter.initGenderList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerUploadReceiver in onCreate; the null check covers a receiver that was
        // never created.
        unregisterUploadReceiver();
    }

    @Override
    public void handleUploadEntity(UploadEntity uploadEntity) {
        // The raw URL goes to the presenter unchanged, while the avatar loads the Medium-size path
        // of the same URL using the application context.
        String imageUrl = uploadEntity.url;
        mPresenter.setPhoto(imageUrl);
        mCivPhoto.loadImage(BaseBean.filterImagePath(imageUrl, ImgSize.Medium),
                MyApplicationLike.appContext);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.showProgress(thisActivity);
    }

    @Override
    public void onSubmitSuccess() {
        // RESULT_OK tells the caller the certification was submitted, and finish closes the
        // screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected TechnicianAuthenticatePresenter initPresenter() {
        // The presenter receives this activity as its view, which is what lets it call the view
        // methods above.
        return new TechnicianAuthenticatePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_technician_authenticate;
    }

    /**
     * In multi-select mode the tapped row's mark is toggled and only that row is redrawn. In
     * single-select mode a tap on an already marked row does nothing; otherwise every row whose id
     * equals the tapped id is marked and all others are cleared. For example, with ids [1, 2, 3]
     * and row 1 marked, tapping row 2 leaves only row 2 marked.
     */
    private void selectItem(int position, boolean isMultiple) {
        List<IdNameEntity> data = adapter.getDataList();
        IdNameEntity entity = data.get(position);
        if (isMultiple) {
            entity.isSelected = !entity.isSelected;
            adapter.notifyItemChanged(position);
        } else {
            if (entity.isSelected) {
                return;
            }
            for (IdNameEntity idNameEntity : data) {
                idNameEntity.isSelected = (idNameEntity.id == entity.id);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks the rows in list order, collecting the ids and comma-joining the names of marked rows.
     * In single mode the walk stops at the first marked row. For example, in multi mode with A (1)
     * and C (3) marked, the result is ids [1, 3] and the text "A,C".
     */
    private void applySelection(boolean isMultiple) {

        List<Integer> selectedIds = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        List<IdNameEntity> data = adapter.getDataList();
        for (IdNameEntity entity : data) {
            if (entity.isSelected) {
                selectedIds.add(entity.id);
                if (names.length() != 0) {
                    names.append(",");
                }
                names.append(entity.name);
                if (!isMultiple) {
                    break;
                }
            }
        }
        // The technician-class field hands the whole id list to the presenter. Every other field
        // keeps only the first id as its tag, or "" when nothing is marked, in which case its text
        // also becomes empty.
        if (currentTextView == mTvTechClass) {
            mPresenter.technicianClasses = selectedIds;
            currentTextView.setText(names.toString());
        } else {
            if (selectedIds.isEmpty()) {
                currentTextView.setTag("");
            } else {
                currentTextView.setTag(selectedIds.get(0));
            }
            currentTextView.setText(names.toString());
        }
    }

    private void showOptionPicker(View view) {
        // Nothing opens until the presenter holds init info. The tapped field is stored in
        // currentTextView before the popup is built, so the later submit knows which field to
        // fill.
        if (view instanceof TextView && mPresenter != null && mPresenter.initInfo != null) {
            currentTextView = (TextView) view;
            // When a field's option list is empty, a toast appears and no popup opens. Technician
            // class is the only field whose popup opens in multi-select mode.
            switch (view.getId()) {
                case R.id.mGender:
                    if (mPresenter.isEmpty(mPresenter.initInfo.genderList)) {
                        ToastUtil.instance.showToastOnUiThread(thisActivity, "没有可选项");
                        return;
                    }
                    showPickerPopup(mPresenter.initInfo.genderList, "性别选择", false);
                    break;
                case R.id.mEducationalBackground:
                    if (mPresenter.isEmpty(mPresenter.initInfo.userEducationList)) {
                        ToastUtil.instance.showToastOnUiThread(thisActivity, "没有可选项");
                        return;
                    }
                    showPickerPopup(mPresenter.initInfo.userEducationList, "学历选择", false);
                    break;
                case R.id.year:
                    if (mPresenter.isEmpty(mPresenter.initInfo.technicianSeniorityList)) {
                        ToastUtil.instance.showToastOnUiThread(thisActivity, "没有可选项");
                        return;
                    }
                    showPickerPopup(mPresenter.initInfo.technicianSeniorityList, "维修工龄选择", false);
                    break;
                case R.id.mLevel:
                    if (mPresenter.isEmpty(mPresenter.initInfo.technicianLevelList)) {
                        ToastUtil.instance.showToastOnUiThread(thisActivity, "没有可选项");
                        return;
                    }
                    showPickerPopup(mPresenter.initInfo.technicianLevelList, "技师等级选择", false);
                    break;
                case R.id.mTvTechClass:
                    if (mPresenter.isEmpty(mPresenter.initInfo.technicianClassList)) {
                        ToastUtil.instance.showToastOnUiThread(thisActivity, "没有可选项");
                        return;
                    }
                    showPickerPopup(mPresenter.initInfo.technicianClassList, "技师分类选择", true);
                    break;
            }
        }
    }

    private void registerUploadReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only intents carrying this action string reach the receiver.
        filter.addAction("uploadImage_receiver_action");
        uploadReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null)
                    return;
                String imageUrl = intent.getStringExtra("uploadImageUrl");
                // A missing position extra falls back to 0, the first slot of the grid.
                int position = intent.getIntExtra("uploadImagePosition", 0);
                // The target grid is the one whose setup callback fired most recently.
                if (isJdCertSelected) {
                    mGridLayoutOfJDCert.updateImage(imageUrl, position);
                } else {
                    mGridLayoutOfOtherCert.updateImage(imageUrl, position);
                }
            }
        };
        // From API 33 on, the receiver is registered as not exported, so it only gets broadcasts
        // from this app; older versions use the overload that has no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(uploadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(uploadReceiver, filter);
        }
    }

    /**
     * Builds a new view, adapter and window on every call. The lambdas capture isMultiple, so row
     * taps and submit both use the mode this popup was opened with.
     */
    private void showPickerPopup(List<IdNameEntity> data, String title, boolean isMultiple) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View popupView = View.inflate(thisActivity, R.layout.dialog_technician_init_info, null);
        ListRecyclerView recyclerView = (ListRecyclerView) popupView.findViewById(R.id.list);
        adapter = new TechnicianInitInfoAdapter();
        adapter.setOnItemClickListener((view, position) -> selectItem(position, isMultiple));
        recyclerView.setAdapter(adapter);
        titleView = (TextView) popupView.findViewById(R.id.title);
        popupView.findViewById(R.id.mIvClose).setOnClickListener(dismissClickListener);
        popupView.findViewById(R.id.mLayout).setOnClickListener(dismissClickListener);
        // Submit dismisses the popup first and then writes the marked rows into currentTextView.
        // The close icon and mLayout only dismiss, leaving the field as it was.
        popupView.findViewById(R.id.mBtnSubmit).setOnClickListener(v -> {
            popupWindow.dismiss();
            applySelection(isMultiple);
        });
        // The popup fills the window in both directions.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adapter.setDataList(data);
        titleView.setText(title);
        // showAtLocation uses actionBarTitle only to find the window the popup attaches to.
        popupWindow.showAtLocation(actionBarTitle, Gravity.BOTTOM, -1, -1);
    }

    private void unregisterUploadReceiver() {
        if (uploadReceiver != null) {
            unregisterReceiver(uploadReceiver);
        }
    }

    /**
     * Rebuilds the strip from goodAtCarTypes on every call, clearing old views first so no entry
     * appears twice. An empty list shows only the hint. Otherwise the strip shows a plus icon
     * followed by one single-line label per brand, each wrapped to its content with a right margin
     * of 15 raw pixels.
     */
    private void refreshGoodAtViews() {
        LinearLayout.LayoutParams layoutParams;
        mGoodAtLayout.removeAllViews();
        if (goodAtCarTypes == null || goodAtCarTypes.size() == 0) {
            mTvTipOfGoodAt.setVisibility(View.VISIBLE);
            return;
        }
        mTvTipOfGoodAt.setVisibility(View.GONE);
        layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.rightMargin = 15;
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_car_plus);
        mGoodAtLayout.addView(imageView, layoutParams);
        for (CarType carType : goodAtCarTypes) {
            final TextView textView = new TextView(this);
            textView.setSingleLine();
            textView.setText(carType.carName);
            textView.setCompoundDrawablePadding(AppUtil.dip2px(3.0F));
            // The brand logo is requested at Small size with a default car drawable for
            // placeholder and error. When the loaded drawable arrives, it is set to the left of
            // the label's text.
            DrawableTypeRequest<String> imageRequest = Glide.with(this).load(BaseBean.filterImagePath(carType.carLogo, ImgSize.Small));
            imageRequest.placeholder(R.drawable.ic_car_default);
            imageRequest.error(R.drawable.ic_car_default);
            imageRequest.into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                    textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                }
            });
            mGoodAtLayout.addView(textView, layoutParams);
        }
    }

    /**
     * The certification grid gets one slot per credential level, built from four values, while the
     * other grid is built from the user's list of other credentials.
     */
    private void fillCertImages(User user) {
        mGridLayoutOfJDCert.setImageData(mPresenter.createCredentialImages(user.getTraineeCredential(),
                user.getPrimaryCredential(), user.getMiddleCredential(), user.getHighCredential()));
        mGridLayoutOfOtherCert.setImageData(mPresenter.buildImageGrid(user.getOtherCredentials()));
    }

    /**
     * Fills the form from the stored user. A gender of 0 shows one label and any other value shows
     * the other, with the raw value kept as the tag. Education, seniority, class and level change
     * only when the user has a non-empty name for them, so otherwise the defaults from
     * showInitInfo stay.
     */
    private void fillUserInfo(User user, TechnicianInitInfo initInfo) {
        mCivPhoto.loadImage(BaseBean.filterImagePath(user.getTechnicianPhoto(), ImgSize.Medium), thisActivity);
        mCivPhoto.setDefaultImageResId(R.drawable.ic_photo_big);
        mCivPhoto.setErrorImageResId(R.drawable.ic_photo_big);
        mPresenter.setPhoto(user.getTechnicianPhoto());
        mName.setText(user.getName());
        mGender.setText(user.getGender() == 0 ? "女" : "男");
        mGender.setTag(user.getGender());
        mPresenter.selectById(user.getGender(), initInfo.genderList);
        mMobile.setText(user.getMobile());
        mIdNumber.setText(user.getIdentityCard());
        if (!TextUtils.isEmpty(user.getEducationName())) {
            mEducationalBackground.setText(user.getEducationName());
            mEducationalBackground.setTag(user.getEducation());
            mPresenter.selectById(user.getEducation(), initInfo.userEducationList);
        }
        mSchool.setText(user.getGraduateSchool());
        if (!TextUtils.isEmpty(user.getSeniorityName())) {
            mYear.setText(user.getSeniorityName());
            mYear.setTag(user.getSeniority());
            mPresenter.selectById(user.getSeniority(), initInfo.technicianSeniorityList);
        }
        if (!TextUtils.isEmpty(user.getTechnicianClassNames())) {
            mTvTechClass.setText(user.getTechnicianClassNames());
            mPresenter.technicianClasses = user.getTechnicianClasses();
            mPresenter.selectItems(user.getTechnicianClasses(), initInfo.technicianClassList);
        }
        if (!TextUtils.isEmpty(user.getTechnicianLevelName())) {
            mLevel.setText(user.getTechnicianLevelName());
            mLevel.setTag(user.getTechnicianLevel());
            mPresenter.selectById(user.getTechnicianLevel(), initInfo.technicianLevelList);
        }
        fillCertImages(user);
        // Stored brands are appended in their saved order with the same null-id-to-0 rule, and the
        // strip is rebuilt once after the loop.
        if (user.getAdeptCarBrandList() != null) {
            CarType carType;
            for (CarBrand temp : user.getAdeptCarBrandList()) {
                carType = new CarType();
                // As in onActivityResult, a null brand id becomes 0.
                carType.carTypeId = temp.getCarBrandId() == null ? 0 : temp.getCarBrandId();
                carType.carName = temp.getCarBrand();
                carType.carLogo = temp.getLogoUrl();
                goodAtCarTypes.add(carType);
            }
            refreshGoodAtViews();
        }
    }

    /**
     * The certification grid is fixed, starts from four empty credential values and allows adding
     * and removing. The other-certificate grid is not fixed and is built from null. Each grid's
     * callback only records which grid was tapped, which the upload receiver relies on.
     */
    private void setupCertGrids() {
        mGridLayoutOfJDCert.setMEnableAdd(true);
        mGridLayoutOfJDCert.setMIsFixed(true);
        mGridLayoutOfJDCert.setMEnableRemove(true);
        mGridLayoutOfJDCert.setup(this, mPresenter.createCredentialImages("", "", "", ""), new
                Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {
                        isJdCertSelected = true;
                        return null;
                    }
                });
        mGridLayoutOfOtherCert.setMEnableAdd(true);
        mGridLayoutOfOtherCert.setMIsFixed(false);
        mGridLayoutOfOtherCert.setMEnableRemove(true);
        mGridLayoutOfOtherCert.setup(this, mPresenter.buildImageGrid(null), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                isJdCertSelected = false;
                return null;
            }
        });
    }

    /**
     * 技师信息选项列表适配器
     */
    public static class TechnicianInitInfoAdapter extends BaseRecyclerListAdapter<IdNameEntity,
            TechnicianInitInfoAdapter.ViewHolder> {

        /**
         * A selected row shows its mark image. An unselected row hides it with INVISIBLE rather
         * than GONE, so the image keeps its space and rows keep the same layout.
         */
        @Override
        protected void onBindItemViewHolder(ViewHolder holder, int position) {
            IdNameEntity entity = dataList.get(position);
            holder.name.setText(entity.name);
            holder.img.setVisibility(entity.isSelected ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_technician_init_info, parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.name)
            TextView name;
            @Bind(R.id.img)
            ImageView img;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor fills name and img once per holder, so
                // onBindItemViewHolder can use them for every recycled row.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
