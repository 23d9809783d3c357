/*
 * Lists exam grades page by page, with pull-to-refresh and loading on scroll, and acts as the view
 * for ExamListPresenter. initView sets up the list and asks for page 1; the presenter answers
 * through showGrades or showLoadError. pageIndex is the shared state: it names the next page to
 * request, goes back to 1 on refresh and advances after each delivered page. Tapping a row passes
 * its Grade back to the presenter, which can call back to open the exam web page or to ask for an
 * identity card number.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.knowledge.entity.Grade;
import com.taltelio.legend.knowledge.view.VerticalSwipeRefreshLayout;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.ExamListPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class ExamListActivity extends BaseActivity<ExamListPresenter> implements ExamListPresenter.ExamListView {

  @Bind(R.id.activity_exam_list_lrv_exam)
  ListRecyclerView mExamListView;

  @Bind(R.id.activity_exam_list_srl_content)
  VerticalSwipeRefreshLayout mSwipeRefreshLayout;

  @Bind(R.id.layout_loading_fail)
  LinearLayout mLoadingFailLayout;

  @Bind(R.id.layout_loading_empty)
  RelativeLayout mLoadingEmptyLayout;

  /**
   * Next page to request, starting at 1; showGrades replaces the list for page 1 and appends for
   * any later page.
   */
  private int pageIndex = 1;

  private ExamListAdapter examListAdapter;

  @Override
  protected ExamListPresenter initPresenter() {
    return new ExamListPresenter(this);
  }

  @Override
  protected int getLayoutId() {
    return 2131493187;
  }

  @Override
  public void initView() {
    initActionBar("考试认证");
    showLeftBtn();
    setupViews();
    showProgress();
    loadFirstPage();
  }

  private void setupViews() {
    examListAdapter = new ExamListAdapter();
    examListAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {

      @Override
      public void onItemClick(
          View view, int position
      ) {
        // The click position indexes the adapter's data list, so the Grade passed on is the one
        // shown in that row.
        mPresenter.onGradeSelected(examListAdapter.getData().get(position));
      }
    });
    mExamListView.setAdapter(examListAdapter);
    mExamListView.setFailedView(mLoadingFailLayout);
    mExamListView.setEmptyView(mLoadingEmptyLayout);

    mExamListView.setOnRecyclerViewScrollBottomListener(
        new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
          @Override
          public void onScrollBottom() {
            // Reaching the bottom requests pageIndex, which already points one past the last page
            // delivered.
            mPresenter.loadGrades(pageIndex);
          }
        });

    mSwipeRefreshLayout.setColorSchemeResources(
        2131099764,
        2131099765,
        2131099766,
        2131099767);
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadFirstPage();
      }
    });
  }

  /**
   * Resetting to 1 makes the next showGrades replace the rows instead of appending to them, so a
   * refresh drops stale items.
   */
  private void loadFirstPage() {
    pageIndex = 1;
    mPresenter.loadGrades(pageIndex);
  }

  @Override
  public void showGrades(List<Grade> grades) {
    // Example: after pages 1 and 2 arrive, the list holds both pages and pageIndex is 3; a refresh
    // then resets it to 1 and replaces everything.
    if (pageIndex == 1) {
      examListAdapter.setData(grades);
    } else {
      examListAdapter.addData(grades);
    }
    // The list's load state is updated, including whether this page came back with no grades.
    mExamListView.updateLoadState(false, 10, grades.size() == 0);
    // Only a delivered page advances the index, so after a failure the same page is requested
    // again on the next scroll.
    pageIndex++;
    dismiss();
  }

  @Override
  public void showLoadError() {
    // The list is told whether the failure hit the first page or a later one.
    mExamListView.setLoadResult(pageIndex == 1);
    dismiss();
  }

  @Override
  public void onIdentityCardMissing() {
    ActivityUtil.launchSettingInfo(thisActivity, 3, "身份证号", "");
  }

  @Override
  public void showProgress() {
    JDProgress.Companion.show(thisActivity);
  }

  /**
   * Also stops the refresh spinner, so every path that ends a load through dismiss clears both
   * indicators.
   */
  @Override
  public void dismiss() {
    JDProgress.Companion.dismiss(thisActivity);
    mSwipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void openExamWebPage(
      String signInUrl,
      String rank
  ) {
    ActivityUtil.launchWebPage(thisActivity, signInUrl, rank);
  }

  @Override
  public void trackEvent() {
    // Sends a fixed analytics event id, with this activity as context.
    Umeng.onEvent(this, "200000");
  }

  /**
   * Adapter that renders one Grade per row from the base adapter's dataList; onBindItemViewHolder
   * receives the real data index.
   */
  public static class ExamListAdapter extends BaseRecyclerListAdapter<Grade, ExamListAdapter.ViewHolder> {

    @Override
    protected void onBindItemViewHolder(
        ViewHolder holder, int realPosition
    ) {
      Grade grade = dataList.get(realPosition);
      holder.position.setText(grade.position);
      holder.examLevel.setText(grade.levelStr);
      holder.examTime.setText(grade.endTimeStr);
      holder.examName.setText(grade.name);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(
        ViewGroup parent
    ) {
      View itemView =
          LayoutInflater.from(parent.getContext()).inflate(2131493188, parent, false);
      return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

      @Bind(R.id.item_grade_tv_position)
      TextView position;

      @Bind(R.id.item_grade_tv_exam_name)
      TextView examName;

      @Bind(R.id.item_grade_tv_exam_level)
      TextView examLevel;

      @Bind(R.id.item_grade_tv_exam_time)
      TextView examTime;

      /**
       * Binding in the constructor fills the four text fields once per holder, so
       * onBindItemViewHolder only sets their text.
       */
      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }

}
