/*
 * Loads a paged list of TaltelioData entries and sends collect and like requests for single
 * entries. It picks between two sets of KnowledgeApi endpoints by the type integer read from the
 * launching intent. start must run first, because every request method branches on type, and
 * before start runs type is 0, which takes the second branch everywhere. Results go back to the
 * view through showData, showLoadError and notifyLiked.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.knowledge.entity.TaltelioData;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;
import com.taltelio.legend.util.AppUtil;

import java.util.List;

public class TaltelioDataPresenter extends BasePresenter<TaltelioDataPresenter.TaltelioDataView> {
	/**
	 * Mode read in start, defaulting to 10. Loading treats only 11 specially, while collect and
	 * like treat only 10 specially. For example, with 12 loading calls getTopicList but collect
	 * calls addFavourite.
	 */
	private int type;

	public TaltelioDataPresenter(TaltelioDataView v) {
		super(v);
	}

	public void loadTaltelioData(String searchName, int page) {
		TQSubscriber<ContentResult<List<TaltelioData>>> subscriber = new TQSubscriber<ContentResult<List<TaltelioData>>>() {
			@Override
			public void onResult(Result<ContentResult<List<TaltelioData>>> result) {
				// Passes on the inner content list of the paged response, not the wrapper.
				mView.showData(result.data.content);
			}

			@Override
			public void onRequestError(ErrorType errorType) {
				// Base error handling runs first, then the view is told the load failed.
				super.onRequestError(errorType);
				mView.showLoadError();
			}
		};
		if (type == 11) {
			Net.createService(KnowledgeApi.class).searchBooks(searchName, page)
				.compose(initProgressDialogObservable())
				.subscribe(subscriber);
		} else {
			Net.createService(KnowledgeApi.class).getTopicList(searchName, page)
				.compose(initProgressDialogObservable())
				.subscribe(subscriber);
		}
	}

	public void collect(int oid) {
		TQSubscriber<String> subscriber = new TQSubscriber<String>() {
			@Override
			public void onResult(Result<String> stringBaseEntity) {
				AppUtil.showToast("收藏成功");
			}
		};
		if (type == 10) {
			Net.createService(KnowledgeApi.class).collectTopic(oid)
				.compose(initProgressDialogObservable())
				.subscribe(subscriber);
		} else {
			Net.createService(KnowledgeApi.class).addFavourite(oid)
				.compose(initProgressDialogObservable())
				.subscribe(subscriber);
		}
	}

	public void like(int oid, final int position) {
		TQSubscriber<String> subscriber = new TQSubscriber<String>() {
			@Override
			public void onResult(Result<String> stringBaseEntity) {
				AppUtil.showToast("点赞成功");
				// The caller's position is passed through unchanged, so the view knows which row
				// the like applied to.
				mView.notifyLiked(position);
			}
		};
		if (type == 10) {
			Net.createService(KnowledgeApi.class).praiseTopic(oid)
				.compose(initProgressDialogObservable())
				.subscribe(subscriber);
		} else {
			Net.createService(KnowledgeApi.class).praiseBookById(oid)
				.compose(initProgressDialogObservable())
				.subscribe(subscriber);
		}

	}

	@Override
	public void start(Bundle savedInstanceState) {
		type = mIntent.getIntExtra("type", 10);
		mView.initView();
	}

	public interface TaltelioDataView extends BaseView {
		void initView();

		void showData(List<TaltelioData> list);

		void showLoadError();

		void notifyLiked(int position);
	}
}
