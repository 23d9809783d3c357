/*
 * Feeds a ViewPager with banner pages that wrap around. setData stores n banners and sets
 * itemCount to n + 2, one extra page at each end. Pager positions map to banners by (position - 1)
 * mod n, so position 0 shows the last banner and position n + 1 the first. When scrolling settles
 * on either extra page, the listener jumps without animation to the real page showing the same
 * banner. The optional IndicatorView is bound to the pager and told the real index on each
 * selection, and views are cached by pager position until setData clears the cache.
 */
package com.taltelio.legend.knowledge.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.selroza.acr.R;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.knowledge.entity.Banner;
import com.taltelio.legend.knowledge.view.IndicatorView;
import com.taltelio.legend.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class CircularPagerAdapter extends PagerAdapter {

    private List<Banner> banners;
    private IndicatorView indicator;
    private LayoutInflater inflater;
    private Activity activity;

    /**
     * Keyed by pager position rather than banner index, so the two pages showing the same banner
     * each get their own view.
     */
    private SparseArray<View> viewCache;
    /**
     * Banner count plus 2 after setData; 0 before, which makes getCount report no pages.
     */
    private int itemCount;

    public CircularPagerAdapter(final ViewPager viewPager, Activity activity, final IndicatorView indicatorView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.banners = new ArrayList<>();
        this.viewCache = new SparseArray<>();
        this.indicator = indicatorView;
        if (indicator != null) {
            indicatorView.bindViewPager(viewPager, true);
        }
        // 绑定viewPager事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) {
                    // With 3 banners, itemCount is 5 and realCount 3. Position 4 gives 3 % 3 = 0,
                    // the first banner; position 0 gives -1 % 3 = -1, which is raised to 2, the
                    // last banner.
                    int realCount = itemCount - 2;
                    int realPosition = (position - 1) % realCount;
                    if (realPosition < 0) {
                        realPosition += realCount;
                    }
                    indicatorView.updateSelection(realPosition);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // With 3 banners getCount is 5: settling on 0 jumps to 3, and settling on 4 jumps
                // to 1. Each pair shows the same banner, so the swipe can go on in either
                // direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int itemCount = getCount();
                    int currentItem = viewPager.getCurrentItem();
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(itemCount - 2, false);
                    } else if (currentItem == itemCount - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    @Override
    public int getCount() {
        // One banner (itemCount 3) reports a single page, whose position 0 maps to (0 - 1) % 1 =
        // 0. No banners (itemCount 2) reports none. Otherwise all n + 2 pages are reported.
        return itemCount == 3 ? 1 : (itemCount == 2 ? 0 : itemCount);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page after setData.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The removed view stays in viewCache, so instantiateItem can add it back for the same
        // position.
        container.removeView((View) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realCount = itemCount - 2;
        int realPosition = (position - 1) % realCount;
        if (realPosition < 0) {
            realPosition += realCount;
        }
        View itemView;
        // A cached view for this position is re-added as is, skipping inflation and the image
        // load.
        if (viewCache.indexOfKey(position) >= 0) {
            itemView = viewCache.get(position);
            container.addView(itemView);
            return itemView;
        }
        final Banner banner = banners.get(realPosition);
        itemView = inflater.inflate(R.layout.knowledge_pager_card_item, container, false);
        // A null banner gets a blank card that is not cached, so it is inflated again each time.
        if (banner == null) {
            container.addView(itemView);
            return itemView;
        }
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        DrawableRequestBuilder builder = Glide.with(container.getContext())
                .load(BaseBean.filterImagePath(banner.photoUrl, ImgSize.Original));
        builder.placeholder(R.drawable.img_loading);
        builder.error(R.drawable.img_loading);
        builder.into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activityUrl = banner.activityUrl;
                // An empty or null activityUrl makes the tap do nothing.
                if (!TextUtils.isEmpty(activityUrl)) {
                    AppUtil.openUrl(activity, activityUrl);
                }
            }
        });
        viewCache.put(position, itemView);
        container.addView(itemView);
        return itemView;
    }

    public void setData(List<Banner> data) {
        // The cache is cleared first so instantiateItem rebuilds pages from the new list. data
        // must be non-null, since its size is read.
        viewCache.clear();
        banners = data;
        itemCount = data.size() + 2;
        if (indicator != null) {
            indicator.refresh();
        }
        notifyDataSetChanged();
    }

}
