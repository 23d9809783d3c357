/*
 * Shows a screen with an empty title and a back button; tapping the upgrade view starts a phone
 * call to a fixed number through AppUtil.callPhone.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.util.AppUtil;

public class UpGradeActivity extends BaseActivity  {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_grade;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        initActionBar("");
        showLeftBtn();
    }

    @OnClick(R.id.upgrade)
    void onClick(){
        AppUtil.callPhone(thisActivity,"400-0000-000");
    }
}
