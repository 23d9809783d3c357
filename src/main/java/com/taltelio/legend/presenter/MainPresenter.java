package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.ActivitysVO;
import com.taltelio.legend.business.model.ExpirationReminder;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.entity.IconEntity;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;
import com.taltelio.legend.retrofit.api.UserApi;
import com.taltelio.legend.util.SpUtil;

import java.util.List;

/**
 * The home screen: shows the saved user at once and loads it again from the server, which may
 * lock the account out (outside working hours, or off the shop's network). Without a login the
 * login screen comes first.
 */
public class MainPresenter extends BasePresenter<MainPresenter.MainView> {
    /**
     * True while the user could not be loaded again (no network, a failed request): the saved user
     * is shown, and the load is retried each time the screen comes back.
     */
    public boolean offlineMode;
    /** The shop id and staff id of the user, which the personal page loads the user with. */
    public String userKey;
    public String userToken;

    public MainPresenter(MainView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        if (!SpUtil.isLoggedIn()) {
            mView.showLoginPage();
            return;
        }
        showUser(SpUtil.getUser());
        loadUser();
    }

    public void onLoginSuccess(User user) {
        offlineMode = false;
        SpUtil.saveUser(user);
        showUser(SpUtil.getUser());
    }

    public void retryLogin() {
        if (offlineMode) {
            loadUser();
        }
    }

    /** The shop's campaigns, shown behind the button of the legend tab. */
    public void checkAppointments() {
        Net.createService(HomePageApi.class)
                .getNewActivitys()
                .compose(this.<Result<ActivitysVO>>initObservable())
                .subscribe(new TQSubscriber<ActivitysVO>() {
                    @Override
                    public void onResult(Result<ActivitysVO> result) {
                        if (result.data == null) {
                            mView.onNoActivities();
                        } else {
                            mView.showActivities(result.data);
                        }
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.onNoActivities();
                    }
                });
    }

    public void checkExpiration() {
        if (!SpUtil.isLoggedIn()) {
            return;
        }
        Net.createService(HomePageApi.class)
                .getExpirationReminder()
                .compose(this.<Result<ExpirationReminder>>initObservable())
                .subscribe(new TQSubscriber<ExpirationReminder>() {
                    @Override
                    public void onResult(Result<ExpirationReminder> result) {
                        if (result.data != null && result.data.getRemind()) {
                            mView.showExpirationReminder(result.data);
                        }
                    }
                });
    }

    private void showUser(User user) {
        userKey = String.valueOf(user.getShopId());
        userToken = user.getId() == null ? null : String.valueOf(user.getId());
        mView.showUser(user);
        loadIcons();
        checkAppointments();
    }

    private void loadIcons() {
        Net.createService(HomePageApi.class)
                .getInitIcons()
                .compose(this.<Result<List<IconEntity>>>initObservable())
                .subscribe(new TQSubscriber<List<IconEntity>>() {
                    @Override
                    public void onResult(Result<List<IconEntity>> result) {
                        // The tabs take the entries 1 to 5; a shorter list keeps the built-in icons.
                        if (result.data != null && result.data.size() > 5) {
                            mView.showIcons(result.data);
                        }
                    }
                });
    }

    private void loadUser() {
        User user = SpUtil.getUser();
        TQSubscriber<User> subscriber = new TQSubscriber<User>() {
            @Override
            public void onResult(Result<User> result) {
                offlineMode = false;
                SpUtil.saveUser(result.data);
            }

            @Override
            public void onRequestError(ErrorType errorType) {
                if (errorType.getErrorCode() == LoginPresenter.CODE_ACCOUNT_FROZEN) {
                    offlineMode = false;
                    mView.onAccountFrozen();
                } else if (errorType.getErrorCode() == LoginPresenter.CODE_DEVICE_LOCKED) {
                    offlineMode = false;
                    mView.onDeviceLocked();
                }
            }
        };
        subscriber.showToast(false);
        // Stays set when the request fails or is not sent at all for want of a network.
        offlineMode = true;
        Net.createService(UserApi.class)
                .getUserInfo(user.getUserId(), userKey, userToken)
                .compose(this.<Result<User>>initObservable())
                .subscribe(subscriber);
    }

    public interface MainView extends BaseView {
        void showLoginPage();

        void showUser(User user);

        void showIcons(List<IconEntity> icons);

        void showActivities(ActivitysVO activitysVO);

        void onNoActivities();

        void showExpirationReminder(ExpirationReminder remindDetail);

        void onAccountFrozen();

        void onDeviceLocked();

        void onExitApp();
    }
}
