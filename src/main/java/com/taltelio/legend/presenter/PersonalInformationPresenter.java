/*
 * Edits the logged-in user's profile. `start` initializes the view, builds the two gender options,
 * and shows the saved user. A gender choice or a photo path becomes a partial `UserParam` sent
 * through `updateUser`. On success with data, the returned user is saved, an UpdateUser event is
 * posted on RxBus, and the view is refreshed.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.entity.IdNameEntity;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.UserApi;
import com.taltelio.legend.retrofit.param.UserParam;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalInformationPresenter extends BasePresenter<PersonalInformationPresenter.PersonalInformationView> {
    public interface PersonalInformationView extends BaseView {
        void showUserInfo(User user);

        void initView();

        String getGenderHint();
    }

    /**
     * This list is public and is filled by `initGenderOptions` with ids 1 and 0, which are the
     * values that `submitGender` sends as the gender.
     */
    public List<IdNameEntity> genderOptions = new ArrayList<>();

    public PersonalInformationPresenter(PersonalInformationView view) {
        super(view);
    }

    /**
     * 初始化性别选项
     */
    private void initGenderOptions() {
        IdNameEntity optionMan = new IdNameEntity();
        optionMan.id = 1;
        optionMan.name = "男";

        IdNameEntity optionWomen = new IdNameEntity();
        optionWomen.id = 0;
        optionWomen.name = "女";

        genderOptions.add(optionMan);
        genderOptions.add(optionWomen);
        // The saved user is shown only after the options are built, so the view can match the
        // user's gender against them.
        mView.showUserInfo(SpUtil.getUser());
    }

    private void updateUser(UserParam userParam) {
        Net.create(UserApi.class).updateUserInfo(userParam).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<User>() {
            @Override
            public void onResult(Result<User> result) {
                AppUtil.showToast("个人信息更新成功");
                // When the response has null data the success toast still appears, but nothing is
                // saved, broadcast or shown.
                if (result.data != null) {
                    SpUtil.saveUser(result.data);
                    RxBus.getInstance().post(new AppEvent(AppEvent.ActionType.UpdateUser));
                    mView.showUserInfo(result.data);
                }
            }
        });
    }

    /**
     * 提交性别信息
     * @param genderOptions 性别列表
     */
    public void submitGender(List<IdNameEntity> genderOptions) {
        // Only the first selected entry is used. If nothing is selected, no request is sent.
        for (IdNameEntity idNameEntity : genderOptions) {
            if (idNameEntity.isSelected) {
                UserParam userParam = new UserParam();
                String genderText = mView.getGenderHint();
                // The gender is filled in only while the view's hint is "性别选择". For any other
                // hint, `updateUser` still runs, but the `UserParam` it gets has no gender set.
                if("性别选择".equals(genderText)) {
                    userParam.gender = idNameEntity.id;
                }
                updateUser(userParam);
                break;
            }
        }
    }

    /**
     * 单项选择
     * @param datas 列表
     * @param position 选项位置
     */
    public void selectGenderOption(List<IdNameEntity> datas, int position) {
        IdNameEntity entity = datas.get(position);
        // This enforces a single choice. Tapping an entry that is already selected changes
        // nothing; otherwise every entry is cleared and only the tapped one is marked.
        if(!entity.isSelected) {
            for (IdNameEntity idNameEntity : datas) {
                idNameEntity.isSelected = false;
            }
            entity.isSelected = true;
        }
    }

    public void updatePhoto(String path) {
        // Only the photo URL is set, so this update carries no other profile field.
        UserParam userParam = new UserParam();
        userParam.userPhotoUrl = path;
        updateUser(userParam);
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
        initGenderOptions();
    }
}
