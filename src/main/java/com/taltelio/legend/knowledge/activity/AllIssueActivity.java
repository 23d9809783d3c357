/*
 * Screen with a scrollable tab strip over a view pager of issue-list pages. afterViews sets up the
 * action bar with a back button, builds the pager through setupPagerAdapter, then links the tabs
 * to the pager so each page title becomes a tab label. A follow tab is added only when a current
 * brand id is set, while the hot tab (an IssueListFragment whose arguments carry isHot) is always
 * added last, so the pager holds one or two pages.
 */
package com.taltelio.legend.knowledge.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.knowledge.fragment.IssueListFragment;
import com.taltelio.legend.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class AllIssueActivity extends BaseActivity {

  /**
   * Pager adapter that keeps fragments and titles in two parallel lists; addPage appends to both,
   * so the same index yields a page and its tab label.
   */
  static class Adapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    private final List<String> titles = new ArrayList<>();

    Adapter(FragmentManager fm) {
      super(fm);
    }

    private void addPage(Fragment fragment, String title) {
      this.fragments.add(fragment);
      this.titles.add(title);
    }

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
      return titles.get(position);
    }
  }

  @Override
  protected int getLayoutId() {
    return 2131493182;
  }

  @Override
  public void afterViews(Bundle savedInstanceState) {
    initActionBar("更多问题");
    showLeftBtn();
    ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
    if (viewPager != null) {
      setupPagerAdapter(viewPager);
    }

    TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    tabLayout.setupWithViewPager(viewPager);

    // Index 1 is the hot tab when the follow tab was added before it; the jump happens only when
    // the showHot extra is true and a pager was found.
    if (mIntent.getBooleanExtra("showHot", false) && null != viewPager) {
      viewPager.setCurrentItem(1);
    }
  }

  private void setupPagerAdapter(ViewPager viewPager) {
    Adapter adapter = new Adapter(getSupportFragmentManager());

    if (SpUtil.getCurrentBrandId() != 0) {
      adapter.addPage(new IssueListFragment(), "关注");
    }


    Fragment hotIssue = new IssueListFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isHot", true);
    hotIssue.setArguments(bundle);
    adapter.addPage(hotIssue, "热门");

    viewPager.setAdapter(adapter);
  }
}
