/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page's view serves as its own key:
 * instantiateItem adds the view and returns it, isViewFromObject compares by identity, and
 * destroyItem removes the same view.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private List<View> views;

    public GuidePagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Index 0 places the view first among the container's children. The page is still found
        // through isViewFromObject, not by child order.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Returning the view itself from instantiateItem makes a reference comparison enough here.
        return view == o;
    }
}
