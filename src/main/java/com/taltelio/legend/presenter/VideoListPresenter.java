/*
 * Sets up the video list screen and loads topic video categories on request. start only shows
 * loading and initializes the view, so loadTopicCategories has to be called separately.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.TopicCatVO;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;

import java.util.List;

public class VideoListPresenter extends BasePresenter<VideoListPresenter.VideoListView> {
	public VideoListPresenter(VideoListView v) {
		super(v);
	}

	@Override
	public void start(Bundle savedInstanceState) {
		mView.showLoading();
		mView.initView();
	}

	public void loadTopicCategories() {
		Net.createService(KnowledgeApi.class).getTopicVideoCategories()
			.compose(initObservable())
			.subscribe(new TQSubscriber<List<TopicCatVO>>() {
				@Override
				public void onResult(Result<List<TopicCatVO>> listBaseEntity) {
					mView.showTopicCategories(listBaseEntity.data);
				}
			});
	}

	public interface VideoListView extends BaseView {
		void initView();

		void showLoading();

		void showTopicCategories(List<TopicCatVO> list);
	}
}
