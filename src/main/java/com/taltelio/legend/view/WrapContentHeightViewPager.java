package com.taltelio.legend.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.taltelio.legend.business.model.ActivityVO;
import com.taltelio.legend.knowledge.view.IndicatorView;
import com.taltelio.legend.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager as tall as its tallest page (a plain ViewPager fills its parent): the home screen's
 * pop-up of shop activities.
 */
public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * One page an activity: its picture; a tap opens the activity's page. The indicator below the
     * pager follows the pages.
     */
    public static class WrapContentHeightAdapter extends PagerAdapter {
        private final ViewPager pager;
        private final Activity activity;
        private final IndicatorView indicatorView;
        private final List<ActivityVO> activities = new ArrayList<>();

        public WrapContentHeightAdapter(ViewPager pager, Activity activity, IndicatorView indicatorView) {
            this.pager = pager;
            this.activity = activity;
            this.indicatorView = indicatorView;
        }

        public void setData(List<ActivityVO> data) {
            activities.clear();
            if (data != null) {
                activities.addAll(data);
            }
            notifyDataSetChanged();
            if (indicatorView != null) {
                indicatorView.bindViewPager(pager, false);
            }
        }

        @Override
        public int getCount() {
            return activities.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final ActivityVO item = activities.get(position);
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(activity).load(item.getImgUrl()).into(image);
            image.setOnClickListener(v -> ActivityUtil.launchWebPage(activity, item.getLinkUrl(), ""));
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
