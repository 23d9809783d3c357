/*
 * Shows a swipeable onboarding sequence of images and leaves for the main screen from the last
 * one. afterViews builds one inflated page per drawable and hands the list to GuidePagerAdapter.
 * Exit handlers go only on the final page, where a tap or a leftward drag calls enterMainActivity.
 * The guideFinished flag and touchStartX are shared with the touch listener, so the drag path
 * opens the main activity at most once.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.GuidePagerAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.util.IntentHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.guide;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        setupViewPager();
    }

    /**
     * 新手向导页面
     */
    private final int[] guideImages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};
    @Bind(R.id.guide_viewpager)
    ViewPager mViewPager;

    // 设置图片滑动页面
    private void setupViewPager() {
        List<View> guideViews = new ArrayList<>();
        for (int guideImageRes : guideImages) {
            View guideView = createGuidePage(guideImageRes);
            guideViews.add(guideView);
        }
        // Pages are added in array order, so a pager position equals the index of its drawable in
        // guideImages.
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(guideViews);
        mViewPager.setAdapter(pagerAdapter);
    }

    private boolean guideFinished = false;

    /**
     * 创建新手向导页
     */
    private View createGuidePage(int guideImageRes) {
        // Inflated without a parent; the adapter attaches each page to the pager later.
        View view = inflater.inflate(R.layout.guide_introduce, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.guide_introduce_image);
        imageView.setBackgroundResource(guideImageRes);
        // The last page is found by comparing resource ids, so any page whose drawable equals the
        // final entry gets the exit handlers.
        if (guideImageRes == guideImages[guideImages.length - 1]) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterMainActivity();
                }
            });
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if(action == MotionEvent.ACTION_DOWN){
                        // The start x is recorded on each press so the following move events can
                        // measure direction.
                        touchStartX = event.getX();
                    }else if(action == MotionEvent.ACTION_MOVE){
                        float touchEndX = event.getX();
                        // A positive difference means the finger moved left by any amount; for
                        // example, a press at 500 followed by a move at 480 gives 20 and exits.
                        if(!guideFinished && touchStartX - touchEndX > 0) {
                            guideFinished = true;
                            enterMainActivity();
                        }
                    }
                    // Returning false leaves the event unconsumed, so the click listener and the
                    // pager still receive the touch.
                    return false;
                }
            });
        }
        return view;
    }

    private float touchStartX;

    private void enterMainActivity() {
        IntentHelper.openMainActivity(thisActivity, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed so it does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
