/*
 * Shows to-do lists as tabs over a ViewPager. The "id" extra is passed as carId to each page. When
 * the id is 0, the screen counts as opened from the tab bar, which changes the apiType each list
 * page receives. The "orderTag" extra picks the tab opened first. Which pages exist depends on the
 * current user, so tab positions shift between users.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.ArchivesReserveListFragment;
import com.taltelio.legend.fragment.ArchivesReturningListFragment;
import com.taltelio.legend.fragment.TodoListDbjFragment;
import com.taltelio.legend.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 待办事项列表
 */
public class TodoListActivity extends BaseActivity {
    @Bind(R.id.tab)
    TabLayout mTabView;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public void afterViews(Bundle savedInstanceState) {
        initActionBar("待办事项");
        showLeftBtn();
        Intent intent = getIntent();
        int tag = intent.getIntExtra("orderTag", 0);
        int id = intent.getIntExtra("id", 0);
        TodoListAdapter adapter = new TodoListAdapter(getSupportFragmentManager(), id);
        mViewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive instead of the default one.
        mViewPager.setOffscreenPageLimit(2);
        mTabView.setVisibility(View.VISIBLE);
        mTabView.setupWithViewPager(mViewPager);
        // orderTag is a position in the built tab list, not a fixed kind of list; ViewPager clamps
        // a value past the last tab to the last tab.
        mViewPager.setCurrentItem(tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_todolist;
    }

    /**
     * Tabs built from the user's type: reserve always; quote only for non-Taltelio users; settle and
     * on-account only when settlement is allowed; return visits only for non-Taltelio users.
     */
    public class TodoListAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> pageTitles = new ArrayList<>();

        TodoListAdapter(FragmentManager fm, int id) {
            super(fm);
            // id 0 means no car was given; the same flag selects the higher apiType for every list
            // page below.
            boolean isFromTab = id == 0;
            Bundle fromTabBundle = new Bundle();
            fromTabBundle.putInt("carId", id);
            Fragment reserveFragment = new ArchivesReserveListFragment();
            reserveFragment.setArguments(fromTabBundle);
            pageTitles.add("预约");
            fragments.add(reserveFragment);
            boolean isTaltelioUser = SpUtil.isTaltelioUser();
            if (!isTaltelioUser) {
                Bundle dbjBundle = new Bundle();
                // Example: opened from the tab bar, a non-Taltelio user with settlement gets five
                // tabs, with apiTypes 2, 3 and 5 on the three list pages. Opened for a car, the
                // same pages get 1, 2 and 4.
                dbjBundle.putInt("apiType", isFromTab ? 2 : 1);
                dbjBundle.putInt("carId", id);
                Fragment fragment = new TodoListDbjFragment();
                fragment.setArguments(dbjBundle);
                pageTitles.add("待报价");
                fragments.add(fragment);
            }
            if ((SpUtil.getUser()).isSettlement()) {
                Bundle continueBundle = new Bundle();
                continueBundle.putInt("carId", id);
                continueBundle.putInt("apiType", isFromTab ? 3 : 2);
                Fragment starTJFragment = new TodoListDbjFragment();
                starTJFragment.setArguments(continueBundle);
                pageTitles.add("待结算");
                fragments.add(starTJFragment);

                Bundle finishBundle = new Bundle();
                finishBundle.putInt("apiType", isFromTab ? 5 : 4);
                finishBundle.putInt("carId", id);
                Fragment finishFragment = new TodoListDbjFragment();
                finishFragment.setArguments(finishBundle);
                pageTitles.add("已挂帐");
                fragments.add(finishFragment);
            }

            if (!isTaltelioUser) {
                Fragment returningFragment = new ArchivesReturningListFragment();
                // Reuses the reserve page's Bundle, which holds only carId.
                returningFragment.setArguments(fromTabBundle);
                pageTitles.add("待回访");
                fragments.add(returningFragment);
            }

        }

        /**
         * Titles and fragments are always appended in pairs, so a position indexes both lists
         * alike.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }
}
