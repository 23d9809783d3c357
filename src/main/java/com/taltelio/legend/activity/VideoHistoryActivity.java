/*
 * Shows the browse record screen with a titled action bar and back button, hosting a new
 * VideoHistoryFragment, before running the base afterViews.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.VideoHistoryFragment;

public class VideoHistoryActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        initActionBar("记录");
        showLeftBtn();
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        VideoHistoryFragment fg = new VideoHistoryFragment();
        // replace swaps out whatever fragment the container already holds, including one restored
        // after recreation.
        fts.replace(R.id.imagesContainer, fg).commit();
        super.afterViews(savedInstanceState);
    }
}
