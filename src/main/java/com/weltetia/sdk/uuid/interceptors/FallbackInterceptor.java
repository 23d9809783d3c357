package com.weltetia.sdk.uuid.interceptors;

import android.text.TextUtils;

import com.weltetia.sdk.uuid.Interceptor;
import com.weltetia.sdk.uuid.InterceptorChain;
import com.weltetia.sdk.uuid.Logger;
import com.weltetia.sdk.uuid.Request;
import com.weltetia.sdk.uuid.Response;
import com.weltetia.sdk.uuid.UuidStore;

/**
 * Last step of every chain: the installation id, a random id made once and kept after that.
 */
public class FallbackInterceptor implements Interceptor {

    @Override public Response proceed(Chain chain) {
        Logger.log("Enter FallbackInterceptor intercept()");

        Request request = ((InterceptorChain) chain).request;
        UuidStore.init(request);

        String installationId = UuidStore.getInstance().cache.get("installationId");
        boolean cached = !TextUtils.isEmpty(installationId);
        if (!cached) {
            installationId = java.util.UUID.randomUUID().toString();
            UuidStore.getInstance().put("installationId", installationId);
        }

        Response response = new Response(request, false);
        response.uuid = installationId;
        response.cached = cached;
        return response;
    }
}
