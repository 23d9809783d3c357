/*
 * Supplies an Android ID as the identifier, taking the copy in UuidStore's cache first and asking
 * BaseInfo otherwise. A usable value is saved and returned as a non-top-priority Response. An
 * empty result passes the request to the next interceptor.
 */
package com.weltetia.sdk.uuid.interceptors;

import android.text.TextUtils;

import com.weltetia.sdk.baseinfo.BaseInfo;
import com.weltetia.sdk.uuid.Interceptor;
import com.weltetia.sdk.uuid.InterceptorChain;
import com.weltetia.sdk.uuid.Logger;
import com.weltetia.sdk.uuid.Request;
import com.weltetia.sdk.uuid.Response;
import com.weltetia.sdk.uuid.UuidStore;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AndroidIdInterceptor implements Interceptor {
    @Override public Response proceed(Chain chain) {
        Logger.log("Enter AndroidIDInterceptor intercept()");

        InterceptorChain ic = (InterceptorChain) chain;
        Request request = ic.request;
        // The store is initialised from the request before getInstance is read.
        UuidStore.init(request);

        String androidId = UuidStore.getInstance().cache.get("androidId");
        if (TextUtils.isEmpty(androidId)) {
            request.getContext();
            androidId = "";
            try {
                // Any exception here leaves androidId empty, so the chain moves on to the next
                // interceptor.
                androidId = BaseInfo.getAndroidId();
                // reject missing, known-bogus and too-short ids
                if (TextUtils.isEmpty(androidId) || TextUtils
                        .equals("9774d56d682e549c", androidId) || (androidId.length() < 15)) {
                    // A 14-character id, for example, fails the length test and is treated as
                    // absent.
                    androidId = "";
                }
            } catch (Exception e) {
                if (Logger.debugEnabled) {
                    String tag = Logger.TAG;
                    String log = "";
                    try {
                        StringWriter errors = new StringWriter();
                        e.printStackTrace(new PrintWriter(errors));
                        log = errors.getBuffer().toString();
                    } catch (Throwable e1) {
                        log = "[Logger]: " + e1.getMessage();
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(androidId)) {
            // Saves the accepted id under the same key the cache lookup above reads.
            UuidStore.getInstance().put("androidId", androidId);

            // cached is false even when the id came from the store's cache.
            Response response = new Response(request, false);
            response.uuid = androidId;
            response.cached = false;

            return response;
        }

        return ic.proceed(request);
    }
}
