/*
 * Shows the knowledge protocol web page in a WebView and reports its loading progress. afterViews
 * shows the progress bar and loads the page through WebViewUtil, which calls back onLoadProgress.
 * At 100 the bar is hidden and an RxBus subscription is made, so that a WebViewBottom event hides
 * the gradient and posts WebViewBtnVisible. Each completed load replaces the subscription, and
 * onDestroy releases it. onActivityResult hands a picked car back to the page through a JavaScript
 * callback.
 */
package com.taltelio.legend.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.event.WebViewEvent;
import com.taltelio.legend.interfaces.WebViewActionListener;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.util.WebViewUtil;
import com.tencent.smtt.sdk.WebView;

import rx.Subscription;
import rx.functions.Action1;

public class KnowledgeProtocolFragment extends BaseFragment implements WebViewActionListener {
	@Bind(2131298760)
	WebView mWebview;
	@Bind(2131298761)
	ProgressBar mProgressBar;
	@Bind(2131297091)
	View mGradientBg;

	private Subscription subscription;
	public WebViewUtil webViewUtil;
	/**
	 * Set from outside; it receives every progress value after this fragment has updated its own
	 * bar.
	 */
	public ActiveDetailFragment.WebPageLoadListener pageLoadListener;

	@Override
	protected int getLayoutId() {
		return 2131493107;
	}

	@Override
	public void afterViews(Bundle savedInstanceState) {
		mProgressBar.setVisibility(View.VISIBLE);
		webViewUtil = new WebViewUtil(((BaseActivity) getActivity()), this);
		webViewUtil.loadUrl(mWebview, MyApplicationLike.getOnlineConfig() + "/legend/html/mobile/dist/protocol/index.html?token=YOUR_TOKEN");
	}

	@Override
	public void onWebViewClosed() {

	}

	@Override
	public void onPageTitle(String title) {

	}

	@Override
	public void onLoadProgress(int progress) {
		// If the bar is no longer bound, the method returns early and pageLoadListener is not
		// notified either.
		if (mProgressBar == null) {
			return;
		}
		if (progress == 100) {
			mProgressBar.setVisibility(View.GONE);
			// The previous subscription is dropped first because a page can reach 100 more than
			// once, and each time would otherwise add another RxBus listener.
			if (subscription != null && !subscription.isUnsubscribed()) {
				subscription.unsubscribe();
			}
			subscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
				@Override
				public void call(Object o) {
					if (o instanceof WebViewEvent) {
						WebViewEvent webViewEvent = (WebViewEvent) o;
						// mGradientBg is checked because bus events can still arrive after the
						// views are cleared.
						if (webViewEvent.getActionType() == WebViewEvent.ActionType.WebViewBottom && mGradientBg != null) {
							mGradientBg.setVisibility(View.GONE);
							RxBus.getDefault().post(new WebViewEvent(WebViewEvent.ActionType.WebViewBtnVisible));
						}
					}
				}
			});
		} else {
			mProgressBar.setVisibility(View.VISIBLE);
			mProgressBar.setProgress(progress);
		}

		if (pageLoadListener != null) {
			pageLoadListener.onProgressChanged(progress);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with an OK result and non-null data carries the car extras used
		// below.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null
				&& mWebview != null) {
			String carId = data.getStringExtra("nordarexId");
			String brand = data.getStringExtra("carName");
			// Brand goes first and id second, so brand "X" with id "42" calls
			// getCarTypeInfoCallback("X", "42") in the page.
			mWebview.loadUrl(String.format("javascript:%s(\"%s\", \"%s\")", "getCarTypeInfoCallback", brand, carId));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}
}
