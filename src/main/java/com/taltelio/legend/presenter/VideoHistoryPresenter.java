/*
 * Loads the video viewing records in one request and passes them to the generic list view.
 */
package com.taltelio.legend.presenter;

import com.taltelio.legend.entity.VideoHistory;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;

import java.util.List;

/**
 * 视频观看历史记录
 */
public class VideoHistoryPresenter extends SimpleListViewPresenter {
	public VideoHistoryPresenter(SimpleListViewImpl v) {
		super(v);
	}

	@Override
	public void loadData(int page) {
		// page is ignored, so every call requests the full record list.
		Net.createService(KnowledgeApi.class).getTopicVideoRecords()
			.compose(initProgressDialogObservable())
			.subscribe(new TQSubscriber<List<VideoHistory>>() {
				@Override
				public void onResult(Result<List<VideoHistory>> listBaseEntity) {
					mView.onDataLoaded(listBaseEntity.data);
				}

				@Override
				public void onRequestError(ErrorType errorType) {
					// The base error handler is not called here; only the view's failure callback
					// runs.
					mView.onLoadFailed();
				}
			});
	}
}
