/*
 * Shows two question lists in a ViewPager under a TabView, with the mode chosen by the boolean
 * "WYHD" intent extra. When the extra is true, both pages are QuestionNoAnswerListFragment, given
 * int type 0 and 1. Otherwise both pages are MyIssueListFragment, given string type "Q" and "A".
 * afterViews sets the action bar title and tab titles to match the mode. The adapter builds both
 * fragments up front in its constructor.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.knowledge.fragment.MyIssueListFragment;
import com.taltelio.legend.knowledge.fragment.QuestionNoAnswerListFragment;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.view.TabView;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseActivity {

    @Bind(2131296641)
    TabView mTabView;

    @Bind(2131296642)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return 2131493262;
    }


    @Override
    public void afterViews(Bundle savedInstanceState) {
        // A missing extra defaults to false, which selects the question and answer mode.
        boolean isNoAnswer = mIntent.getBooleanExtra("WYHD", false);

        MyQuestionViewPagerAdapter adapter = new MyQuestionViewPagerAdapter(getSupportFragmentManager(), isNoAnswer);
        mViewPager.setAdapter(adapter);
        mTabView.setVisibility(View.VISIBLE);

        if (isNoAnswer) {
            Umeng.onEvent(this, "160000");
            initActionBar("我要回答");
            // Tab titles are given in the same order as the adapter's fragments, so the first
            // title labels the page with type 0.
            mTabView.setTitles(new String[]{"待回答", "进行中"}, mViewPager);
        } else {
            initActionBar("我的问题");
            // Here the first title labels the "Q" page and the second labels the "A" page.
            mTabView.setTitles(new String[]{"我的提问", "我的回答"}, mViewPager);
        }
        showLeftBtn();
    }

    public class MyQuestionViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled once in the constructor, so getItem returns the same two instances every time
         * instead of creating new fragments.
         */
        private List<Fragment> fragments = new ArrayList<>();

        MyQuestionViewPagerAdapter(FragmentManager fm, boolean isNoAnswer) {
            super(fm);
            if (isNoAnswer) {
                Fragment fragment1 = new QuestionNoAnswerListFragment();
                Bundle args = new Bundle();
                args.putInt("type", 0);
                fragment1.setArguments(args);
                fragments.add(fragment1);

                Fragment fragment2 = new QuestionNoAnswerListFragment();
                Bundle args2 = new Bundle();
                args2.putInt("type", 1);
                fragment2.setArguments(args2);
                fragments.add(fragment2);
            } else {
                Fragment fragment1 = new MyIssueListFragment();
                Bundle args = new Bundle();
                args.putString("type", "Q");
                fragment1.setArguments(args);
                fragments.add(fragment1);

                Fragment fragment2 = new MyIssueListFragment();
                Bundle args2 = new Bundle();
                args2.putString("type", "A");
                fragment2.setArguments(args2);
                fragments.add(fragment2);
            }
        }

        @Override
        public Fragment getItem(int index) {
            // Valid indexes are 0 and 1; any other index makes List.get throw
            // IndexOutOfBoundsException.
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
