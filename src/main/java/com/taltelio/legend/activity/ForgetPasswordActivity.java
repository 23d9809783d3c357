/*
 * Runs a three-step password recovery flow, with the step number read from the launching intent
 * deciding which of three layouts is visible. Step 1 looks up the account, step 2 checks a
 * verification code for the mobile found in step 1, and step 3 validates and submits a new
 * password. Each success goes through ActivityUtil to a launch for the next step number. The
 * presenter reports back through the view methods below, and onActivityResult passes the final
 * account and password back through each earlier step to the first caller.
 */
package com.taltelio.legend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.ShopManager;
import com.taltelio.legend.presenter.ForgetPasswordPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

/**
 * Function：找回密码
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements ForgetPasswordPresenter.ForgetPasswordView {
    @Bind(R.id.account_layout)
    RelativeLayout mAccountLayout;
    @Bind(R.id.check_code_layout)
    LinearLayout mCheckCodeLayout;
    @Bind(R.id.new_password_layout)
    LinearLayout mNewPasswordLayout;

    @Bind(R.id.account_text)
    EditText mAccountText;

    @Bind(R.id.check_code_mobile_text)
    TextView mCheckCodeMobileText;
    @Bind(R.id.count_down)
    TextView mCountDown;
    @Bind(R.id.mobile_text)
    TextView mMobileText;
    @Bind(R.id.et_validate_code)
    EditText mValidateCodeEditText;
    @Bind(R.id.clear_btn_image)
    ImageView mClearBtnImage;

    @Bind(R.id.new_password_edit)
    EditText mNewPasswordEditText;
    @Bind(R.id.check_password_edit)
    EditText mCheckPasswordEditText;
    @Bind(R.id.show_password)
    CheckBox mShowPassword;

    /**
     * The step is 1, 2 or 3 and defaults to 1 when the extra is missing; any other value hides all
     * three layouts and makes the next button do nothing.
     */
    private int step;             //步骤
    private String mobile;        //当前用户手机号
    private String account;       //当前用户手账号
    /**
     * In step 3 this comes from the "id" extra; in step 2 only showManagerInfo sets it, and until
     * then it keeps its default of 0.
     */
    private int entityId;         //当前用户id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    public void afterViews() {
        initActionBar("找回密码");
        showLeftBtn();

        // The three visibility lines depend only on step, so exactly one layout is shown for steps
        // 1 to 3, for example only mCheckCodeLayout when step is 2.
        step = mIntent.getIntExtra("step", 1);
        mAccountLayout.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        mCheckCodeLayout.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        mNewPasswordLayout.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        if(step == 2) {
            mobile = getIntent().getStringExtra("mobile");
            // For an 11-character number, substring(3, 8) takes characters 4 to 8, and replace
            // swaps every occurrence of that run for five asterisks, leaving the first three and
            // last three characters. Numbers of 8 characters or fewer are not masked and also
            // leave account unset.
            if (mobile.length() > 8) {
                String mobileMsg = mobile.substring(3, 8);
                account = getIntent().getStringExtra("account");
                mMobileText.setText(mobile.replace(mobileMsg, "*****"));
            }
            // Only afterTextChanged does any work: it shows the clear icon while the code field
            // has text and hides it when the field is empty.
            mValidateCodeEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!TextUtils.isEmpty(mValidateCodeEditText.getText())) {
                        mClearBtnImage.setVisibility(View.VISIBLE);
                    } else {
                        mClearBtnImage.setVisibility(View.GONE);
                    }
                }
            });
        } else if(step == 3){
            account = getIntent().getStringExtra("account");
            entityId = getIntent().getIntExtra("id",0);
            // Checking the box switches both password fields to visible text and unchecking
            // switches them back. Both cursors are then moved to the end so typing continues after
            // the existing text.
            mShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mNewPasswordEditText.setInputType(b ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    mCheckPasswordEditText.setInputType(b ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    mNewPasswordEditText.setSelection(mNewPasswordEditText.length());
                    mCheckPasswordEditText.setSelection(mCheckPasswordEditText.length());
                }
            });
        }
    }

    @OnClick({R.id.count_down, R.id.clear_btn_image, R.id.btn_next})
    void onClick(View view) {
        // One handler serves all three clickable views; for btn_next the action depends on the
        // current step.
        switch (view.getId()) {
            case R.id.btn_next:
                if (step == 1) {        //第一步
                    mPresenter.queryShopManager(mAccountText.getText().toString());
                } else if (step == 2) {   //第二步
                    // entityId here is the value set by showManagerInfo after the countdown label
                    // was tapped, or 0 if that has not happened yet.
                    mPresenter.sendVerifyCode(mValidateCodeEditText.getText().toString(),entityId);
                } else if (step == 3) { //第三步
                    // The checks run in order: either field empty, then a mismatch between the two
                    // fields, then the presenter's password rule. Only when all three pass is the
                    // reset sent. The comparison ignores case, so "Abc1" and "abc1" count as
                    // matching.
                    if(TextUtils.isEmpty(mNewPasswordEditText.getText()) || TextUtils.isEmpty(mCheckPasswordEditText.getText())) {
                        AppUtil.showToast(this,"密码为空");
                    } else if(!mNewPasswordEditText.getText().toString().equalsIgnoreCase(mCheckPasswordEditText.getText().toString())) {
                        AppUtil.showToast(this,"两次密码不一致，请重新输入");
                    } else if(!mPresenter.isValidPassword(mNewPasswordEditText.getText().toString())) {
                        AppUtil.showToast(this,"输入的密码不符合规则");
                    } else {
                        mPresenter.resetPassword(entityId, mNewPasswordEditText.getText().toString());
                    }
                }
                break;
            case R.id.count_down:
                // Tapping the countdown label asks the presenter to load the manager for the
                // masked mobile, and the answer arrives in showManagerInfo.
                mPresenter.loadShopManager(mobile);
                break;
            case R.id.clear_btn_image:
                mValidateCodeEditText.setText("");
                break;
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void setSendButtonText(String msg) {
        mCountDown.setText(msg);
    }

    @Override
    public void setSendButtonEnabled(boolean msg) {
        mCountDown.setEnabled(msg);
    }

    @Override
    public void showQueryResult(ShopManager manager) {
        // A null manager does nothing here, so the user stays on step 1.
        if (manager != null) {
            account = mAccountText.getText().toString();
            // account is captured from the input at this point so that step 2 receives the exact
            // text that was looked up.
            ActivityUtil.launchForgetPasswordWithMobile(thisActivity, 1, 2, manager.mobile,account);
        }
    }

    @Override
    public void showManagerInfo(ShopManager manager) {
        if (manager != null) {
            entityId = manager.id;
        }
    }

    @Override
    public void showProgress2() {
        mCheckCodeMobileText.setText("我们已经发送了校验码到您的手机:");
    }

    @Override
    public void onVerifyCodeResult(boolean succ) {
        if (succ) {
            // The step-3 launch carries entityId and account forward, which afterViews reads back
            // from the "id" and "account" extras.
            ActivityUtil.launchForgetPasswordWithAccount(thisActivity, 2, entityId, 3,account);
        }
    }

    @Override
    public void onResetResult(boolean succ) {
        // On success the account and new password are returned as extras with RESULT_OK and the
        // screen closes; on failure nothing changes.
        if(succ) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("account",account);
            bundle.putString("password",mNewPasswordEditText.getText().toString());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever screen was launched from here, this step forwards a RESULT_OK and its data
        // unchanged and then finishes on any result code, so the step-3 bundle reaches the first
        // caller and backing out of a later step also closes the earlier ones.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK,data);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter's countdown timer is cancelled before teardown so that it does not keep
        // running after this activity is destroyed.
        if (mPresenter.countDownTimer != null) {
            mPresenter.countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
