/*
 * Drives the account/password login screen as the view half of LoginPresenter. The presenter calls
 * the LoginView methods here to fill fields, show or hide the captcha, report outcomes and route
 * to follow-up screens, while user input goes back to the presenter through text watchers and
 * onClick. initView sets up the watchers, a notification-permission prompt and the privacy
 * confirmation. showLoginForm must run before any recent-account code, because it creates the
 * suggestion store and content URI those methods use. Successful logins save the account into that
 * store, the history dropdown reads up to five back, and onActivityResult turns request codes 1 to
 * 3 into a retry or the next login step.
 */
package com.taltelio.legend.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.util.ActivityJumpUtil;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.ToastUtil;
import com.taltelio.legend.presenter.LoginPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.OnlineConfigUtil;
import com.taltelio.legend.util.PrivacyDialogUtil;
import com.taltelio.legend.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginPresenter.LoginView {

    /**
     * Created in showLoginForm with mode 3, which combines the query and two-line modes so
     * saveRecentQuery can store a second line; it is null until then.
     */
    private SearchRecentSuggestions recentSuggestions;
    /**
     * Cached lazily on the first history-toggle click and reused after that.
     */
    private InputMethodManager inputMethodManager;
    private ContentResolver contentResolver;
    /**
     * Points at the suggestions table of the same provider authority that recentSuggestions writes
     * to, so loadRecentAccounts reads back what saveRecentQuery stored.
     */
    private Uri suggestionsUri;

    @Bind(R.id.show_history_account_img)
    ImageView mShowHistoryAccountImg;
    @Bind(R.id.input_account)
    EditText mInputAccount;
    @Bind(R.id.input_password)
    EditText mInputPassword;
    @Bind(R.id.history_account_layout)
    LinearLayout mHistoryAccountLayout;
    @Bind(R.id.login_activity_btn)
    Button mLoginActivityBtn;
    @Bind(R.id.sale_login_he_captch_layout)
    ConstraintLayout mCaptchLayout;
    @Bind(R.id.input_captcha)
    EditText mInputCaptcha;
    @Bind(R.id.img_captcha)
    ImageView mImgCaptcha;
    @Bind(R.id.btn_switch_captcha)
    Button mBtnSwithCaptcha;
    @Bind(R.id.login_tip)
    CheckBox mCBoxLoginTip;
    @Bind(R.id.forget_password)
    TextView mForgetPassword;

    // 加载最近历史的五个账号信息
    private List<String> loadRecentAccounts() {
        List<String> res = new ArrayList<>();
        // Selects only rows whose QUERIES_PROJECTION_2LINE[4] column is "1", the value that
        // onLoginComplete and onNeedRegister save, ordered by the QUERIES_PROJECTION_2LINE[3]
        // column. A null cursor yields an empty list.
        Cursor c = contentResolver.query(suggestionsUri, null,
                SearchRecentSuggestions.QUERIES_PROJECTION_2LINE[4] + "=\"1\""
                , null, SearchRecentSuggestions.QUERIES_PROJECTION_2LINE[3]);

        if (c != null) {
            while (c.moveToNext()) {
                String name = c.getString(3);
                res.add(name);
                // Stops after five rows, so with eight saved accounts only the first five in sort
                // order are returned.
                if (res.size() >= 5) {
                    break;
                }
            }
            c.close();
        }
        return res;
    }

    /**
     * Collapses the dropdown and flips the arrow back to the down icon. The child rows stay, so
     * reopening does not rebuild them.
     */
    private void hideHistoryAccounts() {
        mHistoryAccountLayout.setVisibility(View.GONE);
        mShowHistoryAccountImg.setImageResource(R.mipmap.input_down_icon);
    }

    // 二次弹框确认用户条约
    private void showPrivacyDialog() {
        // Unchecks the agreement box first, so login stays blocked until PrivacyDialogUtil changes
        // it.
        mCBoxLoginTip.setChecked(false);
        PrivacyDialogUtil.dealLoginProtocol(this, mCBoxLoginTip);
    }


    private void submitLogin(int shopId) {
        // Login is sent only when the agreement box is checked; otherwise a toast asks for
        // agreement and nothing reaches the presenter.
        final boolean isCtLock = mCBoxLoginTip.isChecked();
        if (isCtLock) {
            SpUtil.setLoginPrivacyAgreed(true);
            // The captcha text is sent only when the presenter says one is required, and an empty
            // string otherwise. shopId is 0 for a normal login and the chosen shop after request
            // 3.
            mPresenter.login(mInputAccount.getText().toString(), mInputPassword.getText().toString(),
                    mPresenter.isCaptchaRequired() ? mInputCaptcha.getText().toString() : "", shopId);
        } else {
            ToastUtil.INSTANCE.showToastOnUiThread(this, "您需要同意《示例车服隐私政策》");
        }

    }

    @Override
    public void showAccountInfo(String account, String passWord) {
        // Empty values leave the current field text alone, and a filled account puts the cursor at
        // its end.
        if (!TextUtils.isEmpty(account)) {
            mInputAccount.setText(account);
            mInputAccount.setSelection(account.length());
        }

        if (!TextUtils.isEmpty(passWord)) {
            mInputPassword.setText(passWord);
        }
    }


    @Override
    public void onUserLoaded(User shopStaffResultModelWithPermission) {
        // Starts the main screen, then returns the user to the caller as a serializable "user"
        // extra with RESULT_OK before finishing.
        ActivityUtil.launchMainFromLogin(thisActivity);
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", shopStaffResultModelWithPermission);
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showLoginForm() {
        // These three fields stay null until this runs, so history loading and every
        // saveRecentQuery call depend on it being invoked first.
        recentSuggestions = new SearchRecentSuggestions(this,
                "com.taltelio.legend.MainSuggestionProvider", 3);

        contentResolver = this.getApplicationContext().getContentResolver();
        suggestionsUri = Uri.parse("content://com.taltelio.legend.MainSuggestionProvider/suggestions");
    }

    public void clearCaptchaInput() {
        // Setting empty text fires the captcha watcher, which re-runs updateLoginButtonState.
        mInputCaptcha.setText("");
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }


    public void setSwitchCaptchaEnabled(boolean isEnable) {
        mBtnSwithCaptcha.setEnabled(isEnable);
    }

    /**
     * Stores the account with second line "1" so it shows in the history dropdown, hides the soft
     * keyboard, then asks the presenter for appointment status as the next step.
     */
    @Override
    public void onLoginComplete(String account) {
        // 只有在登录成功的情况下才记住账号
        recentSuggestions.saveRecentQuery(account, String.valueOf(1));

        // 如果软键盘显示则关闭
        View view = getCurrentFocus();
        // getCurrentFocus is null when no view holds focus, and in that case no keyboard is
        // hidden.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // The same next step is used when the protocol screen returns under request 2.
        mPresenter.loadAppointmentStatus();
    }

    @Override
    public void onCredentialError(String account, String password) {
        // Opens shop selection with request 3, whose result re-submits the login with the chosen
        // shopId.
        ActivityUtil.launchShopChoose(thisActivity, account, password, 3);
    }

    @Override
    public void onAccountFrozen() {
        // No branch in onActivityResult handles request 5 (or request 6 below), so those screens'
        // results are ignored.
        ActivityUtil.launchNoWorkTime(thisActivity, 5);
    }

    @Override
    public void onDeviceLocked() {
        ActivityUtil.launchNoWorkNetwork(thisActivity, 6);
    }

    @Override
    public void onAccountDisabled(String tbUserId, String password, int tqCode) {
        ActivityUtil.launchInspectionUser(thisActivity, tbUserId, password, tqCode);
    }

    @Override
    public void onNeedRegister(String tbUserId, String md5Password, int passwordLength, int shopId) {
        // Records the account in history before opening the protocol screen, which reports back as
        // request 2. The launching intent's "logout" extra is passed through and is false when
        // absent.
        recentSuggestions.saveRecentQuery(tbUserId, String.valueOf(1));
        ActivityUtil.launchStallsProtocol(this, tbUserId, md5Password, passwordLength, shopId, mIntent.getBooleanExtra("logout", false), 2);
    }

    @Override
    public void setCaptchaVisible(boolean isCaptchaRequired, boolean isCaptchaFresh) {
        // isInvisible is true only when the captcha is already showing and no fresh one was asked
        // for. For example, (true, false) while visible keeps the current image, while (true,
        // true), or a change from hidden to shown, requests a new one through checkAccountInput.
        boolean isInvisible = mCaptchLayout.getVisibility() == View.VISIBLE && !isCaptchaFresh;
        mCaptchLayout.setVisibility(isCaptchaRequired ? View.VISIBLE : View.GONE);
        // Hiding the captcha also clears its text, so a stale value cannot be sent later.
        if (mCaptchLayout.getVisibility() == View.GONE) {
            clearCaptchaInput();
        } else if (!isInvisible) {
            checkAccountInput();
        }
    }

    private void updateLoginButtonState() {
        // The button is enabled only when account and password are non-empty and, if a captcha is
        // required, the captcha too; a filled account and password with an empty required captcha
        // disables it. The account is not trimmed here, so whitespace alone counts as filled.
        boolean accountEmpty = TextUtils.isEmpty(mInputAccount.getText().toString());
        boolean pwdEmpty = TextUtils.isEmpty(mInputPassword.getText().toString());
        boolean captchaEmpty = TextUtils.isEmpty(mInputCaptcha.getText().toString());
        boolean isLoginDisabled = accountEmpty ||
                pwdEmpty
                ||
                (mPresenter.isCaptchaRequired() &&
                        captchaEmpty);
        mLoginActivityBtn.setEnabled(!isLoginDisabled);
    }

    private void updateSwitchCaptchaState() {
        // The switch button needs a non-blank account because checkAccountInput sends the trimmed
        // account to requestCaptcha.
        setSwitchCaptchaEnabled(!TextUtils.isEmpty(mInputAccount.getText().toString().trim()));
    }

    @Override
    public void showRandomCode(final String captchaUrl) {
        // Posted to the UI thread so the call works even when made off it. Memory and disk caching
        // are off, so reloading the same URL shows a new image instead of a cached one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(LoginActivity.this)
                        .load(captchaUrl)
                        .error(R.mipmap.default_error_image)
                        .placeholder(R.mipmap.default_pic_image)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(mImgCaptcha);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        initActionBar("示例车服登录");
        // The forgot-password link is shown only when the online config enables it.
        mForgetPassword.setVisibility(OnlineConfigUtil.isOldLoginForgetPasswordEnabled() ? View.VISIBLE : View.GONE);
        mInputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each account edit refreshes the captcha switch here, and afterTextChanged
                // refreshes the login button.
                updateSwitchCaptchaState();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });

        mInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When a saved password is prefilled, the first edit drops it and keeps only the
                // text from the edit position onward. For example, saved "abc" with "x" typed at
                // the end (start 3, before 0) leaves "x", while a deletion (before > 0) empties
                // the field. The cursor then goes to the end of what remains.
                if (mPresenter.hasSavedPassword()) {
                    mPresenter.clearSavedPassword();
                    String newCharacter = null;
                    if (before == 0) {
                        newCharacter = s.toString().substring(start);
                    }
                    mInputPassword.setText(newCharacter);
                    if (newCharacter == null) {
                        mInputPassword.setSelection(0);
                    } else {
                        mInputPassword.setSelection(newCharacter.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });


        mInputCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });

        // If notifications are off for the app, offers to open its app-details settings. When no
        // activity can handle that intent, a toast is shown instead.
        if (!NotificationManagerCompat.from(MyApplicationLike.appContext).areNotificationsEnabled()) {
            final Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", MyApplicationLike.appContext.getPackageName(), null);
            intent.setData(uri);
            if (intent.resolveActivity(thisActivity.getPackageManager()) != null) {
                new AlertDialog.Builder(this)
                        .setMessage("请手动打开通知权限")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(intent);
                            }
                        })
                        .show();

            } else {
                Toast.makeText(getApplicationContext(), "请前往系统设置手动打开通知权限",
                        Toast.LENGTH_SHORT).show();
            }
        }
        // The privacy confirmation follows the permission prompt. The button state is set once
        // here because the watchers fire only on later edits.
        showPrivacyDialog();

        updateLoginButtonState();
    }

    private void populateHistoryAccounts() {
        // Builds one clickable row and one divider per account. An empty account ends the whole
        // method, so accounts after it are not shown.
        List<String> accounts = loadRecentAccounts();
        for (int i = 0; i < accounts.size(); i++) {
            final String account = accounts.get(i);
            if (TextUtils.isEmpty(account)) {
                return;
            }
            TextView b = new TextView(LoginActivity.this);
            b.setText(account);
            b.setTextColor(getResources().getColor(R.color.c_1c84c6));
            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the account already in the field does nothing; otherwise the saved
                    // password is dropped, the password field cleared and the list collapsed.
                    if (!account.contentEquals(mInputAccount.getText())) {
                        mPresenter.clearSavedPassword();
                        mInputAccount.setText(account);
                        mInputAccount.setSelection(account.length());
                        mInputPassword.setText(null);
                        hideHistoryAccounts();
                    }
                }
            });
            b.setPadding(AppUtil.dpToPx(50.0F), AppUtil.dpToPx(20.0F), 0, AppUtil.dpToPx(20.0F));
            mHistoryAccountLayout.addView(b);

            ImageView line = new ImageView(LoginActivity.this);
            // A colour resource used as the image makes a full-width divider between rows.
            line.setImageResource(R.color.c_d9d9d9);
            mHistoryAccountLayout.addView(line, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for requests 1 to 3 are acted on only with RESULT_OK, while request 4 below is
        // checked for any result code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 重置密码成功的回调 重新显示新的账号密码
                    mInputAccount.setText(data.getStringExtra("account"));
                    mInputPassword.setText(data.getStringExtra("password"));
                    // After a password reset, the captcha requirement is turned off and login is
                    // submitted at once with shopId 0.
                    mPresenter.setCaptchaRequired(false);
                    submitLogin(0);
                    break;
                case 2:
                    // 签署协议并登录之后 与账号登录一样进入首页
                    mPresenter.loadAppointmentStatus();
                    break;
                case 3:
                    // 选择门店回调之后 重新登录
                    int shopId = data.getIntExtra("shopId", 0);
                    submitLogin(shopId);
                    break;
                default:
                    break;
            }
        }
        // Repeats the notification-permission check from initView when returning from request 4.
        if (requestCode == 4) {
            if (!NotificationManagerCompat.from(MyApplicationLike.appContext).areNotificationsEnabled()) {
                final Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", MyApplicationLike.appContext.getPackageName(), null);
                intent.setData(uri);
                if (intent.resolveActivity(thisActivity.getPackageManager()) != null) {
                    new AlertDialog.Builder(this)
                            .setMessage("请手动打开通知权限")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(intent);
                                }
                            })
                            .show();

                } else {
                    Toast.makeText(getApplicationContext(), "请前往系统设置手动打开通知权限",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick({R.id.show_history_account_img, R.id.login_activity_btn, R.id.btn_switch_captcha, R.id.forget_password, R.id.back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_history_account_img:
                // The list is built only on its first open, when it has no children, and reused
                // after that; the keyboard is hidden either way.
                if (mHistoryAccountLayout.isShown()) {
                    hideHistoryAccounts();
                } else {
                    mHistoryAccountLayout.setVisibility(View.VISIBLE);
                    mShowHistoryAccountImg.setImageResource(R.mipmap.input_up_icon);
                    if (mHistoryAccountLayout.getChildCount() == 0) {
                        populateHistoryAccounts();
                    }
                }
                if (inputMethodManager == null) {
                    inputMethodManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                inputMethodManager.hideSoftInputFromWindow(mInputAccount.getWindowToken(), 0);
                break;
            case R.id.login_activity_btn:
                submitLogin(0);
                break;
            case R.id.btn_switch_captcha:
                // Clears the old entry and requests a new captcha for the current account.
                clearCaptchaInput();
                checkAccountInput();
                break;
            case R.id.forget_password:
                ActivityUtil.launchForgetPasswordStep(thisActivity, 1, 1);
                break;
            case R.id.back:
                // Back opens the login entry with an empty bundle and closes this screen.
                ActivityJumpUtil.INSTANCE.jumpToLogin(this, new Bundle());
                finish();
                break;
            default:
                break;
        }
    }

    private void checkAccountInput() {
        // Uses the trimmed account, and a blank account makes no captcha request.
        String billNo = mInputAccount.getText().toString().trim();
        if (TextUtils.isEmpty(billNo)) {
            return;
        }
        mPresenter.requestCaptcha(billNo);
    }
}
