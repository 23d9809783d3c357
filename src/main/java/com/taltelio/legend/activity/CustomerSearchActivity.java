/*
 * Hosts a CustomerSearchFragment under a fixed tag and adds a scan button to the action bar that
 * opens the scan camera for plates or VINs, passing plate as the first type. On recreation the
 * fragment is looked up by tag instead of being added again. onActivityResult forwards every
 * result to that fragment.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.CustomerSearchFragment;
import com.taltelio.legend.util.ActivityUtil;

public class CustomerSearchActivity extends BaseActivity {

    private CustomerSearchFragment searchFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        initActionBar("客户查询");
        showLeftBtn();
        actionBarRightImg.setVisibility(View.VISIBLE);
        actionBarRightImg.setImageResource(R.drawable.ic_scan_cam);
        actionBarRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers both plate and VIN scanning, and passes plate separately as the first
                // type.
                int[] types = {ScanCameraActivity.ScanType.PLATE.getType(), ScanCameraActivity.ScanType.VIN.getType()};
                ActivityUtil.launchScanCameraWithTypes(CustomerSearchActivity.this, ScanCameraActivity.ScanType.PLATE.getType(), types);
            }
        });
        // After recreation the fragment manager has already restored the fragment, so it is found
        // by its class-name tag; adding a new one would place a second fragment in the container.
        if (savedInstanceState != null) {
            searchFragment = (CustomerSearchFragment) getSupportFragmentManager()
                    .findFragmentByTag(CustomerSearchFragment.class.getName());
        }
        // Also covers a restored state where the tag lookup finds nothing, so the search fragment
        // is always set after this block.
        if (searchFragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            searchFragment = new CustomerSearchFragment();
            searchFragment.setArguments(mIntent.getExtras());
            ft.add(R.id.container, searchFragment, CustomerSearchFragment.class.getName());
            ft.show(searchFragment);
            ft.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the search fragment, whatever its request code.
        searchFragment.onActivityResult(requestCode, resultCode, data);
    }
}
