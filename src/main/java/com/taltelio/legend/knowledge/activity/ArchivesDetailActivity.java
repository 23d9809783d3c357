/*
 * Shows a record as a set of swipeable pictures and lets the user like it, collect it and save the
 * picture on screen. It acts as the view for ArchivesDetailPresenter: the presenter pushes in the
 * title, the picture list, the page count and the content setup through the interface methods. The
 * activity reports user actions back through like, collect, setCurrentPage and showCurrentPage.
 * Once showContent has attached their listeners, the pager and the seek bar follow each other in
 * both directions.
 */
package com.taltelio.legend.knowledge.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.adapter.ViewPictureAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.ToastUtil;
import com.taltelio.legend.presenter.ArchivesDetailPresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.HackyViewPager;

import java.util.List;
import java.util.Locale;

public class ArchivesDetailActivity extends BaseActivity<ArchivesDetailPresenter>
        implements ArchivesDetailPresenter.ArchivesDetailView {

    @Bind(2131296439)
    ImageButton mCollectBtn;

    @Bind(2131296442)
    ImageButton mLikeBtn;

    @Bind(2131298086)
    SeekBar mSeekBar;

    @Bind(2131298707)
    HackyViewPager mViewPager;

    @Override
    protected ArchivesDetailPresenter initPresenter() {
        return new ArchivesDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131492898;
    }

    /**
     * The pressed button is switched to selected at once, ahead of the presenter's like or collect
     * request.
     */
    @OnClick({2131296444, 2131296398})
    void onClick(View view) {
        switch (view.getId()) {
            case 2131296444:
                mLikeBtn.setSelected(true);
                mPresenter.like();
                break;
            case 2131296398:
                mCollectBtn.setSelected(true);
                mPresenter.collect();
                break;
        }
    }

    /**
     * The right action-bar button is relabelled and passes the save request to the presenter,
     * which learns the current page through setCurrentPage in showContent.
     */
    private void initRightButton() {
        actionBarRightBtn.setText("保存");
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showCurrentPage();
            }
        });
    }

    @Override
    public void showPages(List<String> imageUrls) {
        ViewPictureAdapter pictureAdapter = new ViewPictureAdapter(inflater, imageUrls);
        mViewPager.setAdapter(pictureAdapter);
        // The counter starts on the first page, e.g. a record with three images shows 1/3.
        showPageIndex(0, imageUrls.size());
    }

    @Override
    public void showPageIndex(int current, int total) {
        // current is zero-based and is shown plus one, so index 2 of 5 reads 3/5.
        actionBarTitle.setText(String.format(Locale.CHINA, "%d/%d", current + 1, total));
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    /**
     * The action bar, with its back and save buttons, is built only when the presenter supplies a
     * title.
     */
    @Override
    public void setTitle(String title) {
        initActionBar(title);
        showLeftBtn();
        initRightButton();
    }

    /**
     * An empty tag ends with a toast and nothing is saved. Otherwise the tag finds the matching
     * page view inside the pager, and that page's image drawable is handed to the presenter to
     * save.
     */
    @Override
    public void showPageText(String tag) {
        if (TextUtils.isEmpty(tag)) {
            ToastUtil.instance.showToastOnUiThread(thisActivity, "没有可收藏的资料");
            return;
        }
        View currentPageView = mViewPager.findViewWithTag(tag);
        ImageView imageView = (ImageView) currentPageView.findViewById(2131298706);
        Drawable drawable = imageView.getDrawable();
        mPresenter.saveImage(this, drawable);
    }

    @Override
    public void hideNavigation() {
        mSeekBar.setVisibility(View.GONE);
    }

    /**
     * Pager and seek bar are linked only after the presenter calls this, so before content is
     * shown neither one moves the other.
     */
    @Override
    public void showContent() {

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the presenter's current page, which the save button relies on,
                // and moves the seek bar thumb to the same index.
                mPresenter.setCurrentPage(position);
                mSeekBar.setProgress(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The pager jumps only when the thumb is released, not on every progress change, so a
            // drag does not page through each image on the way.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mViewPager.setCurrentItem(seekBar.getProgress());
            }
        });
    }

    @Override
    public void showMissingRecord() {
        AppUtil.showToast("显示资料详情失败");
        finish();
    }

    /**
     * The seek bar range is set to pageCount, and its progress values are page indexes, as set in
     * onPageSelected.
     */
    @Override
    public void setPageCount(int pageCount) {
        mSeekBar.setMax(pageCount);
    }

    /**
     * The presenter's code becomes the activity result, which the caller receives when this screen
     * finishes.
     */
    @Override
    public void setLikeState(int resultCode) {
        setResult(resultCode);
    }
}
