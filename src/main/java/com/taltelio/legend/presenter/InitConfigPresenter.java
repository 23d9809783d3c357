/*
 * Collects a nickname and gender for the current user. start shows the nickname cached through
 * SpUtil. submitUserInfo checks the input and sends it to the server. On success it writes the
 * same values into the cached user, so later reads from SpUtil agree with what was sent.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;
import com.taltelio.legend.retrofit.param.UserInfoParam;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

public class InitConfigPresenter extends BasePresenter<InitConfigPresenter.InitConfigView> {
    public InitConfigPresenter(InitConfigView mView) {
        super(mView);
    }

    /**
     * isGender says whether a gender was chosen at all; gender holds the value and is only sent
     * when isGender is true.
     */
    public void submitUserInfo(final String nickName, boolean isGender, final int gender) {
        // The checks run in order and stop at the first failure. An empty nickname is reported
        // before a missing gender, and nothing is sent in either case.
        if (TextUtils.isEmpty(nickName)) {
            AppUtil.showToast("请输入您的昵称");
            return;
        }
        if (!isGender) {
            AppUtil.showToast("请选择您的性别");
            return;
        }
        UserInfoParam param = new UserInfoParam();
        param.nickName = nickName;
        param.gender = gender;
        Net.create(KnowledgeApi.class).updateUserInfo(param)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber() {
                    @Override
                    public void onResult(Result result) {
                        AppUtil.showToast("提交成功");
                        // The cached user is read, changed and saved back only after the server
                        // accepts, so a failed request leaves local data as it was.
                        User user = SpUtil.getUser();
                        user.setNickName(nickName);
                        user.setGender(gender);
                        SpUtil.saveUser(user);
                        mView.onSaveSuccess();
                    }
                });
    }

    @Override
    public void start(Bundle bundle) {
        mView.showNickName(SpUtil.getUser().getNickName());
    }

    public interface InitConfigView extends BaseView {
        void showNickName(String nickName);

        void onSaveSuccess();
    }
}
