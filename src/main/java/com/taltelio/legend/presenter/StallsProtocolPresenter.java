/*
 * Confirms a login for a shop account whose credentials reach this screen through intent extras.
 * start copies those extras into fields and shows the account, so login must run after start. On
 * success the returned user and the credential values are written to preferences, the shared
 * preference object is marked logged in, and the view is told along with the "logout" flag from
 * the intent.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.UserApi;
import com.taltelio.legend.retrofit.param.LoginParam;
import com.taltelio.legend.util.SpUtil;

public class StallsProtocolPresenter extends BasePresenter<StallsProtocolPresenter.StallsProtocolView> {

    /**
     * The five fields below are set once in start and read later by login; before start they hold
     * default values.
     */
    private String account;
    private String md5password;
    private int passwordLength;
    private int shopId;
    private boolean logout;

    public StallsProtocolPresenter(StallsProtocolView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedInstanceState) {
        account = mIntent.getStringExtra("account");
        md5password = mIntent.getStringExtra("md5password");
        // The key is spelled "passwordlength" in lower case, and an absent extra gives 0; the same
        // goes for "shopId", and an absent "logout" gives false.
        passwordLength = mIntent.getIntExtra("passwordlength", 0);
        shopId = mIntent.getIntExtra("shopId", 0);
        logout = mIntent.getBooleanExtra("logout", false);
        mView.initView();
        // The view's password parameter receives the stored hash, not a plain password.
        mView.showAccountInfo(account, shopId, md5password);
    }

    /**
     * Sends the stored account, hash and shopId with null in the third LoginParam slot. A progress
     * dialog wraps the request.
     */
    public void login() {
        Net.createService(UserApi.class)
                .login(new LoginParam(account, md5password, null, shopId))
                .compose(this.<Result<User>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<User>() {
                    @Override
                    public void onResult(Result<User> result) {
                        // The preferences are written before the view is notified, so the next
                        // screen can already read them.
                        saveUserInfo(result.data, account, md5password, passwordLength);
                        mView.onLoginSuccess(account, logout);
                    }
                });
    }

    /**
     * The user must be saved before the other preferences; the token comes from user.getToken(),
     * so a null user fails at that point. The rest is kept as the account login keeps it.
     */
    private void saveUserInfo(User user, String account, String md5password, int passwordLength) {
        SpUtil.saveUser(user);
        SpUtil.setRegion(user.getToken());
        SpUtil.setAccount(account);
        SpUtil.setDeviceId(md5password);
        SpUtil.setAppState(passwordLength);
        com.taltelio.legend.business.util.SpUtil.INSTANCE.markLoggedIn();
    }

    public interface StallsProtocolView extends BaseView {
        void initView();

        void showAccountInfo(String account, int shopId, String password);

        void onLoginSuccess(String account, boolean logout);
    }
}
