package com.taltelio.legend.util;

import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CommonBizApi;

import rx.schedulers.Schedulers;

/**
 * Requests several screens send alike.
 */
public class CommonBizUtils {

    /**
     * Tells the server that the car the VIN lookup gave was corrected to nordarexId by the user;
     * nothing waits for the answer.
     */
    public static void sendBizRequest(String vin, String nordarexId) {
        Net.createService(CommonBizApi.class)
                .correctVin(vin, SpUtil.getCurrentShopId(), nordarexId,
                        com.taltelio.legend.business.util.SpUtil.INSTANCE.getNewAccount())
                .subscribeOn(Schedulers.io())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> r) {
                    }
                });
    }

    /** The same report, as the quick order hands it the VIN and the chosen car. */
    public static void applyWorkerSelection(String vin, String nordarexId) {
        sendBizRequest(vin, nordarexId);
    }
}
