/*
 * Decides which captured network and WebView transactions are reported and routes them to the
 * right sink. report sends ordinary requests through the network strategy and parks image requests
 * in LargeImageManager's map by URL, while reportException goes to ReportSdk. updateErrorMessage
 * records WebView errors on the shared ShooterWebviewInstrumentation.currentPageData, either as
 * the page's own error or as a sub-URL entry. The webviewDataReport overloads send page data once,
 * guarded by isPageReported. Filtering reads the image and network contexts from the Sentry
 * configuration.
 */
package com.jd.sentry.performance.network;

import android.text.TextUtils;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.sentry.Sentry;
import com.jd.sentry.performance.network.instrumentation.TransactionData;
import com.jd.sentry.performance.network.instrumentation.WebViewTransactionData;
import com.jd.sentry.performance.network.instrumentation.img.LargeImageManager;
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation;
import com.jd.sentry.util.Log;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ActionDataReporter {

    private static boolean canReportException(TransactionData data) {
        // Exceptions are dropped when the URL is filtered out or when the exception text contains
        // the cancellation message matched below.
        boolean whiteInBlack = filterReportUrl(data.getUrl(),data.getHost(),data.isImageRequest());

        boolean isInject_ClientProtocolException = false;
        if (!TextUtils.isEmpty(data.getException())) {
            isInject_ClientProtocolException = data.getException().contains("java.io.IOException : Canceled");
        }

        return !whiteInBlack && !isInject_ClientProtocolException;
    }

    /**
     * This overload only skips empty URLs and URLs containing "shooter"; no blacklist or whitelist
     * is consulted.
     */
    public static boolean filterReportUrl(String url) {
        return TextUtils.isEmpty(url) || url.contains("shooter");
    }

    /**
     * 根据是否以侦控台采集白名单为准，未开启则根据黑白名单
     *
     * @param url
     * @return
     */
    public static boolean filterReportUrl(String url, String hostUrl, boolean isImageModule) {
        // Returns true to skip. Images skip only if the host is blacklisted. Other requests use
        // the API whitelist when it is non-empty, e.g. whitelist ["a.com"] and host "b.com" gives
        // true, and otherwise skip only blacklisted hosts.
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        if (url.contains("shooter")) {
            return true;
        }

        // Starting at true means an exception while reading the configuration causes the request
        // to be skipped.
        boolean skip = true;
        try {
            if (isImageModule) {
                //针对图片类型的处理
                //针对图片类型的处理 黑名单判卷
                skip = Sentry.getSentryConfig().getImageContext().isInBlackList(hostUrl);
            } else {
                //根据业务，接口类型优先考虑白名单模式
                //判断白名单 如果配置不为空则以白名单开展
                List<String> whiteList = Sentry.getSentryConfig().getNetWorkContext().getApiWhiteList();
                if (whiteList != null && !whiteList.isEmpty()) {
                    skip = !Sentry.getSentryConfig().getNetWorkContext().isInApiWhiteList(hostUrl);
                } else {
                    //锚定是否在黑名单中
                    skip = Sentry.getSentryConfig().getNetWorkContext().isInBlackList(hostUrl);
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return skip;
    }


    private static boolean isSkipUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            int index = url.indexOf("://");
            if (index != -1) {
                String protocol = url.substring(0, index);
                if (!protocol.startsWith("http")) {
                    Log.d("not http/https request, skip~");
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("", e);
        }
        return false;
    }


    public static void report(TransactionData transactionData) {
        if (transactionData != null && !filterReportUrl(transactionData.getUrl(),transactionData.getHost(),transactionData.isImageRequest())) {
            if (transactionData.isImageRequest()) {
                Log.d("image request, wait for decode.");
                // Image transactions are held in this map, keyed by URL, instead of being reported
                // now.
                LargeImageManager.IMAGE_REQUEST_INFO_MAP.put(transactionData.getUrl(), transactionData);
            } else {
                Sentry.getSentryConfig().getNetworkStrategy().reportData(transactionData.toJSON());
            }
        } else {
            Log.d(transactionData == null ? "null TransactionData" : "skip url " + transactionData.getUrl());
        }
    }

    public static void reportException(TransactionData transactionData) {
        if (transactionData != null && canReportException(transactionData)) {
            ReportSdk.getInstance().reportException(transactionData.toJSON(), "3.0.8");
        }
    }

    public static void updateErrorMessage(String pageUrl, String url, int code, String errorMsg) {

        if (TextUtils.isEmpty(pageUrl)) {
            Log.d("error: page url is empty.");
            return;
        }
        if (isSkipUrl(url)) {
            return;
        }

        WebViewTransactionData data = ShooterWebviewInstrumentation.currentPageData;
        // When the failing URL equals the current page's URL, it becomes the page URL even if the
        // caller passed a different pageUrl.
        if (data != null && TextUtils.equals(data.getPageUrl(), url)) {
            //当前页面数据的url与请求url一致时，以请求url作为页面url
            if (!TextUtils.equals(data.getPageUrl(), pageUrl)) {
                //这种情况不应出现，应该要排查，暂不处理
                Log.e("page URL is not correct, fix to : " + url);
            }
            pageUrl = url;
        }

        //以title主页的请求为主，不踢顶。
        if (TextUtils.isEmpty(url) || TextUtils.equals(pageUrl, url)) {
            //异常为主页
            if (data == null || !TextUtils.equals(data.getPageUrl(), pageUrl)) {
                //异常，主Url不是同一个。
                data = new WebViewTransactionData(pageUrl);
                // A failing main page with no matching record replaces the shared current page
                // record, so later sub-URL errors attach to this new one.
                ShooterWebviewInstrumentation.currentPageData = data;
                Log.d("create webViewTransactionData to match page :" + pageUrl);
            }
            data.setStatusCode(code);
            data.setErrorCode(code);
            data.errorMsg = errorMsg;
            // Sent at once; webviewDataReport returns early if this page was already reported.
            webviewDataReport(data);
        } else {
            //非主页的请求出现异常
            if (data != null && TextUtils.equals(data.getPageUrl(), pageUrl)) {
                WebViewTransactionData.SubUrlEntry subUrlTransactionData;
                // Sub-URL errors are always stored on the page record; they go out alone only if
                // the page was already reported, otherwise they ride along with the page report.
                subUrlTransactionData = data.addSubUrlError(url, code, errorMsg);
                if (data.isPageReported) {
                    //并没有延时上报机制，因此只有在页面已经上报过的情况下，才会在此产生上报行为。
                    webviewDataReport(subUrlTransactionData);
                }

            } else {
                Log.d("error:no webViewTransactionData or current page url is not :" + pageUrl);
            }
        }
    }

    public static void webviewDataReport(WebViewTransactionData.SubUrlEntry subUrlTransactionData) {
        if (subUrlTransactionData != null) {
            Sentry.getSentryConfig().getWebviewStrategy().reportData(subUrlTransactionData.toJSON());
        }
    }

    public static void webviewDataReport(WebViewTransactionData data) {

        // isPageReported makes the page report one-shot; it is set only after a send.
        if (data == null || data.isPageReported) {
            Log.d("no data or is reported. data:" + data);
            return;
        }

        if (data.subUrlEntries == null) {
            Sentry.getSentryConfig().getWebviewStrategy().reportData(data.data2JSON());
        } else {
            //上报子url异常事件
            Log.d(data.subUrlEntries.size() + " sub URL error");
            // Sub-URL entries come first and the page record last, all in one batch; clearing the
            // entries keeps them from being sent twice.
            List<JSONObject> jsonList = new ArrayList<JSONObject>();
            for (WebViewTransactionData.SubUrlEntry subData : data.subUrlEntries) {
                jsonList.add(subData.toJSON());
            }
            data.subUrlEntries.clear();
            jsonList.add(data.data2JSON());

            Sentry.getSentryConfig().getWebviewStrategy().reportData(jsonList);
        }
        data.isPageReported = true;
    }

    public static void webviewDataReport(String urlFromJS) {

        Log.d("begin report >>> " + urlFromJS);

        if (TextUtils.isEmpty(urlFromJS)) {
            return;
        }

        WebViewTransactionData data = ShooterWebviewInstrumentation.currentPageData;
        // Only the shared current page can be reported from JS, and only once and only if it has a
        // URL.
        if (data == null || data.isPageReported || TextUtils.isEmpty(data.getPageUrl())) {
            Log.e("error:no data or no pageUrl or is reported. data:" + data);
            return;
        }

        String currentUrl;
        try {
            // Both URLs are compared decoded, e.g. "a%2Fb" and "a/b" both become "a/b" and match.
            // If either decode throws, the raw JS URL is compared with the raw page URL.
            String decodedUrlFromJS = URLDecoder.decode(urlFromJS, "UTF-8");
            currentUrl = URLDecoder.decode(data.getPageUrl(), "UTF-8");
            Log.d("after decode >>> " + currentUrl);
            urlFromJS = decodedUrlFromJS;
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            currentUrl = data.getPageUrl();
        }

        //存在3种情况：
        //1.都是同一个
        //2.urlFromJS 是 getPageUrl 的父url
        //3.urlFromJS 是 getPageUrl 的子url
        //保守处理，认为两者不同则认为直接return。
        if (!TextUtils.equals(urlFromJS, currentUrl)) {
            return;
        }

        //这里同时会对子url中的异常进行上报
        webviewDataReport(data);
    }
}
