package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.UserApi;
import com.taltelio.legend.retrofit.param.LoginParam;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

/**
 * Login with account and password (the older login screen). The password goes out as its
 * upper-case MD5, as the password reset sets it; after a login the account and that MD5 are kept,
 * so the next start fills the form with a masked stand-in for the saved password.
 */
public class LoginPresenter extends BasePresenter<LoginPresenter.LoginView> {
    /** The account works in several shops: one has to be chosen. */
    public static final int CODE_CHOOSE_SHOP = 20429801;
    /** Outside the shop's working hours. */
    public static final int CODE_ACCOUNT_FROZEN = 20429802;
    /** Not on the shop's network. */
    public static final int CODE_DEVICE_LOCKED = 20429803;
    /** The shop's equipment must be inspected before the account may log in. */
    public static final int CODE_INSPECTION = 20429804;
    /** Too many failed attempts: the captcha must be typed too. */
    public static final int CODE_CAPTCHA = 20429805;

    private boolean captchaRequired;
    /** The MD5 of the saved password while the password field shows its stand-in, else null. */
    private String savedPassword;

    public LoginPresenter(LoginView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        mView.initView();
        mView.showLoginForm();
        String password = com.taltelio.legend.business.util.SpUtil.INSTANCE.getNewPassword();
        int length = com.taltelio.legend.business.util.SpUtil.INSTANCE.getPasswordLength();
        String mask = null;
        if (!TextUtils.isEmpty(password) && length > 0) {
            mask = new String(new char[length]).replace('\0', '*');
        }
        mView.showAccountInfo(com.taltelio.legend.business.util.SpUtil.INSTANCE.getNewAccount(), mask);
        // Set after the form is filled, so that filling it is not taken for an edit of the password.
        if (mask != null) {
            savedPassword = password;
        }
    }

    public boolean isCaptchaRequired() {
        return captchaRequired;
    }

    public void setCaptchaRequired(boolean captchaRequired) {
        this.captchaRequired = captchaRequired;
        mView.setCaptchaVisible(captchaRequired, false);
    }

    public boolean hasSavedPassword() {
        return savedPassword != null;
    }

    public void clearSavedPassword() {
        savedPassword = null;
    }

    public void requestCaptcha(String account) {
        Net.createService(UserApi.class)
                .getCaptcha(account)
                .compose(this.<Result<String>>initObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        mView.showRandomCode(result.data);
                    }
                });
    }

    public void login(final String account, String password, String captcha, final int shopId) {
        final String md5Password;
        final int passwordLength;
        if (savedPassword != null) {
            md5Password = savedPassword;
            passwordLength = com.taltelio.legend.business.util.SpUtil.INSTANCE.getPasswordLength();
        } else {
            md5Password = AppUtil.encrypt(password).toUpperCase();
            passwordLength = password.length();
        }
        TQSubscriber<User> subscriber = new TQSubscriber<User>() {
            @Override
            public void onResult(Result<User> result) {
                User user = result.data;
                if (user.getAgreementStatus() != 1) {
                    // The shop's agreement is signed on the next screen, which logs in again.
                    mView.onNeedRegister(account, md5Password, passwordLength, user.getShopId());
                    return;
                }
                SpUtil.saveUser(user);
                com.taltelio.legend.business.util.SpUtil.INSTANCE.saveToken(user.getToken());
                com.taltelio.legend.business.util.SpUtil.INSTANCE.saveNewAccount(account);
                com.taltelio.legend.business.util.SpUtil.INSTANCE.saveNewPassword(md5Password);
                com.taltelio.legend.business.util.SpUtil.INSTANCE.savePasswordLength(passwordLength);
                com.taltelio.legend.business.util.SpUtil.INSTANCE.markLoggedIn();
                captchaRequired = false;
                mView.onLoginComplete(account);
            }

            @Override
            public void onRequestError(ErrorType errorType) {
                switch (errorType.getErrorCode()) {
                    case CODE_CHOOSE_SHOP:
                        mView.onCredentialError(account, md5Password);
                        break;
                    case CODE_ACCOUNT_FROZEN:
                        mView.onAccountFrozen();
                        break;
                    case CODE_DEVICE_LOCKED:
                        mView.onDeviceLocked();
                        break;
                    case CODE_INSPECTION:
                        mView.onAccountDisabled(account, md5Password, shopId);
                        break;
                    case CODE_CAPTCHA:
                        // A new captcha is shown even when one was showing: the old one is spent.
                        captchaRequired = true;
                        mView.setCaptchaVisible(true, true);
                        break;
                    default:
                        break;
                }
            }
        };
        Net.createService(UserApi.class)
                .login(new LoginParam(account, md5Password, captcha, shopId))
                .compose(this.<Result<User>>initProgressDialogObservable())
                .subscribe(subscriber);
    }

    /**
     * Loads the logged-in user again with the roles and permissions of the shop, which the home
     * screen is built from.
     */
    public void loadAppointmentStatus() {
        final User user = SpUtil.getUser();
        Net.createService(UserApi.class)
                .getUserInfo(user.getUserId(), String.valueOf(user.getShopId()), null)
                .compose(this.<Result<User>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<User>() {
                    @Override
                    public void onResult(Result<User> result) {
                        User loaded = result.data != null ? result.data : user;
                        SpUtil.saveUser(loaded);
                        mView.onUserLoaded(loaded);
                    }
                });
    }

    public interface LoginView extends BaseView {
        void initView();

        void showLoginForm();

        void showAccountInfo(String account, String passWord);

        void setCaptchaVisible(boolean isCaptchaRequired, boolean isCaptchaFresh);

        void showRandomCode(String captchaUrl);

        void onLoginComplete(String account);

        void onUserLoaded(User shopStaffResultModelWithPermission);

        void onCredentialError(String account, String password);

        void onAccountFrozen();

        void onDeviceLocked();

        void onAccountDisabled(String account, String md5Password, int shopId);

        void onNeedRegister(String account, String md5Password, int passwordLength, int shopId);
    }
}
