/*
 * A ListView with a pull-to-refresh header above the rows and a load-more footer below them. Touch
 * moves drag the hidden header into view, and a third of the drag distance picks the state: 1
 * (pull further), 0 (release to refresh), 2 (refreshing) or 3 (idle). updateHeaderState redraws
 * the header to match. Releasing in state 0 calls the refresh listener, and the header stays in
 * state 2 until setLoadResult or resetHeaderState returns it to 3. When scrolling stops on the
 * last row the footer is shown and the scroll-bottom listener is called; setLoadResult then hides,
 * removes or re-adds the footer based on the page size.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltelio.legend.R;

import java.util.List;

public class PullableEndlessListView extends ListView {

  /**
   * Footer actions chosen by setLoadResult.
   */
  public enum UIResultType {
    RemoveFooter, AddFooter, HideFooter
  }
  private View footerView;
  private View failedView;
  /**
   * Stays false until setRefreshable(true); while false, onTouchEvent ignores drags.
   */
  private boolean refreshable;

  private LinearLayout headerLayout;
  private ImageView arrowImage;
  private ProgressBar progressBar;
  private TextView headerText;

  private RotateAnimation rotateUpAnimation;
  private RotateAnimation rotateDownAnimation;

  /*
   * 状态
   * 0：已经到了能刷新的距离，提示松开刷新
   * 1、下拉刷新，但还没到能刷新的距离，提示下拉刷新
   * 2、当前正在刷新...
   * 3、done
   */
  private int state;
  /**
   * Set when a drag crosses into state 0, so the next return to state 1 plays the arrow's reverse
   * rotation once; cleared there and on release.
   */
  private boolean flipPending;
  /**
   * Natural header height, used both as the hidden offset (top padding of minus this value) and as
   * the pull threshold.
   */
  private int headerHeight;

  /**
   * True once a drag has begun with the first row visible; startY is where that drag began.
   */
  private boolean pulling = false;
  private int startY;

  private OnRefreshListener refreshListener;

  private EndlessListView.OnListViewScrollBottomListener scrollBottomListener;

  private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
      // The footer must be attached and not yet visible, so once it is shown, further idle stops
      // at the bottom do nothing until hideFooter runs.
      if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() + 1 == getAdapter().getCount() &&
            getFooterViewsCount() != 0 && footerView.getVisibility() != View.VISIBLE) {
        footerView.setVisibility(View.VISIBLE);
        if (scrollBottomListener != null) {
          scrollBottomListener.onScrollBottom();
        }
      }
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
  };

  public PullableEndlessListView(Context context) {
    super(context);
    initHeader(context);
    initFooter(context);
  }

  public PullableEndlessListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHeader(context);
    initFooter(context);
  }

  public PullableEndlessListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initHeader(context);
    initFooter(context);
  }

  /**
   * States 0 and 1 leave the header padding alone, because onTouchEvent sets it from the drag
   * distance on each move.
   */
  private void updateHeaderState() {
    switch (state) {
      case 0:
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        headerText.setVisibility(View.VISIBLE);

        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUpAnimation);

        headerText.setText("松开刷新");
        break;
      case 1:
        progressBar.setVisibility(View.GONE);
        headerText.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.VISIBLE);

        if (flipPending) {// 之前是回弹效果
          flipPending = false;
          arrowImage.clearAnimation();
          arrowImage.startAnimation(rotateDownAnimation);

          headerText.setText("下拉刷新");
        } else {
          headerText.setText("下拉刷新");
        }
        break;
      case 2:
        // Zero padding shows the whole header while refreshing.
        headerLayout.setPadding(0, 0, 0, 0);
        progressBar.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        headerText.setText("正在刷新...");
        break;
      case 3:
        // A negative top padding equal to the header height pushes the header fully above the
        // list.
        headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
        progressBar.setVisibility(View.GONE);
        arrowImage.clearAnimation();
        arrowImage.setImageResource(2131230818);
        headerText.setText("下拉刷新");
        break;
    }
  }

  private void initHeader(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    headerLayout = (LinearLayout) inflater.inflate(2131493129, null)
          .findViewById(R.id.layout);
    arrowImage = (ImageView) headerLayout.findViewById(R.id.img);
    arrowImage.setMinimumWidth(70);
    arrowImage.setMinimumHeight(50);
    progressBar = (ProgressBar) headerLayout.findViewById(R.id.progress);
    headerText = (TextView) headerLayout.findViewById(R.id.text);
    // The header has not been laid out yet, so it is measured by hand to learn its height before
    // it is moved off-screen.
    measureView(headerLayout);
    headerHeight = headerLayout.getMeasuredHeight();
    headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
    headerLayout.invalidate();
    // Added as a non-selectable header with no data object.
    addHeaderView(headerLayout, null, false);

    rotateUpAnimation = new RotateAnimation(0, -180, // 旋转角度
          RotateAnimation.RELATIVE_TO_SELF, 0.5f, // 旋转中心点的位置
          RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateUpAnimation.setInterpolator(new LinearInterpolator());
    rotateUpAnimation.setDuration(250);
    // fillAfter keeps the arrow at its final angle once the animation ends.
    rotateUpAnimation.setFillAfter(true);

    rotateDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
          RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateDownAnimation.setInterpolator(new LinearInterpolator());
    rotateDownAnimation.setDuration(200);
    rotateDownAnimation.setFillAfter(true);

    state = 3;
    refreshable = false;
  }

  private void initFooter(Context context) {
    // The list keeps a single scroll listener, so a later setOnScrollListener call would replace
    // this one and stop the load-more behaviour.
    setOnScrollListener(scrollListener);
    setFooterDividersEnabled(false);
    LayoutInflater inflater = LayoutInflater.from(context);
    footerView = inflater.inflate(2131493227, null);
    /* 默认隐藏 */
    footerView.setVisibility(View.GONE);
    // The footer is attached but GONE, so getFooterViewsCount counts it while nothing shows.
    addFooter();
  }

  private void measureView(View child) {
    ViewGroup.LayoutParams p = child.getLayoutParams();
    if(p == null) {
      p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // Width comes from the layout width with no parent size. Height is exact when the layout gives
    // a positive value, otherwise unspecified, so the view reports its natural height.
    int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
    int lpHeight = p.height;
    int childHeightSpec;
    if (lpHeight > 0) {
      childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
            MeasureSpec.EXACTLY);
    } else {
      childHeightSpec = MeasureSpec.makeMeasureSpec(0,
            MeasureSpec.UNSPECIFIED);
    }
    child.measure(childWidthSpec, childHeightSpec);
  }

  private void notifyRefresh() {
    if(refreshListener != null) {
      refreshListener.onRefresh();
    }
  }

  public void addFooter() {
    if(footerView != null) {
      addFooterView(footerView);
    }
  }

  public void hideFooter() {
    if(footerView != null) {
      footerView.setVisibility(View.GONE);
    }
  }

  public void resetHeaderState() {
    state = 3;
    updateHeaderState();
  }

  public void removeFooter() {
    if(footerView != null) {
      removeFooterView(footerView);
    }
  }

  /**
   * With pageSize 20, a 12-item list removes the footer as the last page, and a 20-item list
   * re-adds the footer if it had been removed. A null list only hides it. Every path resets the
   * header to state 3.
   */
  public void setLoadResult(boolean error, List list, int pageSize) {
    if(failedView != null) {
      // When a failed view is set, it and the list swap visibility on error.
      failedView.setVisibility(error ? View.VISIBLE : View.GONE);
      setVisibility(error ? View.GONE : View.VISIBLE);
    }
    UIResultType resultType = PullableEndlessListView.UIResultType.HideFooter;
    if (list != null) {
      if (list.size() < pageSize) {
        resultType = UIResultType.RemoveFooter;
      } else if (getFooterViewsCount() == 0) {
        resultType = UIResultType.AddFooter;
      }
    }
    switch (resultType) {
      case HideFooter:
        hideFooter();
        resetHeaderState();
        break;
      case RemoveFooter:
        removeFooter();
        resetHeaderState();
        break;
      case AddFooter:
        addFooter();
        hideFooter();
        resetHeaderState();
        break;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if(refreshable) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // A drag starts here only if the first row is visible; otherwise a later move starts it
          // once the list reaches the top.
          if (getFirstVisiblePosition() == 0 && !pulling) {
            pulling = true;
            startY = (int) event.getY();
          }
          break;
        case MotionEvent.ACTION_MOVE:
          int tempY = (int) event.getY();
          if (!pulling && getFirstVisiblePosition() == 0) {
            pulling = true;
            startY = tempY;
          }
          // The state blocks below run in order on the same event, so a state set by one block is
          // handled by the next ones before the event ends.
          if (state != 2 && pulling && state != 4) {
            if (state == 0) { // 状态0：已经要刷新
              // Keeps the list pinned to the first row while the header stretches.
              setSelection(0);
              if (((tempY - startY) / 3 < headerHeight)
                    && (tempY - startY) > 0) {// 滑动距离不到 && 手势向下
                state = 1;
                updateHeaderState();
              } else if (tempY - startY <= 0) { // 不刷新，但顶部控件已经部分出现，向上滑动处理
                state = 3;
                updateHeaderState();
              }
            }
            if (state == 1) {
              setSelection(0);
              // With headerHeight 60, a 150 px drag gives 150 / 3 = 50, below 60, so the state
              // stays 1 and the padding becomes 50 - 60 = -10. A 210 px drag gives 70, so the
              // state becomes 0 and the padding becomes 10.
              if ((tempY - startY) / 3 >= headerHeight) {// 滑动距离超过，松开刷新
                state = 0;
                flipPending = true;
                updateHeaderState();
              } else if (tempY - startY <= 0) {// 表示向上滑
                state = 3;
                updateHeaderState();
              }
            }
            if (state == 3) {// 滑动距离不符合部分
              // From idle, any downward movement enters state 1, and the padding block below then
              // places the header within the same event.
              if (tempY - startY > 0) {
                state = 1;
                updateHeaderState();
              }
            }
            if (state == 1) {
              headerLayout.setPadding(0, (tempY - startY) / 3 + (-1 * headerHeight), 0, 0);
            }
            if (state == 0) {
              headerLayout.setPadding(0, (tempY - startY) / 3 - headerHeight, 0, 0);
            }
          }
          break;
        case MotionEvent.ACTION_UP:
          // Releasing short of the threshold snaps the header back; releasing past it starts a
          // refresh.
          if (state != 2 && state != 4) {
            if (state == 1) {
              // 恢复原位
              state = 3;
              updateHeaderState();
            }
            if (state == 0) {
              // 刷新
              state = 2;
              updateHeaderState();
              notifyRefresh();
            }
          }
          pulling = false;
          flipPending = false;
          break;
      }
    }
    // Every event still goes to ListView, so normal scrolling keeps working during a pull.
    return super.onTouchEvent(event);
  }

  public void setErrorResponseUI(boolean error){
    // Passing a null list always selects HideFooter.
    setLoadResult(error, null, 0);
  }

  public void setFailedView(View failedView) {
    this.failedView = failedView;
  }
  /**
   * Called each time a scroll stops at the bottom and shows the footer.
   */
  public void setOnListViewScrollBottomListener(EndlessListView.OnListViewScrollBottomListener listener) {
    this.scrollBottomListener = listener;
  }

  public void setRefreshable(boolean refreshable) {
    this.refreshable = refreshable;
  }

  public void setonRefreshListener(OnRefreshListener onRefreshListener) {
    this.refreshListener = onRefreshListener;
  }

  public interface OnRefreshListener {
    public void onRefresh();
  }
}
