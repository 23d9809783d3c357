/*
 * Shows a swipeable series of PhotographFragment pages, one for each count reported by the
 * presenter's getCode. Each page receives its position, the total and a label. refreshList,
 * setTitle and goNext implement PhotographPresenter.PhotographView: refreshList builds the pager
 * and the dot indicator, setTitle sets up the action bar, and goNext advances one page or, on the
 * last page, finishes with RESULT_OK. Leaving by the back key or the left action-bar button also
 * reports RESULT_OK.
 */
package com.taltelio.legend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.PhotographFragment;
import com.taltelio.legend.knowledge.view.IndicatorView;
import com.taltelio.legend.presenter.PhotographPresenter;
import com.taltelio.legend.view.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class PhotographActivity extends BaseActivity<PhotographPresenter> implements PhotographPresenter.PhotographView {
    @Bind(2131298398)
    RelativeLayout mTotalLayout;
    @Bind(2131297196)
    ViewPager mViewPager;
    @Bind(2131298716)
    IndicatorView mIndicatorView;
    /**
     * Filled by the pager adapter's constructor and read by getItem and getCount, so the page
     * count is this list's size.
     */
    private List<PhotographFragment> fragments = new ArrayList<>();
    private PhotographViewPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return 2131492924;
    }

    @Override
    protected PhotographPresenter initPresenter() {
        return new PhotographPresenter(this);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void refreshList() {
        pagerAdapter = new PhotographViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby fragments are
        // not recreated while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(false, new ZoomOutPageTransformer());
        mIndicatorView.setSelectedIndicator(2131231646);
        mIndicatorView.setUnSelectedIndicator(2131231758);
        mIndicatorView.setViewPagerInfo(mViewPager);
        // touches anywhere on the page area are forwarded to the pager
        mTotalLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The pager's own return value decides whether the touch counts as handled.
                return mViewPager.dispatchTouchEvent(motionEvent);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (mIndicatorView != null) {
                    int count = pagerAdapter.getCount();
                    // The index is wrapped into 0..count-1. For a count of 4, position 5 gives 1,
                    // and position -1 gives -1, which is corrected to 3 by adding count.
                    int index = i % count;
                    if (index < 0) {
                        index += count;
                    }
                    mIndicatorView.updateSelection(index);

                }
                // Below KitKat the outer layout is redrawn on every scroll callback.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    mTotalLayout.invalidate();
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void setTitle(String title) {
        initActionBar(title);
        showLeftBtn();
        actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_OK);
                popLastActivity();
            }
        });
    }

    @Override
    public void goNext() {
        // On the last page the screen closes with RESULT_OK; otherwise it moves one page forward
        // with a smooth scroll after a 500 ms delay.
        if (mViewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // A Handler built with no arguments uses the looper of the thread calling goNext, so
            // the page change is posted back to that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                }
            }, 500);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismiss() {

    }

    public class PhotographViewPagerAdapter extends FragmentPagerAdapter {
        PhotographViewPagerAdapter(FragmentManager fm) {
            super(fm);
            // mPresenter.labels must hold at least getCode entries, since label i is read for each
            // page index i.
            for (int i = 0; i < mPresenter.getCode(); i++) {
                PhotographFragment photographFragment = new PhotographFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                bundle.putInt("code", mPresenter.getCode());
                bundle.putString("text", mPresenter.labels.get(i));
                photographFragment.setArguments(bundle);
                fragments.add(photographFragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here: it sets RESULT_OK and pops the activity, the same
        // path as the left action-bar button, and returns true. Other keys fall through to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            popLastActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
