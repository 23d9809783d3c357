/*
 * Returns a stored identifier when one exists. It reads the saved uuid, or rebuilds one from the
 * stored imei and mac, and checks it against the imei-mac pairing. A matching value is returned as
 * top priority. A non-matching one is still returned unless the request asks for regeneration;
 * otherwise the next interceptor runs.
 */
package com.weltetia.sdk.uuid.interceptors;

import android.text.TextUtils;
import android.util.Pair;

import com.weltetia.sdk.uuid.Interceptor;
import com.weltetia.sdk.uuid.InterceptorChain;
import com.weltetia.sdk.uuid.Logger;
import com.weltetia.sdk.uuid.Request;
import com.weltetia.sdk.uuid.Response;
import com.weltetia.sdk.uuid.UuidStore;

public class CacheInterceptor implements Interceptor {

    @Override public Response proceed(Chain chain) {
        Logger.log("Enter CacheInterceptor intercept()");

        InterceptorChain ic = (InterceptorChain) chain;
        Request request = ic.request;
        UuidStore.init(request);

        request.initSlot();

        String uuid = UuidStore.getInstance().cache.get("uuid");
        if (TextUtils.isEmpty(uuid)) {
            //fall back to find cache by imei mac
            String imei = UuidStore.getInstance().cache.get("imei");
            String mac = UuidStore.getInstance().cache.get("mac");
            if (!(TextUtils.isEmpty(imei) || TextUtils.isEmpty(mac))) {
                // With imei "123" and mac "ab", the rebuilt value is "123-ab"; both parts must be
                // non-empty.
                uuid = String.format("%s-%s", imei, mac);
            }
        }

        if (!TextUtils.isEmpty(uuid)) {
            String imei = UuidStore.getInstance().cache.get("imei");
            String mac = UuidStore.getInstance().cache.get("mac");
            // The pair is null only when both parts are empty. One empty part still makes a pair,
            // which the check below rejects.
            Pair<String, String> imeiMac = (TextUtils.isEmpty(imei) && TextUtils.isEmpty(mac)) ? null : new Pair<>(imei, mac);

            //Credibility detection
            boolean credibility = false;
            if (null != imeiMac && !TextUtils.isEmpty(imeiMac.first) && !TextUtils.isEmpty(imeiMac.second)) {
                String UUID = uuid;
                String imeiMacByUUID = String.format("%s-%s", imeiMac.first, imeiMac.second);
                // Credible only when the uuid equals imei-mac exactly. A stored uuid of any other
                // form falls through to the regeneration check.
                credibility = TextUtils.equals(UUID, imeiMacByUUID);
            }
            if (credibility) {
                Response response = new Response(request, true);
                response.uuid = uuid;
                response.cached = true;

                return response;
            } else {
                // When regeneration is requested, a cached value that isn't credible is dropped
                // and the next interceptor produces a new one.
                if (!request.shouldReGenerate()) {
                    Response response = new Response(request, false);
                    response.uuid = uuid;
                    response.cached = true;
                    return response;
                }
            }
        }

        return ic.proceed(request);
    }
}
