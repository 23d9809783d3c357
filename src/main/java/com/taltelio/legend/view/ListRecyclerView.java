/*
 * Vertical list with a divider decoration and paging support. When scrolling settles and the last
 * visible item has view type 3, it turns loadEnabled off and calls the scroll-bottom listener, and
 * while loadEnabled is off it refuses touches. The caller ends that state through updateLoadState
 * or setLoadResult. Both turn loading back on, switch the optional empty, loading and failed
 * views, and tell the adapter, which must be a BaseRecyclerListAdapter, whether more pages remain.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;

public class ListRecyclerView extends RecyclerView {


    public interface OnRecyclerViewScrollBottomListener {
        void onScrollBottom();
    }

    private Drawable dividerDrawable;

    private View emptyView;

    private View loadingView;

    private View failedView;

    private DividerItemDecoration divider;
    private OnRecyclerViewScrollBottomListener scrollBottomListener;
    /**
     * Shared by every instance. setLoadResult passes it as dataCount, and a dataCount equal to it
     * always clears hasMore.
     */
    public static int pageSize = -1;
    private boolean loadEnabled = true;

    /**
     * Reads no attributes, so dividerDrawable stays null and the context-based decoration is used.
     */
    public ListRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public ListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ListRecyclerView, 0, 0);
        // Falls back to light_drawble when no itemDivider is given.
        dividerDrawable = getResources().getDrawable(array.getResourceId(R.styleable.ListRecyclerView_itemDivider, R.drawable.light_drawble));
        initView(context);
        array.recycle();
    }

    public ListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ListRecyclerView, defStyle, 0);
        dividerDrawable = getResources().getDrawable(array.getResourceId(R.styleable.ListRecyclerView_itemDivider, R.drawable.light_drawble));
        initView(context);
        array.recycle();
    }

    private void initView(Context context) {
        setItemAnimator(new DefaultItemAnimator());
        setLayoutManager(new LinearLayoutManager(context));

        divider = null;
        if (dividerDrawable != null) {
            divider = new DividerItemDecoration(dividerDrawable, 1);
        } else {
            divider = new DividerItemDecoration(context, 1);
        }
        addItemDecoration(divider);
        // scrollListener is already assigned here because field initialisers run before the
        // constructor body calls initView.
        setOnScrollListener(scrollListener);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && loadEnabled) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                // Only a view type of 3 at the last visible position starts a load. loadEnabled is
                // cleared before the callback, so later idle events do not fire it again.
                int itemType = getAdapter().getItemViewType(layoutManager.findLastVisibleItemPosition());
                if (itemType == 3 && null != scrollBottomListener) {
                    loadEnabled = false;
                    scrollBottomListener.onScrollBottom();
                }
            }
        }
    };

    private void enableLoadMore() {
        this.loadEnabled = true;
    }

    private void setEmptyViewVisibility(int visibility) {
        if (emptyView != null) {
            emptyView.setVisibility(visibility);
        }
    }

    private void setFailedViewVisibility(int visibility) {
        if (failedView != null) {
            failedView.setVisibility(visibility);
        }
    }

    private void setLoadingViewVisibility(int visibility) {
        if (loadingView != null) {
            loadingView.setVisibility(visibility);
        }
    }

    /**
     * 设置加载结果，成功还是失败
     */
    public void setLoadResult(boolean failed) {
        // Passing pageSize as dataCount makes hasMore false for a non-empty list.
        updateLoadState(failed, pageSize, false);
    }

    /**
     * 更新加载状态
     */
    public void updateLoadState(boolean failed, int dataCount, boolean noShowLoadView) {
        // Runs first on every outcome, so touches and load-more work again.
        enableLoadMore();
        if (failed) {
            setVisibility(View.INVISIBLE);
            setFailedViewVisibility(View.VISIBLE);
            setEmptyViewVisibility(View.GONE);
            setLoadingViewVisibility(View.GONE);
        } else {
            BaseRecyclerListAdapter adapter = ((BaseRecyclerListAdapter) getAdapter());
            int adpterItemCount = adapter.getDataList().size();
            setLoadingViewVisibility(View.GONE);
            setFailedViewVisibility(View.GONE);

            // With no data, the adapter reports no more pages and the empty view shows.
            if (adpterItemCount == 0) {
                adapter.setHasMore(false);
                setEmptyViewVisibility(View.VISIBLE);
            } else {
                // hasMore needs a real page size, a total that is a multiple of it, and
                // noShowLoadView false: 20 items with dataCount 10 gives true, and 25 gives false.
                // A dataCount of 0 here makes the modulo throw ArithmeticException.
                setVisibility(View.VISIBLE);
                setEmptyViewVisibility(View.GONE);
                // 数量为每页条数的整数倍时才显示“有更多”
                adapter.setHasMore(
                        dataCount != pageSize
                                && adpterItemCount % dataCount  == 0
                                && !noShowLoadView);
            }
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void setFailedView(View failedView) {
        this.failedView = failedView;
    }

    public void setOnRecyclerViewScrollBottomListener(OnRecyclerViewScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }

    public DividerItemDecoration getDividerItemDecoration() {
        return divider;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a load is pending the list takes no touches, so the user cannot scroll it.
        if (!loadEnabled) {//禁止滑动的时候，不接受事件
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
