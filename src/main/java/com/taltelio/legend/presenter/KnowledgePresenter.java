/*
 * Loads the technician's knowledge rank. It formats question count, repair count and rank as
 * two-line styled texts, and the rate as a sentence with only the rate highlighted. It then
 * animates a progress value derived from the rate over one second. start must run before loadRank,
 * so that rankColor is fetched from the view before the rate text is coloured. Two other calls run
 * with the progress-dialog transformer: one checks the remaining question count and one checks the
 * home-page technician status, and each passes its result to the view.
 */
package com.taltelio.legend.presenter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.WidgetUtil;
import com.taltelio.legend.entity.KnowledgeRank;
import com.taltelio.legend.entity.QuestionCountCheck;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;
import com.taltelio.legend.retrofit.api.KnowledgeApi;
import com.taltelio.legend.retrofit.api.QuestionApi;

import rx.Observable;

public class KnowledgePresenter extends BasePresenter<KnowledgePresenter.KnowledgeView> {
    /**
     * Set from the view in start. It stays 0 if loadRank is called before start.
     */
    private int rankColor;
    /**
     * Public, and assigned a new timer on each load whose rate parses to a nonzero number. It
     * stays null until then.
     */
    public CountDownTimer countDownTimer;

    public KnowledgePresenter(KnowledgeView view) {
        super(view);
    }

    public void loadRank() {
        Observable<Result<KnowledgeRank>> observable = Net.createService(KnowledgeApi.class).getKnowledgeRank();
        observable.compose(initObservable()).subscribe(new TQSubscriber<KnowledgeRank>() {
            @Override
            public void onRequestError(ErrorType errorType) {
                // On failure the view is only dismissed; none of the rank texts are set.
                mView.dismiss();
            }

            @Override
            public void onResult(Result<KnowledgeRank> result) {
                // The styled range runs from 0 to the number's digit count, so it covers just the
                // number before the line break. For example, 128 gives 0 to 3.
                SpannableString questionCount = WidgetUtil.Companion.createStyledText(result.data.questionCount + "\n提问数",
                        20, 0, String
                                .valueOf(result.data.questionCount).length(), Color.WHITE);
                mView.showQuestionCountText(questionCount);
                SpannableString workLoad = WidgetUtil.Companion.createStyledText(result.data.workLoad + "\n修车数",
                        20, 0, String.valueOf(result.data.workLoad).length(), Color.WHITE);
                mView.showWorkLoadText(workLoad);
                // Rank uses size 28, larger than the 20 used for the two counts above.
                SpannableString rank = WidgetUtil.Companion.createStyledText(result.data.rank + "\n名次",
                        28, 0, String.valueOf(result.data.rank).length(), Color.WHITE);

                mView.showRankText(rank);
                if (result.data.rate != null) {
                    // The fixed prefix is 15 characters long, so 15 to 15 plus the rate length
                    // spans exactly the rate. For example, "85%" gives 15 to 18.
                    SpannableString rate = WidgetUtil.Companion.createStyledText("我的示例汽修技师排名,领先全国" + result.data.rate + "的技师",
                            18, 15, result.data.rate.length() + 15, rankColor);
                    mView.showRateText(rate);
                    try {
                        // Drops the last character of the rate before parsing, so "85%" becomes
                        // 85. Text that does not parse gives 0 through the catch below.
                        result.data.progress = Integer.parseInt(result.data.rate.substring(0, result.data.rate
                                .length() - 1));
                    } catch (NumberFormatException e) {
                        result.data.progress = 0;
                    }
                    // A progress of 0 skips the animation, and the bar is left as it is.
                    if (result.data.progress != 0) {
                        final int progress = result.data.progress;
                        //1秒内逐步推进到目标进度
                        countDownTimer = new CountDownTimer(1000L, 20L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Scales the target by the elapsed fraction. For example, a target
                                // of 85 with 400 ms left gives 85 * 600 / 1000 = 51, with long
                                // division truncating.
                                int progress1 = (int) (progress * (1000 - millisUntilFinished) / 1000);
                                mView.setProgress(progress1);
                            }

                            @Override
                            public void onFinish() {
                                // The last tick may not land on the full value, so onFinish sets
                                // the exact target.
                                mView.setProgress(progress);
                            }
                        }.start();

                    }
                }
                // Dismisses the view on every successful result, including when rate is null.
                mView.dismiss();
            }
        });
    }

    public void checkQuestionCount() {
        Net.createService(QuestionApi.class).checkQuestionCount().compose(initProgressDialogObservable()).subscribe
                (new TQSubscriber<QuestionCountCheck>() {
                    @Override
                    public void onRequestError(ErrorType errorType) {
                        // Base error handling runs first, and then the view shows its
                        // question-count error.
                        super.onRequestError(errorType);
                        mView.showQuestionCountError();
                    }

                    @Override
                    public void onResult(Result<QuestionCountCheck> result) {
                        mView.showQuestionCount(result.data);
                    }
                });
    }

    public void checkHomePageStatus() {
        Net.createService(HomePageApi.class).checkTechnician().compose(initProgressDialogObservable()).subscribe(new
                TQSubscriber<Boolean>() {
                    @Override
                    public void onResult(Result<Boolean> result) {
                        // The Boolean in result.data is passed to the view as is.
                        mView.showHomePageStatus(result.data);
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        mView.initView();
        // The colour must be read before loadRank, because the rate text is styled with it.
        rankColor = mView.getRankColor();
        loadRank();
    }

    public interface KnowledgeView extends BaseView {
        void initView();

        int getRankColor();

        void setProgress(int progress);

        void showQuestionCountText(SpannableString questionCount);

        void showWorkLoadText(SpannableString workLoad);

        void showRankText(SpannableString rank);

        void showRateText(SpannableString rate);

        void showQuestionCount(QuestionCountCheck data);

        void showHomePageStatus(Boolean data);

        void showQuestionCountError();
    }
}
