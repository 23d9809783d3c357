/*
 * Loads one category's pages of topic videos for a pager tab, with the category id read from the
 * arguments bundle. Both success and failure call dismiss on the view before reporting.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.entity.Video;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;

import java.util.List;

public class VideoListPagerItemPresenter extends SimpleListViewPresenter {

	private Integer catId;

	@Override
	public void start(Bundle savedInstanceState) {
		// getInt yields 0 when the key is absent, and loadData then maps that to no category.
		catId =  mArgumentsBundle.getInt("catId");
		super.start(savedInstanceState);
	}

	public VideoListPagerItemPresenter(SimpleListViewImpl v) {
		super(v);
	}

	@Override
	public void loadData(final int page) {
		// catId 为 0 时不按分类过滤
		if(catId != null && catId == 0) catId = null;
		// Once catId is mapped to null it stays null, so later pages also go out unfiltered.
		Net.createService(KnowledgeApi.class).getTopicVideosByCat(page, catId)
				.compose(initProgressDialogObservable())
				.subscribe(new TQSubscriber<ContentResult<List<Video>>>() {
					@Override
					public void onResult(Result<ContentResult<List<Video>>> contentResult) {
						mView.dismiss();
						mView.onDataLoaded(contentResult.data.content);
					}

					@Override
					public void onRequestError(ErrorType errorType) {
						mView.dismiss();
						mView.onLoadFailed();
					}
				});
	}
}
