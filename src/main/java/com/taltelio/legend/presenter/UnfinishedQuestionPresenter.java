/*
 * Loads the unfinished-question summary from QuestionApi and hands it to the view. start shows a
 * loading state and sets up the list view before it fires the request.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.QuestionApi;

import java.io.Serializable;
import java.util.List;

public class UnfinishedQuestionPresenter extends BasePresenter<UnfinishedQuestionPresenter.UnfinishedQuestionView> {

	public void loadUnfinishedQuestions() {
		Net.createService(QuestionApi.class).getUnfinishedQuestions()
			.compose(initProgressDialogObservable())
			.subscribe(new TQSubscriber<UnfinishedQuestionList>() {
				@Override
				public void onResult(Result<UnfinishedQuestionList> unfinishedQuestionListBaseEntity) {
					mView.showUnfinishedQuestions(unfinishedQuestionListBaseEntity.data);
				}
			});
	}

	public UnfinishedQuestionPresenter(UnfinishedQuestionView v) {
		super(v);
	}

	@Override
	public void start(Bundle savedInstanceState) {
		mView.showLoading();
		mView.initListView();
		loadUnfinishedQuestions();
	}

	public interface UnfinishedQuestionView extends BaseView {
		void showLoading();

		void initListView();

		void showUnfinishedQuestions(UnfinishedQuestionList list);
	}

	/**
	 * Response holder passed whole to showUnfinishedQuestions. It carries a message string, a
	 * boolean flag and the list of Issue entries.
	 */
	public static class UnfinishedQuestionList implements Serializable {
		public String remindMessage;
		public boolean putQuestion;
		public List<Issue> questions;
	}
}
