/*
 * Supplies a fragment pager with two fixed pages, built in the constructor and never changed
 * afterwards. Both pages are CarTypeAlphaFragment instances that share one argument bundle and
 * differ only in their isCarModel and isSelectMode flags.
 */
package com.taltelio.legend.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taltelio.legend.fragment.CarTypeAlphaFragment;

import java.util.ArrayList;
import java.util.List;

public class CarTypeViewPagerAdapter extends BaseFragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept in the same order as fragments, so the title at index i belongs to the fragment at
     * index i.
     */
    private List<String> titles = new ArrayList<>();

    public CarTypeViewPagerAdapter(FragmentManager fm,Bundle bundle) {
        super(fm);
        // The first page gets isCarModel false with isSelectMode true, and the second page flips
        // both flags.
        CarTypeAlphaFragment carTypeAlphaFragment = new CarTypeAlphaFragment();
        carTypeAlphaFragment.setArguments(bundle);
        carTypeAlphaFragment.isCarModel = false;
        carTypeAlphaFragment.isSelectMode = true;
        fragments.add(carTypeAlphaFragment);
        titles.add("cartype_hot");
        CarTypeAlphaFragment ctAlphaFragment = new CarTypeAlphaFragment();
        ctAlphaFragment.setArguments(bundle);
        ctAlphaFragment.isCarModel = true;
        ctAlphaFragment.isSelectMode = false;
        fragments.add(ctAlphaFragment);
        titles.add("cartype_all");
    }

    @Override
    public int getCount() {
        // This is 2 after construction, because nothing in this class adds or removes pages.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
