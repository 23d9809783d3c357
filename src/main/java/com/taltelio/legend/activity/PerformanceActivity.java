/*
 * Shows one of two PerformanceFragment instances, one created with the argument isDay true and one
 * with false, inside the same container. It swaps between them when the middle action-bar button
 * reports a switch. Both fragments are added once in afterViews and afterwards are only hidden or
 * shown, so each keeps its state. currentFragment records which one is visible, so the switch
 * handler knows which one to hide.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.PerformanceFragment;
import com.taltelio.legend.view.TaiJiButton;

public class PerformanceActivity extends BaseActivity {
    private PerformanceFragment dayFragment,nightFragment,currentFragment;
    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        initActionBar();
        showLeftBtn();
        actionBarTitle.setVisibility(View.GONE);
        actionBarMiddleBtn.setVisibility(View.VISIBLE);
        actionBarMiddleBtn.setOnSwitchClickListener(new TaiJiButton.OnSwitchClickListener() {
            @Override
            public void onSwitched(boolean isDay) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if(isDay){
                    // Hiding currentFragment and then showing the target also works when they are
                    // the same fragment: pressing day while day is shown hides it and shows it
                    // again in one transaction, leaving day visible.
                    transaction.hide(currentFragment);
                    transaction.show(dayFragment).commitAllowingStateLoss();
                    currentFragment =dayFragment;
                }else {
                    transaction.hide(currentFragment);
                    transaction.show(nightFragment).commitAllowingStateLoss();
                    currentFragment =nightFragment;
                }
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        nightFragment = new PerformanceFragment();
        Bundle nightBundle = new Bundle();
        nightBundle.putBoolean("isDay",false);
        nightFragment.setArguments(nightBundle);
        // The night fragment is added hidden first and the day fragment is shown last, so the
        // screen starts on day, which matches the currentFragment assignment below.
        transaction.add(2131297050,nightFragment);
        transaction.hide(nightFragment);
        dayFragment = new PerformanceFragment();
        Bundle dayBundle = new Bundle();
        dayBundle.putBoolean("isDay",true);
        dayFragment.setArguments(dayBundle);
        transaction.add(2131297050,dayFragment);
        transaction.show(dayFragment).commitAllowingStateLoss();
        currentFragment =dayFragment;


    }

    @Override
    protected int getLayoutId() {
        return 2131492922;
    }
}
