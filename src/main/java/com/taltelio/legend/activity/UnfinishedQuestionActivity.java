/*
 * Lists the user's unfinished questions, with UnfinishedQuestionPresenter calling back into this
 * activity through its view interface: showLoading sets up the action bar, initListView creates
 * the adapter, and showUnfinishedQuestions fills the tip, the list and the button state. Creating
 * a question opens another screen for a result, and a successful return makes the presenter reload
 * the list.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.knowledge.adapter.MyQuestionListAdapter;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.presenter.UnfinishedQuestionPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.view.ListRecyclerView;

public class UnfinishedQuestionActivity extends BaseActivity<UnfinishedQuestionPresenter>
        implements UnfinishedQuestionPresenter.UnfinishedQuestionView {

    @Bind(R.id.list)
    ListRecyclerView mList;
    @Bind(R.id.create_question_btn)
    Button mCreateQuestionBtn;
    @Bind(R.id.tip)
    TextView mTip;
    private MyQuestionListAdapter adapter;

    @OnClick(R.id.create_question_btn)
    void onClick() {
        ActivityUtil.openCreateIssueForResult(thisActivity,2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unfinished_question;
    }

    @Override
    protected UnfinishedQuestionPresenter initPresenter() {
        return new UnfinishedQuestionPresenter(this);
    }

    @Override
    public void showLoading() {
        initActionBar("未完结问题列表");
        showLeftBtn();
    }

    @Override
    public void initListView() {
        adapter = new MyQuestionListAdapter(thisActivity);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's entry in the adapter data is cast to Issue, and its id is
                // passed to the details screen.
                ActivityUtil.openQuizDetailsUnfinished(thisActivity,1,((Issue) adapter.getData().get(position)).id,true);
            }
        });
        mList.setAdapter(adapter);
        adapter.setShowFooter(false);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void showUnfinishedQuestions(UnfinishedQuestionPresenter.UnfinishedQuestionList data) {
        // Relies on initListView having already created the adapter; the data's putQuestion flag
        // decides whether the create button can be pressed.
        mTip.setText(data.remindMessage);
        adapter.setData(data.questions);
        mCreateQuestionBtn.setEnabled(data.putQuestion);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return triggers a reload, whatever the request code; a cancelled return
        // leaves the list as it is.
        if (resultCode == RESULT_OK){
            mPresenter.loadUnfinishedQuestions();
        }
    }
}
