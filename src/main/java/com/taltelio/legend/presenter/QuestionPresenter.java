package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.AnswerVO;
import com.taltelio.legend.business.model.FinishIssueParam;
import com.taltelio.legend.business.model.IssueVO;
import com.taltelio.legend.business.model.OtherAnswerParam;
import com.taltelio.legend.common.util.ModelUtil;
import com.taltelio.legend.entity.Answer;
import com.taltelio.legend.knowledge.api.KnowledgeApi;
import com.taltelio.legend.knowledge.model.IssueInfo;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.param.AnswerParam;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One question and its answers (the intent's "id"). Anyone else answers it with text, a picture,
 * a voice or a video; the asker follows an answer up ("追问"), adopts the best one, or closes the
 * question as solved, unsolved with a reason, or with a fault report.
 */
public class QuestionPresenter extends BasePresenter<QuestionPresenter.QuestionView> {
    private int questionId;
    private IssueVO issue;
    /** The asker's own open question: every answer offers a follow-up. */
    private boolean appendMode;
    /** The answer the next text goes to as a follow-up, or null for a new answer. */
    private Answer replyTarget;
    private boolean viewsShown;

    public QuestionPresenter(QuestionView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        questionId = mIntent.getIntExtra("id", 0);
        loadQuestion();
    }

    private void loadQuestion() {
        Net.createService(KnowledgeApi.class)
                .getQuestionById(questionId)
                .compose(this.<Result<IssueVO>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<IssueVO>() {
                    @Override
                    public void onResult(Result<IssueVO> result) {
                        if (result.data == null) {
                            mView.showQuestionUnavailable();
                            return;
                        }
                        issue = result.data;
                        showQuestion();
                    }
                });
    }

    private void showQuestion() {
        boolean own = isOwnQuestion();
        if (!viewsShown) {
            viewsShown = true;
            mView.initViews(own ? "我的提问" : (issue.getNickName() == null ? "" : issue.getNickName()) + "提问");
            mView.showAnswerList();
            mView.setupVoiceButton();
        }
        appendMode = own && !isFinished();
        mView.showQuestion(ModelUtil.Companion.convertModel(issue, IssueInfo.class));
        mView.showAppendButton(appendMode);
        if (appendMode) {
            mView.showFinishLayout();
        }
        loadAnswers();
    }

    private void loadAnswers() {
        Net.createService(KnowledgeApi.class)
                .getAnswersByQuestionId(questionId)
                .compose(this.<Result<List<AnswerVO>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<AnswerVO>>() {
                    @Override
                    public void onResult(Result<List<AnswerVO>> result) {
                        List<Answer> answers = new ArrayList<>();
                        if (result.data != null) {
                            for (AnswerVO vo : result.data) {
                                answers.add(ModelUtil.Companion.convertModel(vo, Answer.class));
                            }
                        }
                        mView.setAnswerHeaderVisible(!answers.isEmpty());
                        mView.showAnswers(answers);
                    }
                });
    }

    private boolean isOwnQuestion() {
        return issue.getUserId() != null && issue.getUserId() == SpUtil.getUserId();
    }

    public boolean isFinished() {
        return issue != null && "YJJ".equals(issue.getStatus());
    }

    public boolean isAppendMode() {
        return appendMode;
    }

    public void setAppendMode(boolean appendMode) {
        this.appendMode = appendMode;
    }

    public void setReplyTarget(Answer answer) {
        replyTarget = answer;
    }

    /** The asker answers with pictures only; anyone else picks a picture, a voice or a video. */
    public boolean isCameraMode() {
        return issue != null && isOwnQuestion();
    }

    public String getQuestionAudio() {
        return issue == null ? null : issue.getContentAudio();
    }

    public void sendTextAnswer(String content) {
        if (replyTarget != null) {
            submitReply(replyTarget.questionId, replyTarget.id, true, content);
            return;
        }
        com.taltelio.legend.business.model.AnswerParam param = new com.taltelio.legend.business.model.AnswerParam();
        param.setContent(content);
        addAnswer(param);
    }

    public void sendPictureAnswer(String url) {
        com.taltelio.legend.business.model.AnswerParam param = new com.taltelio.legend.business.model.AnswerParam();
        param.setContentImage(url);
        addAnswer(param);
    }

    /** A voice (with its length in seconds) or a video answer. */
    public void sendAnswer(AnswerParam media) {
        com.taltelio.legend.business.model.AnswerParam param = new com.taltelio.legend.business.model.AnswerParam();
        param.setContentAudio(media.contentAudio);
        param.setAudioSize(media.audioSize);
        param.setContentVideo(media.contentVideo);
        addAnswer(param);
    }

    private void addAnswer(com.taltelio.legend.business.model.AnswerParam param) {
        param.setQuestionId(questionId);
        Net.createService(KnowledgeApi.class)
                .addAnswer(param)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        mView.clearInput();
                        mView.resetInputMode();
                        loadQuestion();
                    }
                });
    }

    /** isQuestion: the asker follows an answer up ("Q"); otherwise a reply to an answer ("A"). */
    public void submitReply(Integer questionId, Integer answerId, boolean isQuestion, String content) {
        OtherAnswerParam param = new OtherAnswerParam();
        param.setQuestionId(questionId);
        param.setParentId(answerId);
        param.setContentType(isQuestion ? "Q" : "A");
        param.setContent(content);
        Net.createService(KnowledgeApi.class)
                .addOtherAnswer(param)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        replyTarget = null;
                        mView.clearInput();
                        mView.resetInputMode();
                        loadQuestion();
                    }
                });
    }

    public void adoptBestAnswer(Integer questionId, Integer answerId) {
        Net.createService(KnowledgeApi.class)
                .adoptBestAnswer(questionId, answerId)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        AppUtil.showToast("采纳成功");
                        loadQuestion();
                    }
                });
    }

    public void withdrawAnswer(int answerId) {
        Net.createService(KnowledgeApi.class)
                .deleteAnswer(answerId, questionId)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        loadQuestion();
                    }
                });
    }

    public void loadUnfinishedReasons() {
        Net.createService(KnowledgeApi.class)
                .getReasons()
                .compose(this.<Result<List<String>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<String>>() {
                    @Override
                    public void onResult(Result<List<String>> result) {
                        List<String> reasons = result.data == null ? new ArrayList<String>() : result.data;
                        mView.showUnfinishedReasons(reasons.toArray(new String[0]));
                    }
                });
    }

    /**
     * Closes the question: 2 solved, 3 unsolved (reason: why), 4 a fault report (reason: the
     * report).
     */
    public void updateStatus(int status, String reason) {
        FinishIssueParam param = new FinishIssueParam();
        param.setId(questionId);
        param.setQuestionStatus(status);
        if (status == 3) {
            param.setUnsolvedReason(reason);
        } else if (status == 4) {
            param.setFaultContent(reason);
        }
        Net.createService(KnowledgeApi.class)
                .updateQuestionStatus(param)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        mView.finishWithResult();
                    }
                });
    }

    public interface QuestionView extends BaseView {
        void initViews(String name);

        void showAnswerList();

        void setupVoiceButton();

        void showQuestion(IssueInfo info);

        void showQuestionUnavailable();

        void showAppendButton(boolean show);

        void showFinishLayout();

        void setAnswerHeaderVisible(boolean visible);

        void showAnswers(List<Answer> answers);

        void clearInput();

        void resetInputMode();

        void showUnfinishedReasons(String[] reasons);

        void finishWithResult();
    }
}
