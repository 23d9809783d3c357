/*
 * Sends a VIN correction report to SmartContainerApi and notifies the view once the server
 * answers. start does nothing, so everything goes through submitCorrection.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.SCParam;
import com.taltelio.legend.entity.SCVINParamRoot;
import com.taltelio.legend.entity.VinCorrectionStick;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.SmartContainerApi;
import com.taltelio.legend.util.AppUtil;

public class VINCorrectErrorPresenter extends BasePresenter<VINCorrectErrorPresenter.VINCorrectErrorView> {

	public void submitCorrection(String vin, String correctVin, String brand, String model) {
		// The request is wrapped with a "vinCorrection" parameter. VinCorrectionStick gets
		// correctVin last, after brand and model, which is not the order of this method's
		// parameters.
		Net.createService(SmartContainerApi.class).correctVin(
			new SCVINParamRoot(new SCParam("vinCorrection"), new VinCorrectionStick(vin, brand, model, correctVin)))
			.compose(initProgressDialogObservable())
			.subscribe(new TQSubscriber<String>() {
				@Override
				public void onResult(Result<String> stringBaseEntity) {
					AppUtil.showToast("感谢您的反馈^_^");
					mView.onCorrectionSubmitted();
				}
			});
	}

	public VINCorrectErrorPresenter(VINCorrectErrorView view) {
		super(view);
	}

	@Override
	public void start(Bundle savedInstanceState) {

	}

	public interface VINCorrectErrorView extends BaseView {
		void onCorrectionSubmitted();

	}
}
