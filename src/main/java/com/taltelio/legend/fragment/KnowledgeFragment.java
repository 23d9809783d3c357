/*
 * Knowledge home screen that shows three ring gauges and four text stats supplied by
 * KnowledgePresenter, and routes taps on its tiles to other screens. The presenter is created in
 * initPresenter and calls back through the KnowledgeView methods. Pull-to-refresh and refresh()
 * both ask the presenter to loadRank, and dismiss stops the spinner afterwards. The ask-question
 * tile is disabled on tap and enabled again by onResume, showQuestionCountError or the remind
 * path, so a second tap cannot start another count check while one is pending. onDestroy cancels
 * the presenter's countDownTimer before the superclass teardown.
 */
package com.taltelio.legend.fragment;

import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.Constants;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.QuestionCountCheck;
import com.taltelio.legend.presenter.KnowledgePresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.util.TrackUtil;
import com.taltelio.legend.view.RingProgressView;

public class KnowledgeFragment extends BaseFragment<KnowledgePresenter> implements KnowledgePresenter.KnowledgeView {
    @Bind(2131297361)
    RingProgressView mCenterRingProgressView;
    @Bind(2131297362)
    RingProgressView mLeftRingProgressView;
    @Bind(2131297363)
    RingProgressView mRightRingProgressView;

    @Bind(2131297360)
    SwipeRefreshLayout mSwipeLayout;

    @Bind(2131297894)
    TextView mQuestionNumber;
    @Bind(2131297956)
    TextView mRepairNumber;
    @Bind(2131297899)
    TextView mRankNumber;
    @Bind(2131297388)
    TextView mLendStr;
    @Bind(2131297359)
    TextView mKonwledgeMyQuestion;

    @Override
    protected int getLayoutId() {
        return 2131493210;
    }

    @Override
    protected KnowledgePresenter initPresenter() {
        return new KnowledgePresenter(this);
    }

    @Override
    public void dismiss() {
        // The null check allows this callback to arrive when the views are not bound; showProgress
        // has no such guard.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void initView() {
        // The spinner cycles through these four colors while refreshing.
        mSwipeLayout.setColorSchemeResources(2131099764, 2131099765, 2131099766, 2131099767);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays visible until the presenter calls dismiss.
                mPresenter.loadRank();
            }
        });

        // All three rings have a max of 100, so setProgress takes a percentage: a rate of 75 fills
        // three quarters of each ring.
        mCenterRingProgressView.setMax(100);
        mLeftRingProgressView.setMax(100);
        mRightRingProgressView.setMax(100);
        // Only the side rings get this progress color, and the center ring keeps its own.
        mLeftRingProgressView.setCricleProgressColor(thisActivity.getResources().getColor(2131099973));
        mRightRingProgressView.setCricleProgressColor(thisActivity.getResources().getColor(2131099973));
    }

    @OnClick({2131297359, 2131297774
            , 2131297364, 2131297356, 2131297358
            , 2131297354, 2131297355, 2131297365, 2131296475})
    void onClick(View view) {
        switch (view.getId()) {
            case 2131297359:

                // The tile is disabled first so that further taps do nothing until the presenter
                // answers. showQuestionCount's remind branch, showQuestionCountError or onResume
                // enable it again.
                mKonwledgeMyQuestion.setClickable(false);
                TrackUtil.onEvent(Constants.KNOWLEDGE_ASK_QUESTION);
                mPresenter.checkQuestionCount();
                break;
            case 2131297364:
                TrackUtil.onEvent(Constants.KNOWLEDGE_GET_ANSWER);
                ActivityUtil.launchSearchFromFragment(thisFragment);
                break;
            case 2131297356:
                TrackUtil.onEvent(Constants.KNOWLEDGE_ANSWER_QUESTION);
                ActivityUtil.launchQuestionListFromFragment(thisFragment, true);
                break;
            case 2131297355:
                TrackUtil.onEvent(Constants.KNOWLEDGE_EXAM_TEST);
                // Technicians go through the home-page status check first, and showHomePageStatus
                // then opens the exam list or asks them to certify. Other roles open the exam list
                // directly.
                if (SpUtil.getUser().isTechnicianRole()) {
                    mPresenter.checkHomePageStatus();
                } else {
                    ActivityUtil.launchExamListFromFragment(thisFragment);
                }
                break;
            case 2131297354:
                TrackUtil.onEvent(Constants.KNOWLEDGE_REPAIR_FILE);
                // This case and the next differ only in the list type passed: 10 here, 11 below.
                ActivityUtil.launchKnowledgeListFromFragment(thisFragment, 10);
                break;
            case 2131297358:
                TrackUtil.onEvent(Constants.KNOWLEDGE_REPAIR_CASE);
                ActivityUtil.launchKnowledgeListFromFragment(thisFragment, 11);
                break;
            case 2131297365:
                TrackUtil.onEvent(Constants.KNOWLEDGE_TOPIC_VIDEO);
                ActivityUtil.launchTopicVideoFromFragment(thisFragment);
                break;
            case 2131296475:
                TrackUtil.onEvent(Constants.KNOWLEDGE_BATTERY_QUERY);
                ActivityUtil.launchWebView(this.getContext(), MyApplicationLike.getBatteryPageUrl(), "电瓶查询");
                break;
            // This case passes false where the answer-question tile passes true, and it is the
            // only case that tracks no event.
            case 2131297774:
                ActivityUtil.launchQuestionListFromFragment(thisFragment, false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy so it stops once the screen is torn down.
        if (mPresenter.countDownTimer != null) {
            mPresenter.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from the create-issue screen, which showQuestionCount opens with the tile
        // still disabled, makes the tile usable again here.
        mKonwledgeMyQuestion.setClickable(true);
    }

    @Override
    public void setProgress(int rate) {
        // The same rate drives all three rings.
        mCenterRingProgressView.setProgress(rate);
        mLeftRingProgressView.setProgress(rate);
        mRightRingProgressView.setProgress(rate);
    }

    @Override
    public void showQuestionCountError() {
        // After a failed count check the tile is enabled again so the user can retry.
        mKonwledgeMyQuestion.setClickable(true);
    }

    @Override
    public void showProgress() {
        mSwipeLayout.setRefreshing(true);
    }

    @Override
    public void showQuestionCount(QuestionCountCheck questionCountCheck) {
        // With isRemind set, remindMessage is shown, the tile is enabled again and the user stays
        // here. Otherwise the create-issue screen opens and the tile stays disabled until
        // onResume.
        if (questionCountCheck.isRemind) {
            showRemindDialog(questionCountCheck.remindMessage);
            mKonwledgeMyQuestion.setClickable(true);
        } else {
            ActivityUtil.openCreateIssue(thisActivity);
        }
    }

    @Override
    public void showHomePageStatus(Boolean isPass) {
        if (isPass) {
            ActivityUtil.launchExamListFromFragment(thisFragment);
        } else {
            showCertifyDialog();
        }
    }

    @Override
    public int getRankColor() {
        // Supplies a color from this fragment's resources to the presenter through the
        // KnowledgeView interface.
        return getResources().getColor(2131099689);
    }

    @Override
    public void showQuestionCountText(SpannableString spannableString) {
        mQuestionNumber.setText(spannableString);
    }

    /**
     * mPresenter is guarded because this public method can be called before initPresenter has set
     * it.
     */
    public void refresh() {
        if (null != mPresenter) {
            mPresenter.loadRank();
        }
    }

    @Override
    public void showRateText(SpannableString spannableString) {
        mLendStr.setText(spannableString);
    }

    @Override
    public void showWorkLoadText(SpannableString spannableString) {
        mRepairNumber.setText(spannableString);
    }

    @Override
    public void showRankText(SpannableString spannableString) {
        mRankNumber.setText(spannableString);
    }

    private void showCertifyDialog() {
        // Only the positive action has a listener; it opens technician authentication.
        AppUtil.showConfirmDialog(getActivity(), null, "认证云修技师", "立刻认证", "稍后提醒",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityUtil.launchTechnicianAuthenticateFromFragment(thisFragment);
                    }
                }
        );
    }

    private void showRemindDialog(String remindMsg) {
        // The single action in the dialog opens the unfinished-questions screen.
        AppUtil.showAlertDialog(getActivity(), remindMsg, "去完结",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityUtil.launchUnfinishedQuestionFromFragment(thisFragment);
                    }
                }
        );
    }
}
