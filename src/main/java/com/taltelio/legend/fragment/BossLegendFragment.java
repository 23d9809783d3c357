/*
 * Hosts a day page and a night page, both BossLegendItemFragment, in one container and switches
 * between them by hiding one and showing the other. afterViews builds both pages at start with the
 * day page visible. switchMode later hides whichever page is current and shows the requested one,
 * creating it first if its field is still empty. currentFragment tracks the visible page for both
 * methods, and all commits use commitAllowingStateLoss so they do not throw after state has been
 * saved.
 */
package com.taltelio.legend.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.libraries.umeng.Umeng;

public class BossLegendFragment extends BaseFragment {

    private BossLegendItemFragment dayFragment;
    private BossLegendItemFragment nightFragment;
    private BossLegendItemFragment currentFragment;


    /**
     * Returns early when the fragment has no activity or is not added, before the child fragment
     * manager is touched.
     */
    public void switchMode(boolean isDay) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (isDay) {
            // If the requested page is already current, it is hidden and shown again in the same
            // transaction, so it stays visible.
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // Creation here only happens if afterViews has not filled the field; the "isDay"
            // argument tells the item page which mode to load.
            if (dayFragment == null) {
                dayFragment = new BossLegendItemFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isDay", true);
                dayFragment.setArguments(bundle);
                transaction.add(R.id.container, dayFragment);
            }
            transaction.show(dayFragment).commitAllowingStateLoss();

            currentFragment = dayFragment;
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (nightFragment == null) {
                nightFragment = new BossLegendItemFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isDay", false);
                nightFragment.setArguments(bundle);
                transaction.add(R.id.container, nightFragment);
            }
            transaction.show(nightFragment).commitAllowingStateLoss();

            currentFragment = nightFragment;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boss_legend;
    }


    /**
     * Any restored pages are removed, then both pages are added up front with the day page shown
     * and the night page hidden.
     */
    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);

        Umeng.onEvent(getContext(), "10000");
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Removes item pages the child manager restored after recreation, so the re-added pages
        // don't stack on top of old ones in the container.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BossLegendItemFragment) {
                transaction.remove(f);
            }
        }
        // Night is added first and hidden; day is added last and shown, and currentFragment is set
        // to match.
        nightFragment = new BossLegendItemFragment();
        Bundle bundleNight = new Bundle();
        bundleNight.putBoolean("isDay", false);
        nightFragment.setArguments(bundleNight);
        transaction.add(R.id.container, nightFragment);
        transaction.hide(nightFragment);

        dayFragment = new BossLegendItemFragment();
        Bundle bundleDay = new Bundle();
        bundleDay.putBoolean("isDay", true);
        dayFragment.setArguments(bundleDay);
        transaction.add(R.id.container, dayFragment);
        transaction.show(dayFragment).commitAllowingStateLoss();
        currentFragment = dayFragment;

    }
}
