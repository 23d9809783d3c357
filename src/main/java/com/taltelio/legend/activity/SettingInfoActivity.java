/*
 * Edits a single text setting driven by SettingInfoPresenter. The presenter sends the title and
 * current value through showSettingInfo, which sets up the action bar with a save button. The
 * activity reports back through showProgress, dismiss and onSaveSuccess, and on success returns
 * RESULT_OK and closes.
 */
package com.taltelio.legend.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.presenter.SettingInfoPresenter;
import com.taltelio.legend.util.AppUtil;

public class SettingInfoActivity extends BaseActivity<SettingInfoPresenter>
        implements SettingInfoPresenter.SettingInfoView {

    @Bind(R.id.settings_info_tv)
    TextView mSettingsInfoTv;
    @Bind(R.id.settings_info_ev)
    EditText mSettingsInfoEv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_info;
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
    public void onSaveSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSettingInfo(String title, String content) {
        initActionBar(title);
        showLeftBtn();
        // The action bar's right button is reused as the save button each time this method runs,
        // and its click listener is replaced.
        actionBarRightBtn.setText("保存");
        actionBarRightBtn.setTextSize(16);
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty does not trim, so text of only spaces still reaches the
                // presenter. Truly empty text shows a toast instead.
                if (!TextUtils.isEmpty(mSettingsInfoEv.getText().toString())) {
                    mPresenter.saveSetting(mSettingsInfoEv.getText().toString());
                } else {
                    AppUtil.showToast(SettingInfoActivity.this, "个人信息不能为空");
                }
            }
        });
        mSettingsInfoTv.setText(title);
        mSettingsInfoEv.setText(content);
        // Puts the cursor after the prefilled text. content must be non-null here, or length()
        // throws.
        mSettingsInfoEv.setSelection(content.length());
    }

    @Override
    protected SettingInfoPresenter initPresenter() {
        return new SettingInfoPresenter(this);
    }
}
