package com.taltelio.legend.activity;

import android.os.Bundle;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.PhoneBookFragment;
import com.taltelio.legend.util.ActivityUtil;

/**
 * 同事通讯录：the colleagues' phone book of the joint tab, on a screen of its own for technicians
 * (the fragment loads the list through its presenter).
 */
public class PhoneBookActivity extends BaseActivity {

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        initActionBar("通讯录");
        showLeftBtn();
        ActivityUtil.addFragment(getSupportFragmentManager(), new PhoneBookFragment(), R.id.fl_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_book;
    }
}
