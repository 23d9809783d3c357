/*
 * Edits one personal-info field, chosen by the screen title, and saves it on the server. start
 * reads the title and the current value from the launching intent and shows them. saveSetting
 * rejects empty input, copies the text into the matching field of a request object kept for the
 * whole screen, and sends it. When the reply carries a user, the stored user is replaced and an
 * UpdateUser event is posted on the RxBus.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.UserApi;
import com.taltelio.legend.retrofit.param.UserParam;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

public class SettingInfoPresenter extends BasePresenter<SettingInfoPresenter.SettingInfoView> {
    private String settingTitle;
    /**
     * Created once in start and reused, so a field set by an earlier save is sent again with later
     * saves.
     */
    private UserParam userParam;

    public interface SettingInfoView extends BaseView {
        void showSettingInfo(String title, String str);

        void onSaveSuccess();
    }

    public SettingInfoPresenter(SettingInfoView view) {
        super(view);
    }

    @Override
    public void start(Bundle bundle) {
        settingTitle = mIntent.getStringExtra("SettingInfoTitle");
        userParam = new UserParam();
        mView.showSettingInfo(settingTitle, mIntent.getStringExtra("SettingInfoContent"));
    }

    public void saveSetting(String str) {


        // Empty text stops here with a toast, and nothing is sent.
        if (TextUtils.isEmpty(str)) {
            AppUtil.showToast("个人信息不能为空");
            return;
        }

        // the page title decides which user field is edited
        switch (settingTitle) {
            case "姓名":
                userParam.name = str;
                break;
            case "手机":
                userParam.mobile = str;
                break;
            case "昵称":
                userParam.nickName = str;
                break;
            case "身份证号":
                userParam.identityCard = str;
                break;
            case "毕业学校":
                userParam.graduateSchool = str;
                break;
        }

        // A title matching none of the five cases changes no field, yet the request is still sent
        // with whatever the object already holds.
        Net.createService(UserApi.class)
                .updateUserInfo(userParam)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<User>() {
                    @Override
                    public void onResult(Result<User> r) {
                        if(r.data != null) {
                            // The returned user replaces the saved copy before the event is
                            // posted, so receivers of the event read the updated user.
                            SpUtil.saveUser(r.data);
                            RxBus.getInstance().post(new AppEvent(AppEvent.ActionType.UpdateUser));
                        }
                        // The view is told the save succeeded even when the reply carries no user.
                        mView.onSaveSuccess();
                    }
                });
    }
}
