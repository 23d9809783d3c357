/*
 * Lists topic videos in tabs: initView asks the presenter for topic categories, and when they
 * arrive showTopicCategories builds a pager adapter over them with one extra leading tab, then
 * links the tab layout to the pager. The search and history buttons launch other screens through
 * ActivityUtil.
 */
package com.taltelio.legend.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;
import com.taltelio.legend.adapter.VideoListViewPagerAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.TopicCatVO;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.VideoListPresenter;
import com.taltelio.legend.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity<VideoListPresenter> implements VideoListPresenter.VideoListView {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public void initView() {
        initActionBar("专题视频");
        showLeftBtn();
        mPresenter.loadTopicCategories();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_fragments;
    }

    /**
     * Progress callbacks are no-ops on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    protected VideoListPresenter initPresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    public void showTopicCategories(List<TopicCatVO> topicCatList) {
        List<TopicCatVO> topicCatVOs = new ArrayList<>();
        // The extra 全部 tab with id 0 is placed first, so server category i appears at tab i + 1;
        // three categories give a pager of four pages.
        TopicCatVO topicCatVO = new TopicCatVO();
        topicCatVO.name = "全部";
        topicCatVO.id = 0;
        topicCatVOs.add(topicCatVO);
        topicCatVOs.addAll(topicCatList);

        VideoListViewPagerAdapter adapter = new VideoListViewPagerAdapter(getSupportFragmentManager(), topicCatVOs);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void showLoading() {
        // showLoading shows nothing and only passes event code "190000" to onEvent.
        Umeng.onEvent(this, "190000");
    }

    @OnClick({R.id.search_btn, R.id.his})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.search_btn:
                ActivityUtil.launchKnowledgeSearch(this, true);
                break;
            case R.id.his:
                ActivityUtil.launchVideoHistory(this);
                break;
        }
    }
}
