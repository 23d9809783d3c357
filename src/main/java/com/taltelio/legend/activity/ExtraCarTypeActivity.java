/*
 * Shows a car type list by placing a CarTypeAlphaFragment in the mContent container, handing it
 * the launching intent's extras and its "pid" value, with model and select modes turned off.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.CarTypeAlphaFragment;

public class ExtraCarTypeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        initActionBar("选择车型");
        initView();
    }

    private void initView() {
        CarTypeAlphaFragment carTypeAlphaFragment = new CarTypeAlphaFragment();
        carTypeAlphaFragment.setArguments(getIntent().getExtras());
        carTypeAlphaFragment.isCarModel = false;
        carTypeAlphaFragment.isSelectMode = false;
        // Falls back to 0 when the intent has no "pid" extra.
        carTypeAlphaFragment.parentId = getIntent().getIntExtra("pid", 0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replace removes any fragment already held in mContent before adding this one.
        ft.replace(R.id.mContent, carTypeAlphaFragment);
        ft.commit();
    }


}
