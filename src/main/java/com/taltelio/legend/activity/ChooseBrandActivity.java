/*
 * Shows a brand chooser by placing a CarTypeAlphaFragment in the container and passing it the
 * launching extras plus two flags. The action bar title is set before the fragment is added.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.CarTypeAlphaFragment;

public class ChooseBrandActivity extends BaseActivity {

    private void initView() {
        CarTypeAlphaFragment fragment = new CarTypeAlphaFragment();
        fragment.setArguments(getIntent().getExtras());
        // isCarModel comes from the "isSortByAlpha" extra and is false when that extra is absent;
        // isSelectMode is always forced off here.
        fragment.isCarModel = mIntent.getBooleanExtra("isSortByAlpha",false);
        fragment.isSelectMode = false;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.car_type_container, fragment);
        ft.commit(); // 提交
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_brand;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        initActionBar("选择擅长品牌");
        initView();
    }
}
