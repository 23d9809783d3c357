package com.taltelio.legend.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taltelio.legend.entity.TopicCatVO;
import com.taltelio.legend.fragment.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One VideoListFragment page per topic, titled with the topic name.
 */
public class VideoListViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<TopicCatVO> topics;
    private List<Fragment> fragments = new ArrayList<>();

    public VideoListViewPagerAdapter(FragmentManager fm, List<TopicCatVO> topics) {
        super(fm);
        this.topics = topics;

        // If the manager already holds a fragment for each topic, the first topics.size() of them
        // are reused in order. After a recreate it may hold fewer (the pages the pager kept, which
        // it restores itself), and new pages are built.
        if (fm.getFragments() != null && fm.getFragments().size() >= topics.size()) {
            for (int i = 0; i < topics.size(); i++) {
                fragments.add(fm.getFragments().get(i));
            }
        } else {
            for (int i = 0; i < topics.size(); i++) {
                Fragment fragment = new VideoListFragment();
                Bundle bundle = new Bundle();
                // Each new page receives its topic id as the "catId" argument.
                bundle.putInt("catId", topics.get(i).id);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment, so the same instance is used for a page each time.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return topics.get(position).name;
    }

}
