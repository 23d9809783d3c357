/*
 * Shows a paged, pull-to-refresh news list with an optional header card for the latest report,
 * driven by a presenter that calls back into the view methods here. initView builds the adapter
 * and listeners and posts a first refresh; refreshData resets pageIndex to 1 and either loads the
 * report and page at once or, while the fragment is not visible to the user, sets loadPending so
 * setUserVisibleHint loads them later. showNewsList replaces the rows on page 1, appends them on
 * later pages and then advances pageIndex, so the next bottom scroll asks for the following page.
 * Tapping an item marks it read and opens its detail page.
 */
package com.taltelio.legend.fragment;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.kernal.smartvision.R;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.entity.LastReportVO;
import com.taltelio.legend.entity.NewsVO;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.presenter.NewsListPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class NewsListFragment extends BaseFragment<NewsListPresenter> implements NewsListPresenter.NewsListView {

    @Bind(R.id.layout)
    View mListLayout;

    @Bind(R.id.list)
    ListRecyclerView mSearchResultListView;

    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.progress_error)
    LinearLayout mLoadingFailLayout;

    @Bind(R.id.progress_empty)
    RelativeLayout mLoadingEmptyLayout;

    private NewsListAdapter adapter;
    /**
     * Latest report for the header; HeadViewHolder copies it into its views when constructed, so
     * it must be set before a header holder is created.
     */
    private LastReportVO lastReport;

    /**
     * Mirrors the last setUserVisibleHint value; it starts false, so a refresh before the first
     * visible hint is deferred.
     */
    private boolean userVisible;
    /**
     * Set when refreshData defers a load; cleared once setUserVisibleHint(true) runs that load.
     */
    private boolean loadPending;
    /**
     * Next 1-based page to request; reset to 1 on refresh and incremented after each non-null
     * page, even an empty one.
     */
    public int pageIndex;

    @Override
    protected NewsListPresenter initPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131493111;
    }

    @Override
    public void initView() {
        // Returns before creating the adapter if the layout views were not bound.
        if (mListLayout == null) {
            return;
        }

        adapter = new NewsListAdapter();
        // 资讯列表页点击事件
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewsVO vo = (NewsVO) adapter.getData().get(position);
                if (!vo.hasRead) {
                    //标记为已读
                    mPresenter.markAsRead(vo.id);
                }
                // Whatever the read state, the item is then set to hasRead locally, so it redraws
                // in the read colour.
                vo.hasRead = true;
                adapter.notifyDataSetChanged();
                // Opens the detail page under the app's H5 base URL with the item id as the query
                // parameter; the page title is fixed.
                ActivityUtil.launchWebPage(getActivity(),
                        MyApplicationLike.getH5Url() + "/legend/html/mobile/dist/news/detail/index.html?id=" + vo.id,
                        "资讯详情");
            }
        });

        //设置刷新
        mSwipeRefreshLayout.setColorSchemeResources(2131099764,
                2131099765, 2131099766, 2131099767);

        // Pull-to-refresh restarts from page 1 through refreshData.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        mSearchResultListView.setFailedView(mLoadingFailLayout);
        mSearchResultListView.setEmptyView(mLoadingEmptyLayout);
        mSearchResultListView.setAdapter(adapter);
        // Reaching the bottom requests pageIndex, which after a successful page already points at
        // the next one; e.g. after pages 1 and 2 load, pageIndex is 3.
        mSearchResultListView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                loadPage(pageIndex);
            }
        });
        // Posted so the first refresh runs on a later pass of the main thread, after initView has
        // returned.
        mListLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    private void refreshData() {
        // The spinner is shown even when the load is deferred, so it stays on until a page result
        // or error arrives.
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // Resetting before the load makes showNewsList treat the result as page 1 and replace the
        // rows rather than append them.
        pageIndex = 1;
        // With no presenter yet, the refresh is deferred just as when the fragment is hidden.
        if (userVisible && mPresenter != null) {
            mPresenter.loadLastReport();
            loadPage(pageIndex);
        } else {
            loadPending = true;
        }
    }

    @OnClick(R.id.btn_retry)
    void onClick(View v) {
        if (v.getId() == R.id.btn_retry) {
            if (null != mSwipeRefreshLayout) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
            // Retries pageIndex, which a failed load leaves unchanged, so the same page is
            // requested again; the report header is not reloaded.
            loadPage(pageIndex);
        }
    }

    /**
     * The parameter shadows the field; each caller passes the field's current value.
     */
    private void loadPage(final int pageIndex) {
        mPresenter.loadNewsList(pageIndex);
    }


    /**
     * showProgress and dismiss do nothing; loading is shown instead through the swipe spinner set
     * in refreshData and onClick and cleared in showNewsList and showNewsError.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismiss() {

    }

    // 展示最新报告
    @Override
    public void showLastReport(LastReportVO report) {
        // A missing report hides the header row.
        if (report == null) {
            adapter.setShowHeader(false);
            return;
        }

        adapter.setShowHeader(true);
        lastReport = report;
        // Builds a header holder with view type 1 against the swipe layout and does not keep it;
        // the header at position 0 is then asked to redraw.
        adapter.onCreateViewHolder(mSwipeRefreshLayout, 1);
        adapter.notifyItemChanged(0);
    }

    // 展示最新报告失败
    @Override
    public void showLastReportError() {
        adapter.setShowHeader(false);
    }

    // 展示列表
    @Override
    public void showNewsList(List<NewsVO> list) {
        // The spinner stops on every result, including a null list.
        mSwipeRefreshLayout.setRefreshing(false);
        if (list == null) {
            // A null list is passed on as an empty result (third argument true) without touching
            // the rows or pageIndex.
            mSearchResultListView.updateLoadState(false, 10, true);
            return;
        }
        if (pageIndex == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        // An empty page still advances pageIndex below, so the next bottom scroll asks for the
        // page after it.
        mSearchResultListView.updateLoadState(false, 10, list.size() == 0);
        pageIndex++;
    }

    @Override
    public void showNewsError() {
        // Only a failure on the first page is reported as a full-list failure. The empty view is
        // then hidden, and the failure view too for later pages.
        mSearchResultListView.setLoadResult(pageIndex == 1);
        mSwipeRefreshLayout.setRefreshing(false);

        if (pageIndex != 1) {
            mLoadingFailLayout.setVisibility(View.GONE);
        }
        mLoadingEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded before the check so a later refreshData sees the current visibility.
        this.userVisible = isVisibleToUser;
        // When the fragment becomes visible, a refresh that was deferred while it was hidden
        // loads the report and the first page.
        if (mPresenter != null && isVisibleToUser && loadPending) {
            // Cleared first so a repeated visible hint does not load twice.
            loadPending = false;
            mPresenter.loadLastReport();
            loadPage(pageIndex);
        }
    }

    /**
     * Adapts NewsVO rows plus an optional header; header and item holders come from the two create
     * hooks, and dataList holds the rows.
     */
    public class NewsListAdapter extends BaseRecyclerListAdapter<NewsVO, NewsListAdapter.ViewHolder> {

        /**
         * Inflates the header layout; the HeadViewHolder constructor fills it from lastReport.
         */
        @Override
        protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(
                    parent.getContext()).inflate(2131493157,
                    parent, false);
            return new HeadViewHolder(view);
        }

        @Override
        protected void onBindItemViewHolder(ViewHolder holder, int position) {
            NewsVO vo = dataList.get(position);
            // 设置标题
            holder.mTopNewTitle.setText(vo.newsTitle);
            // The title colour switches on hasRead, which the item click sets to true.
            holder.mTopNewTitle.setTextColor(getResources().getColor(vo.hasRead ? 2131099682 : 2131099828));

            // Screen width in pixels, read on every bind, sizes the thumbnails below.
            WindowManager wm = (WindowManager) thisActivity
                    .getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            int deviceWidth = point.x;
            // Cleared on every bind because recycled holders keep the views added for an earlier
            // row.
            holder.mTagLayout.removeAllViews();

            // 添加标签
            if (vo.appNewsTagUrlList != null && vo.appNewsTagUrlList.size() > 0) {
                holder.mTagLayout.setVisibility(View.VISIBLE);
                for (int imgIndex = 0; imgIndex < vo.appNewsTagUrlList.size(); imgIndex++) {
                    String imgUrl = vo.appNewsTagUrlList.get(imgIndex);
                    ImageView imageView = new ImageView(getActivity());
                    // Each tag icon is 30dp by 12dp; every icon after the first gets a 7dp left
                    // gap.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtil.dp2px(30),
                            AppUtil.dp2px(12));
                    if (imgIndex > 0) {
                        lp.setMargins(AppUtil.dp2px(7), 0, 0, 0);
                    }
                    lp.gravity = Gravity.CENTER;//设置图片的对齐为居中
                    imageView.setLayoutParams(lp);
                    DrawableRequestBuilder<String> thumbnailRequest = Glide.with(getActivity()).
                            load(imgUrl);
                    thumbnailRequest.dontAnimate();
                    thumbnailRequest.into(imageView);
                    holder.mTagLayout.addView(imageView);
                }
            }

            // 添加来源和时间
            if (!TextUtils.isEmpty(vo.newsSource) || !TextUtils.isEmpty(vo.gmtModifiedStr)) {
                TextView tagView = new TextView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (vo.appNewsTagUrlList != null && vo.appNewsTagUrlList.size() > 0) {
                    lp.setMargins(AppUtil.dp2px(10), 0, 0, 0);
                }
                lp.gravity = Gravity.CENTER;
                tagView.setLayoutParams(lp);
                tagView.setTextSize(12);
                tagView.setTextColor(getResources().getColor(2131099682));
                // The middle dot separates source and time only when both are non-empty; e.g.
                // source "A" and time "B" give "A·B", and a lone source "A" gives "A", with null
                // parts turned into empty text.
                String source = "·";
                if (TextUtils.isEmpty(vo.newsSource) || TextUtils.isEmpty(vo.gmtModifiedStr)) {
                    source = "";
                }
                String text = String.format("%s%s%s",
                        vo.newsSource == null ? "" : vo.newsSource, source,
                        vo.gmtModifiedStr == null ? "" : vo.gmtModifiedStr);
                tagView.setText(text);
                holder.mTagLayout.addView(tagView);
            }

            // Thumbnails appear only for showStyle 1 with at least one URL; otherwise the image
            // row is hidden.
            if (vo.showStyle == 1 && vo.imgThumbUrlList != null
                    && vo.imgThumbUrlList.size() > 0) {
                holder.mImageLayout.setVisibility(View.VISIBLE);
                holder.mImageLayout.removeAllViews();
                for (int imgIndex = 0; imgIndex < vo.imgThumbUrlList.size(); imgIndex++) {
                    String imgUrl = vo.imgThumbUrlList.get(imgIndex);
                    ImageView imageView = new ImageView(getActivity());
                    // Width is a third of the screen width minus 70dp, height 23/90 of that span;
                    // e.g. at 1080px and density 3 (70dp = 210px) the span is 870, giving 290 by
                    // 222, and every image after the first gets a 20dp left gap.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            (deviceWidth - AppUtil.dp2px(70)) / 3,
                            (deviceWidth - AppUtil
                                    .dp2px(70)) * 23 / 90);
                    if (imgIndex > 0) {
                        lp.setMargins(AppUtil.dp2px(20), 0, 0, 0);
                    } else {
                        lp.setMargins(0, 0, 0, 0);
                    }
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(lp);
                    DrawableRequestBuilder<String> thumbnailRequest = Glide.with(getActivity()).
                            load(BaseBean.filterImagePath(imgUrl, ImgSize.TopNew));
                    thumbnailRequest.error(2131230926);
                    thumbnailRequest.placeholder(2131230926);
                    thumbnailRequest.dontAnimate();
                    thumbnailRequest.into(imageView);
                    holder.mImageLayout.addView(imageView);
                }
            } else {
                holder.mImageLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(
                    parent.getContext()).inflate(2131493156,
                    parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.top_new_title)
            TextView mTopNewTitle;

            @Bind(R.id.ll_tag)
            LinearLayout mTagLayout;

            @Bind(R.id.ll_imgs)
            LinearLayout mImageLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Copies lastReport into its views only in the constructor, so a later report shows only
         * in header holders created after it is set.
         */
        class HeadViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.ll_report)
            LinearLayout mReportLayout;
            @Bind(R.id.top_new_img)
            ImageView mTopNewImg;
            @Bind(R.id.top_new_title)
            TextView mTopNewTitle;
            @Bind(R.id.btn_top_new_more)
            TextView mTopNewMoreBtn;
            @Bind(R.id.top_new_time)
            TextView mTopNewTime;
            @Bind(R.id.top_new_content)
            TextView mTopNewContent;
            @Bind(R.id.btn_top_new_look)
            TextView mTopNewLookBtn;

            HeadViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // With no report yet the texts stay as inflated, but the buttons and listeners
                // below are still set up.
                if (lastReport != null) {
                    Glide.with(getActivity()).load(lastReport.imgUrl).into(mTopNewImg);
                    mTopNewTitle.setText(lastReport.reportTitle);
                    mTopNewTime.setText(lastReport.gmtModifiedStr);
                    mTopNewContent.setText(lastReport.businessAmountRiseDesc);
                }

                mTopNewMoreBtn.setVisibility(View.VISIBLE);
                mTopNewMoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping "more" posts a GoReport event on the app-wide RxBus rather than
                        // opening a page here.
                        RxBus.getInstance().post(new AppEvent(AppEvent.ActionType.GoReport));
                    }
                });

                mTopNewLookBtn.setVisibility(View.VISIBLE);
                // Reads lastReport when tapped, not when built, so the tap uses the briefing URL
                // and title of the current report.
                mReportLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.launchWebPage(getActivity(),
                                MyApplicationLike.getH5Url() + lastReport.briefingUrl,
                                lastReport.reportTitle);
                    }
                });
            }
        }
    }
}
