/*
 * Debug screen that switches the backend host and the login test environment, then restarts the
 * app. The stored host is matched to a preset radio button, or shown on the custom button when it
 * matches none. Changing the host group writes the new hosts to default preferences, wipes push,
 * login, cache, session and database state, and relaunches through LoadingActivity. Listeners are
 * attached only after the initial checks are set, so restoring the current choice does not itself
 * trigger a restart or a login-mode change.
 */
package com.taltelio.legend.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.jd.sentry.Sentry;
import com.jd.verify.Verify;
import com.nordarex.module.login.util.LoginHelper;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.dao.AppDBService;
import com.taltelio.legend.util.PushUtil;
import com.taltelio.legend.util.SpUtil;

public class TestModePerferenceActivity extends BaseActivity {

    /**
     * Open/closed choice for the login test environment, kept apart from the host choice.
     */
    @Bind(R.id.login_group)
    RadioGroup testLoginGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_mode;
    }

    @Bind(R.id.test_group)
    RadioGroup testGroup;
    @Bind(R.id.format_button)
    RadioButton formatButton;
    @Bind(R.id.test_button1)
    RadioButton testButton1;
    @Bind(R.id.test_button2)
    RadioButton testButton2;
    @Bind(R.id.stable_button)
    RadioButton stableButton;
    @Bind(R.id.develop_button)
    RadioButton developButton;
    @Bind(R.id.custom_button)
    RadioButton customButton;
    @Bind(R.id.custom_input)
    EditText customModeInput;

    @Override
    public void afterViews(Bundle savedInstanceState) {
        initActionBar("5.7.19 build 5.7.19");
        String activeTestHost = SpUtil.getTestHost();
        //设置默认选项
        int activeId = -1;
        // Maps the saved host to its preset button id; any other saved value, such as a hand-typed
        // host, leaves -1.
        switch (activeTestHost) {
            case "https://app.formal.example":
                activeId = R.id.format_button;
                break;
            case "https://app.test.example":
                activeId = R.id.test_button1;
                break;
            case "https://app2.test.example":
                activeId = R.id.test_button2;
                break;
            case "https://app.stable.example":
                activeId = R.id.stable_button;
                break;
            case "https://app.develop.example":
                activeId = R.id.develop_button;
                break;
            default:
                activeId = -1;
        }

        switch (activeId) {
            case R.id.format_button:
                formatButton.setChecked(true);
                break;
            case R.id.test_button1:
                testButton1.setChecked(true);
                break;
            case R.id.test_button2:
                testButton2.setChecked(true);
                break;
            case R.id.stable_button:
                stableButton.setChecked(true);
                break;
            case R.id.develop_button:
                developButton.setChecked(true);
                break;
            // A host that matches no preset is shown by making the custom button visible, checked
            // and labelled with the host. The input is filled with it too, so it can be edited.
            default:
                customButton.setVisibility(View.VISIBLE);
                customButton.setChecked(true);
                customButton.setText(activeTestHost);
                customModeInput.setText(activeTestHost);
        }

        // Restored before the login listener is added further down, so check() here only shows the
        // current state.
        if (com.taltelio.legend.business.util.SpUtil.INSTANCE.isTestLogin()) {
            testLoginGroup.check(R.id.login_open);
        } else {
            testLoginGroup.check(R.id.login_close);
        }

        final RadioGroup.OnCheckedChangeListener hostListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each preset writes the app, insurance and legend host keys together. Develop
                // writes no insurance key, and custom writes only the app host, so those keys keep
                // whatever was stored before. Example: picking stable after test1 moves all three
                // keys to the stable hosts, while picking custom afterwards changes only
                // test_config_host.
                SharedPreferences.Editor editor = MyApplicationLike.defaultPrefs.edit();
                if (checkedId == R.id.format_button) {
                    editor.putString("test_config_host", "https://app.formal.example");
                    editor.putString("insurance_test_config_host",
                            "https://insurance.formal.example/legend/html/mobile/dist/insurance/entrance/index.html");
                    editor.putString("legend_test_config_host", "https://formal.example");
                } else if (checkedId == R.id.test_button1) {
                    editor.putString("test_config_host", "https://app.test.example");
                    editor.putString("insurance_test_config_host",
                            "https://insurance.test.example/legend/html/appv2.0/dist/index.html");
                    editor.putString("legend_test_config_host", "https://test.example");
                } else if (checkedId == R.id.test_button2) {
                    editor.putString("test_config_host", "https://app2.test.example");
                    editor.putString("insurance_test_config_host",
                            "https://insurance.test.example/legend/html/appv2.0/dist/index.html");
                    editor.putString("legend_test_config_host", "https://test.example");
                } else if (checkedId == R.id.stable_button) {
                    editor.putString("test_config_host", "https://app.stable.example");
                    editor.putString("insurance_test_config_host",
                            "https://insurance.stable.example/legend/html/mobile/dist/insurance/entrance/index.html");
                    editor.putString("legend_test_config_host", "https://stable.example");
                } else if (checkedId == R.id.develop_button) {
                    editor.putString("test_config_host", "https://app.develop.example");
                    editor.putString("legend_test_config_host", "https://app.develop.example");
                } else if (checkedId == R.id.custom_button) {
                    // The custom host is read from the input at the moment of the change, with
                    // surrounding spaces trimmed.
                    editor.putString("test_config_host", customModeInput.getText().toString().trim());
                }
                editor.apply();
                //清除数据
                PushUtil.reset();
                SpUtil.clearLoginState();
                SpUtil.clearCache();
                SpUtil.clearSession();
                AppDBService.clearDatabase();
                Sentry.updateAccountId("0");
                //重启app
                restartApp();
            }
        };
        testGroup.setOnCheckedChangeListener(hostListener);
        if (activeId == -1) {
            // A restored custom host starts checked, so tapping it raises no checked-change event;
            // the click applies whatever host is in the input box.
            customButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hostListener.onCheckedChanged(testGroup, R.id.custom_button);
                }
            });
        }

        // 登录测试环境
        testLoginGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The stored flag, the Verify debug switch and the LoginHelper develop value
                // change together, so the three stay in step: closed gives false, off and 0, open
                // gives true, on and 2.
                if (checkedId == R.id.login_close) {
                    // 登录-测试环境-关
                    com.taltelio.legend.business.util.SpUtil.INSTANCE.setTestLogin(false);
                    Verify.setDebug(false);
                    LoginHelper.getInstance().setDevelop(0);
                } else if (checkedId == R.id.login_open) {
                    // 登录-测试环境-开
                    com.taltelio.legend.business.util.SpUtil.INSTANCE.setTestLogin(true);
                    Verify.setDebug(true);
                    LoginHelper.getInstance().setDevelop(2);
                }
            }
        });
        // 自定义模式
        customModeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the input hides the custom button; INVISIBLE rather than GONE keeps its
                // space in the layout, and typing any text shows it again.
                if (TextUtils.isEmpty(s.toString())) {
                    customButton.setVisibility(View.INVISIBLE);
                } else {
                    customButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Schedules LoadingActivity through AlarmManager one second ahead. 200 ms after this call, it
     * finishes every activity and kills the process, so the process is gone before the alarm
     * starts a fresh one. The delayed kill is posted first but only runs after this method
     * returns, by which time the alarm is already set.
     */
    private void restartApp() {
        MyApplicationLike.mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 关掉所有的activity
                MyApplicationLike.finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }, 200);
        Intent mStartActivity = new Intent(MyApplicationLike.appContext, LoadingActivity
                .class);
        // FLAG_UPDATE_CURRENT refreshes any existing pending intent for request code 0;
        // FLAG_IMMUTABLE declares its mutability, which recent Android versions require.
        PendingIntent mPendingIntent = PendingIntent.getActivity(MyApplicationLike.appContext,
                0,
                mStartActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) MyApplicationLike.appContext.getSystemService(Context
                .ALARM_SERVICE);
        // RTC fires on wall-clock time and does not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
    }
}
