/*
 * Shows and edits the user's profile. showUserInfo fills the rows from a User, and taps on the
 * name, nickname and ID rows open a separate setting screen. The avatar row opens the photo picker
 * inherited from TakePhotoActivity, and the gender row opens a full-screen popup list. When a
 * launched screen returns RESULT_OK, the profile is reloaded from SpUtil rather than from the
 * presenter. A ready photo triggers uploadPhoto, and an upload result in handleUploadEntity is
 * both displayed and handed to the presenter. Gender choices go through the presenter's
 * selectGenderOption and submitGender.
 */
package com.taltelio.legend.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.components.view.CircleImageView;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.IdNameEntity;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.presenter.PersonalInformationPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class PersonalInformationActivity extends TakePhotoActivity<PersonalInformationPresenter> implements PersonalInformationPresenter.PersonalInformationView {

    @Bind(2131298113)
    CircleImageView mSettingsHeadImage;
    @Bind(2131298123)
    TextView mSettingPerTv;
    @Bind(2131297060)
    TextView mGender;
    @Bind(2131298121)
    TextView mSettingNameTv;
    @Bind(2131298125)
    TextView mSettingPhoneTv;
    @Bind(2131298115)
    TextView mSettingIdTv;
    /**
     * The adapter, popup and title view are created together on the first gender tap and then
     * reused, so they stay null until then.
     */
    private TechnicianAuthenticateActivity.TechnicianInitInfoAdapter adapter;
    private PopupWindow popupWindow;
    private TextView titleView;
    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void showUserInfo(User user) {
        mSettingsHeadImage.loadImage(BaseBean.filterImagePath(user.getUserPhotoUrl(), ImgSize.Medium), thisActivity);
        mSettingPerTv.setText(user.getNickName());
        // A gender of 0 gets the first label and any other value gets the second, so unexpected
        // values also show the second label.
        mGender.setText(user.getGender() == 0 ? "女" : "男");
        mSettingNameTv.setText(user.getName());
        mSettingPhoneTv.setText(user.getMobile());
        mSettingIdTv.setText(user.getIdentityCard());
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void initView() {
        initActionBar("个人信息");
        mSettingsHeadImage.setDefaultImageResId(2131231010);
        mSettingsHeadImage.setErrorImageResId(2131231010);
        showLeftBtn();
    }

    @Override
    public void onPhotoReady() {
        uploadPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen started from here that returns RESULT_OK
        // triggers a reload of the stored user.
        if (resultCode == Activity.RESULT_OK) {
            showUserInfo(SpUtil.getUser());
        }
    }

    @OnClick({2131298112, 2131298120, 2131298122, 2131298114, 2131297060})
    void onClick(View view) {
        switch (view.getId()) {
            case 2131298112:
                showDefaultPickDialog();
                break;
            case 2131298120:
                // Each editable row passes its own numeric type, a title and the row's current
                // text, so the setting screen receives the existing value.
                ActivityUtil.launchSettingInfo(thisActivity, 3, "姓名", mSettingNameTv.getText().toString());
                break;
            case 2131298122:
                ActivityUtil.launchSettingInfo(thisActivity, 2, "昵称", mSettingPerTv.getText().toString());
                break;
            case 2131298114:
                ActivityUtil.launchSettingInfo(thisActivity, 5, "身份证号", mSettingIdTv.getText().toString());
                break;
            case 2131297060:
                showSelectionPopup(mPresenter.genderOptions, "性别选择");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493289;
    }

    @Override
    protected PersonalInformationPresenter initPresenter() {
        return new PersonalInformationPresenter(this);
    }

    @Override
    public String getGenderHint() {
        return titleView.getText().toString().trim();
    }

    private void showSelectionPopup(List<IdNameEntity> optionArray,String title){
        // The popup is built once; later calls only swap in the new options and title before
        // showing it again.
        if(popupWindow == null){
            final View view = View.inflate(thisActivity,2131493417,null);
            RecyclerView recyclerView = (ListRecyclerView) view.findViewById(R.id.list);
            adapter =  new TechnicianAuthenticateActivity.TechnicianInitInfoAdapter();
            // A tapped row passes the adapter's current data list and the position to the
            // presenter, then redraws the whole list so any change made to those items becomes
            // visible.
            adapter.setOnItemClickListener((view1, position) -> {
                mPresenter.selectGenderOption(adapter.getData(),position);
                adapter.notifyDataSetChanged();
            });
            recyclerView.setAdapter(adapter);
            titleView = (TextView) view.findViewById(com.selroza.acr.R.id.title);
            View cancel = view.findViewById(2131296591);
            View ok = view.findViewById(2131296594);
            View ensure = view.findViewById(2131297658);
            cancel.setOnClickListener(outsideClickListener);
            ok.setOnClickListener(outsideClickListener);
            // The confirm button closes the popup first, then hands the adapter's data list to the
            // presenter for submission.
            ensure.setOnClickListener(clickView -> {

                popupWindow.dismiss();
                mPresenter.submitGender(adapter.getData());
            });
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        adapter.setData(optionArray);
        titleView.setText(title);
        popupWindow.showAtLocation(actionBarTitle,Gravity.BOTTOM,-1,-1);
    }

    /**
     * Shared by the cancel and ok views; it only dismisses when the popup exists and is showing,
     * so a click at any other time does nothing.
     */
    private View.OnClickListener outsideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }
    };

    @Override
    public void handleUploadEntity(UploadEntity data) {
        String imgPath = data.url;
        // Each step is skipped on its own if its target is null, and the image load uses the
        // application context rather than this activity.
        if (mSettingsHeadImage != null)
            mSettingsHeadImage.loadImage(BaseBean.filterImagePath(imgPath, ImgSize.Medium), MyApplicationLike.context);
        if (mPresenter != null)
            mPresenter.updatePhoto(imgPath);
    }
}
