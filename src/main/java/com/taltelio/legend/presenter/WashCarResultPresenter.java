/*
 * Fills a wash-car result screen from two independent WashCarApi requests: a paged item list and
 * an overall total. start fires both, items first, but their results can arrive in either order.
 * Only the item request reports failures to the view.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.WashCarResultItem;
import com.taltelio.legend.entity.WashCarResultTotal;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.WashCarApi;

import java.util.List;

public class WashCarResultPresenter extends BasePresenter<WashCarResultPresenter.WashCarResultView> {
	public WashCarResultPresenter(WashCarResultView view) {
		super(view);
	}

	private void loadTotal() {
		Net.createService(WashCarApi.class).getResultTotal()
			.compose(initObservable())
			.subscribe(new TQSubscriber<WashCarResultTotal>() {
				@Override
				public void onResult(Result<WashCarResultTotal> totalResult) {
					mView.showTotal(totalResult.data);
				}
			});
	}

	public void loadItems(int start) {
		// The start argument is passed straight to getResultItems as the page, and start() passes
		// 1 for the first page.
		Net.createService(WashCarApi.class).getResultItems(start)
			.compose(initProgressDialogObservable())
			.subscribe(new TQSubscriber<ContentResult<List<WashCarResultItem>>>() {
				@Override
				public void onResult(Result<ContentResult<List<WashCarResultItem>>> contentResultBaseEntity) {
					mView.showItems(contentResultBaseEntity.data.content);
				}

				@Override
				public void onRequestError(ErrorType errorType) {
					mView.onLoadItemsFailed();
				}
			});
	}

	@Override
	public void start(Bundle savedInstanceState) {
		mView.showLoading();
		mView.initViews();
		loadItems(1);
		loadTotal();
	}

	public interface WashCarResultView extends BaseView {
		void initViews();

		void showTotal(WashCarResultTotal total);

		void showItems(List<WashCarResultItem> items);

		void showLoading();

		void onLoadItemsFailed();
	}
}
