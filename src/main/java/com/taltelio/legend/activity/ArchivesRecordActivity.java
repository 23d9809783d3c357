/*
 * Shows a car's maintenance record by placing one ArchivesRecordFragment, given the car id and
 * licence taken from the "work" extra, into the layout's container.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.fragment.ArchivesRecordFragment;

/**
 * @title: 客户档案-保养记录
 */
public class ArchivesRecordActivity extends BaseActivity {
    private int carId;
    private String license;

    @Override
    public void afterViews(Bundle savedInstanceState) {
        Work work = (Work) mIntent.getSerializableExtra("work");
        if (work != null) {
            carId = work.customerCarId;
            // Falls back to work.id only when customerCarId is 0, the same rule ArchivesActivity
            // uses.
            if (carId == 0 && work.id != 0)
                carId = work.id;
            license = work.carLicense;
        }
        initActionBar("保养记录");
        showLeftBtn();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return 2131492970;
    }

    private void initView() {
        Bundle args = new Bundle();
        args.putInt("carId", carId);
        args.putString("license", license);
        Fragment fragment = new ArchivesRecordFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(2131297035, fragment);
        // Lets the commit go ahead even after state has been saved; the transaction may then be
        // lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
