/*
 * Sends a JSON string as a POST body and returns the server's reply text, or one of two fixed
 * error markers. An empty url or body gives the parameter marker. Any non-200 status or any thrown
 * error gives the HTTP-exception marker, so callers must compare the result against these strings
 * rather than expect an exception.
 */
package com.selroza.risk.util.httputil;

import android.text.TextUtils;

import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpCaller;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpClient;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpResponse;

public class HttpPoster {
    //返回服务器响应内容，参数错误或请求失败时返回错误标识
    public static String postJson(String url, String postData,int connectTimeout,int readTimeout) {
        // This default is kept when the status is not 200 or when anything throws, including a
        // null postData at the emptiness check below.
        String responseMsg = "ERR0R_FAIL_HTTP_EXCEPTION";
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(postData.toString())) {
                return "ERR0R_FAIL_ERROR_PARAM";
            } else {
                JDCNHttpCaller.NetworkRequest.Builder builder = new JDCNHttpCaller.NetworkRequest.Builder();
                builder.setConnectTimeout(connectTimeout);
                builder.setReadTimeout(readTimeout);
                // Zero retries means each call makes a single attempt, so a transient failure
                // surfaces at once as the error marker.
                builder.setRetryCount(0);
                builder.addHeader("Connection", "Keep-Alive");
                builder.addHeader("Accept", "application/json");
                builder.addHeader("Content-type", "application/json;charset=utf-8");
                builder.post();
                builder.setBody(postData);
                builder.setUrl(url);
                JDCNHttpCaller.NetworkRequest request = builder.build();
                JDCNHttpResponse response = JDCNHttpClient.getClient(17).execute(request);
                if (200 == response.getCode()) {//isHttpOK
                    responseMsg = response.getBody();//body
                }
            }
            return responseMsg;
        } catch (Throwable th) {
            return responseMsg;
        }
    }
}
