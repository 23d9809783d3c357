/*
 * Sets up a Tencent X5 WebView for one activity. It loads pages with a signed query appended and
 * enables JavaScript and DOM storage. It installs a client that sends every navigation either to
 * an app action or back into the same view. A bridge object named TaltelioLegend gives page
 * scripts access to scanning, location, sharing, titles, colours and user and shop ids, and
 * results go back to the page as javascript: URLs. The bridge stays attached only while the
 * current page's host is the first page's host or the app's web host. loadUrl has to run first,
 * because it stores the WebView that most other methods and bridge calls use.
 */
package com.taltelio.legend.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.baidu.location.BDLocation;
import com.jd.sentry.performance.network.instrumentation.x5webview.ShooterX5WebViewClient;
import com.jd.sentry.performance.network.instrumentation.x5webview.ShooterX5WebviewInstrumentation;
import com.kernal.smartvision.R;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.activity.ScanCameraActivity;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.retrofit.NetParamConfig;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.common.util.ToastUtil;
import com.taltelio.legend.event.WebViewEvent;
import com.taltelio.legend.interfaces.WebViewActionListener;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.map.BaiduMapManager;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.umeng.share.UmengShare;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Pattern;

public class WebViewUtil {

    /**
     * Hosting activity: used to update the action bar, to start other screens and to finish with a
     * result.
     */
    private BaseActivity activity;
    /**
     * Set by the page through setTitle before the WebViewTitleText event is posted, so it already
     * holds the new title when that event is delivered.
     */
    public String pageTitle;
    /**
     * Set by page script through webViewGoBackMark, read through isGoBackFlag and cleared by
     * resetGoBackFlag.
     */
    private boolean goBackFlag = false;
    public String url;
    private WebViewActionListener listener;
    private WebView webView;
    /**
     * Gets every URL that passes through shouldOverrideUrlLoading, including tel: and app-scheme
     * links, in the order they arrive.
     */
    private LinkedList<String> urlHistory = new LinkedList<>();
    /**
     * Host of the last non-form URL given to loadPage, which showBridgeFor treats as one of the
     * app's own hosts.
     */
    private String ownHost;
    /**
     * Whether the bridge is currently attached; loadPage sets it to true, and showBridgeFor flips
     * it only when the page host changes between own and foreign.
     */
    private boolean bridgeShown;
    /**
     * Matched against the whole finished URL with Pattern.matches, so the leading and trailing .*
     * let the host appear anywhere in it.
     */
    String payUrlPattern = ".*h5pay.jd.com.*";

    /**
     * The listener may be null; the load-state and progress callbacks check for that before
     * calling it.
     */
    public WebViewUtil(BaseActivity activity, WebViewActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private String appendNetParams(String url){
        String pushToken = SpUtil.getPushToken();
        String key = Net.appSecret;
        Map<String, Object> params = new HashMap<>();
        params.putAll(NetParamConfig.instance.getParams());

        String ret = com.taltelio.legend.business.util.AppUtil.INSTANCE.buildSignedQuery(pushToken, key, params);
        if(url.contains("?")) return url + "&" + ret;
        else return url + "?" + ret;
    }

    /**
     * Points the given WebView at a page and configures it. A null or empty URL falls back to a
     * fixed home URL. A string starting with <form is loaded as inline HTML with no signature and
     * no host recorded; anything else has its host recorded and is loaded with the signed query
     * appended, although the log line prints the unsigned URL. The listener hears about a load
     * state change here and again when the page finishes.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage(WebView webView, String url, boolean ignoreTitle) {
        if (TextUtils.isEmpty(url)) {
            url = "https://home.example";
        }
        if (listener != null) {
            listener.onPageLoadStateChanged();
        }
        this.webView = webView;
        if (url.startsWith("<form")) {
            webView.loadData(url, "text/html", "UTF-8");
        } else {
            ownHost = Uri.parse(url).getHost();
            final String reqUrl = appendNetParams(url);
            System.out.println("----->loadUrl: " + url);
            this.webView.loadUrl(reqUrl);
        }
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= 21) {
            this.webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 兼容模式处理混合内容
        }
        // Zoom is turned on only when the parsed query has scale equal to "1"; for example,
        // ?a=2&scale=1 enables it, while scale=0 or no scale leaves the defaults.
        Map<String, String> urlMap = AppUtil.parseUrlParams(url, "&");
        if ("1".equals(urlMap.get("scale"))) {
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setDisplayZoomControls(false);
        }
        // The first page always gets the bridge, and bridgeShown is set to match, so later host
        // checks compare against an attached state.
        this.webView.addJavascriptInterface(new JavaScriptInterface(), "TaltelioLegend");
        bridgeShown = true;
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0就是不给滚动条留空间，滚动条在WebView内容的最边缘   
        this.webView.requestFocus();
        // The client is installed through the instrumentation helper rather than with
        // setWebViewClient directly.
        ShooterX5WebviewInstrumentation.setWebViewClient(this.webView, new ShooterX5WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap favicon) {
                super.onPageStarted(webView, s, favicon);
                // a page reached by back or forward started with the bridge of the page it left
                if (s.startsWith("http") && showBridgeFor(webView, s)) {
                    // Reloading lets the bridge change take effect for this page. On the reloaded
                    // start showBridgeFor finds the state unchanged and returns false, so each
                    // switch causes at most one reload and cannot loop.
                    webView.reload();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                String title = webView.getTitle();
                if (!ignoreTitle && !TextUtils.isEmpty(title) && !title.contains("/") && !title.contains("http")) {
                    activity.refreshActionBar(title);
                }
                if (listener != null) {
                    listener.onPageLoadStateChanged();
                }
                // On payment pages, the first load defines a function that hides the first element
                // with class back-btn, and the second load calls it; the definition has to come
                // first.
                if(Pattern.matches(payUrlPattern,s)){
                    String js = "javascript:function hideOther() {document.getElementsByClassName('back-btn')[0].style.display = 'none';}";
                    webView.loadUrl(js);
                    webView.loadUrl("javascript:hideOther();");
                }
            }

            // Takes over every navigation and always returns true, so the WebView never follows a
            // link by itself. Each URL is recorded first and the bridge is re-evaluated for
            // http(s) links. The scheme then decides the action: dial, app deep link, finishing
            // the activity with RESULT_OK, an external payment app, a load with an extra header,
            // or a plain load back into the same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("----->shouldOverrideUrlLoading: " + url);
                urlHistory.add(url);
                if (url.startsWith("http")) {
                    showBridgeFor(view, url);
                }
                if (url.startsWith("tel:")) {//电话协议  
                    AppUtil.callPhone(activity, url);
                } else if (url.startsWith("legend")) {
                    AppUtil.openLegendUrl(activity, url);
                } else if (url.equals(MyApplicationLike.getOnlineConfig() + "/pay/app/pinAnReturnJump.html") ||
                        url.contains("https://app.shop.example/promotion/activity/pay_success.html")) {
                    // These two return pages, the online-config return-jump page or any URL
                    // containing the pay_success page, end the screen with RESULT_OK so the caller
                    // can see that payment completed.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplicationLike.appContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        AppUtil.showShortToast("请安装微信最新版！");
                    }
                } else if(!TextUtils.isEmpty(url) && url.startsWith("obnefen")){
                    // URLs starting with obnefen also close the screen with RESULT_OK, like the
                    // return pages above.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else if(url.startsWith("https://wx.tenpay.com")){
                    // URLs with this prefix are loaded with a Referer header naming the payment
                    // host, instead of a plain load.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://h5pay.jd.com/");
                    AppUtil.loadUrlWithHeaders(view, url, extraHeaders);
                }else{
                    // Every other URL, including ones that are not http, is loaded back into the
                    // same view.
                    AppUtil.loadUrlInWebView(view, url);
                }
                return true;
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to the debug log under the WebViewUtil tag, and the
                // default handling still runs afterwards.
                Logger.instance.logDebug("WebViewUtil", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(newProgress);
                }
            }
        });
    }

    /**
     * The bridge is for the app's own pages: those on the host of the page the app opened or on its
     * web host. A change shows from the next page load on; returns whether there was one.
     */
    private boolean showBridgeFor(WebView view, String pageUrl) {
        String host = Uri.parse(pageUrl).getHost();
        boolean own = host != null && (host.equals(ownHost) || host.equals(Uri.parse(MyApplicationLike.getWebHost()).getHost()));
        // With no change there is nothing to add or remove, and the false result tells
        // onPageStarted not to reload.
        if (own == bridgeShown) {
            return false;
        }
        if (own) {
            view.addJavascriptInterface(new JavaScriptInterface(), "TaltelioLegend");
        } else {
            view.removeJavascriptInterface("TaltelioLegend");
        }
        bridgeShown = own;
        return true;
    }

    public boolean hasBackHistory() {
        // True only with two or more recorded URLs, since the newest entry is the page currently
        // shown.
        return urlHistory.size() > 1;
    }

    public void destroyWebView() {
        webView.destroy();
    }

    public void removeLastHistory() {
        // Does nothing when the history is empty, so it can be called repeatedly.
        if (urlHistory.size() > 0) {
            urlHistory.removeLast();
        }
    }

    public void resetGoBackFlag() {
        goBackFlag = false;
    }

    public class JavaScriptInterface {
        @JavascriptInterface
        public void logout() {
            AppUtil.logout();
        }

        @JavascriptInterface
        public int getRefer() {
            // Returns the fixed value 1.
            return 1;
        }

        /**
         * The version is a fixed string here and is not read from the package info.
         */
        @JavascriptInterface
        public String getVersion() {
            //版本号
            return "5.7.19";
        }

        /**
         * Shows the custom action bar button with a share icon. A tap asks the page's
         * getCustomerPhone() for a value and strips the double quotes around the returned string,
         * so "\"abc\"" becomes "abc". It then shares a text that includes the webUrl extra of the
         * activity's intent, or shows a toast and stops when that extra is empty.
         */
        @JavascriptInterface
        public void showShareButton() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActionBar actionBar = activity.getSupportActionBar();
                    if (actionBar != null) {
                        ImageView ivShareButton = (ImageView) actionBar.getCustomView().findViewById(R.id.iv_am_customActionBarButton);
                        ivShareButton.setVisibility(View.VISIBLE);
                        ivShareButton.setImageResource(R.drawable.icon_white_share);
                        ivShareButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                webView.evaluateJavascript("javascript:getCustomerPhone()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        // A null or empty result becomes "" so the later replace
                                        // call always has a string to work on.
                                        if (TextUtils.isEmpty(s)) {
                                            s = "";
                                        }
                                        String webUrl = activity.getIntent().getStringExtra("webUrl");
                                        if (TextUtils.isEmpty(webUrl)) {
                                            AppUtil.showShortToast("需要分享的地址不能为空");
                                            return;
                                        }
                                        UmengShare.share(activity, s.replace("\"", ""), "您的预检报告已生成，点击查看 " + webUrl, new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {

                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }

        @JavascriptInterface
        public void getCarTypeByVin(String vinCode) {
            // The lookup runs from the main handler. On failure the user is asked by toast to
            // choose the car type manually. On success the page's getCarTypeByVinCallback is
            // called with the four fields joined by spaces (A, B, C and D give "A B C D") and the
            // id. The lambda returns null to satisfy the Kotlin function type.
            MyApplicationLike.mainHandler.post(() -> CommonUtilKt.queryVinInfo(activity, vinCode, info -> {
                if (info == null) {
                    ToastUtil.instance.showToastOnUiThread(activity, "获取车型失败，请您手动点选车型");
                } else {
                    String carCode = info.getBrand() + " " + info.getSeries()
                            + " " + info.getYear()
                            + " " + info.getMarketName();
                    webView.loadUrl(String.format("javascript:%s(\"%s\", \"%s\")", "getCarTypeByVinCallback", carCode, info.getNordarexId()));
                }
                return null;
            }));
        }

        @JavascriptInterface
        public String getLicensePlate() {
            String license = SpUtil.getLicense();
            // Falls back to a fixed default plate prefix when no license is stored.
            return TextUtils.isEmpty(license) ? "浙A" : license;
        }

        @JavascriptInterface
        public void getCarTypeInfo() {
            ActivityUtil.launchCarTypeChoose(activity, 2, true);
        }

        //创建快修订单
        @JavascriptInterface
        public void createQuickFixOrderWithCarlicenseMaintainServiceNamesOverhaulServiceNames(String carPlate, String[] maintains, String[] overhauls) {
            ActivityUtil.launchFastOrderFromH5(activity, carPlate, maintains, overhauls);
        }

        @JavascriptInterface
        public void finishCurrentView() {
            activity.finish();
        }

        //打开车牌照相
        @JavascriptInterface
        public void getPlateInfo() {
            // Opens the scanner limited to plate recognition; the VIN variant below differs only
            // in its scan type.
            int[] scanTypes = new int[]{ScanCameraActivity.ScanType.PLATE.getType()};
            ActivityUtil.launchScanCameraWithTypesForResult(activity, ScanCameraActivity.ScanType.PLATE.getType(), scanTypes, 3);
        }

        @JavascriptInterface
        public void openNewWebView(String url, boolean isHideNavBar) {
            // Opens the URL in a new web screen that has a close button, with the navigation bar
            // hidden when the page asks for it.
            ActivityUtil.launchWebPageWithCloseButton(activity, url, null, isHideNavBar);
        }

        //打开车辆照相
        @JavascriptInterface
        public void getVinCode() {
            int[] scanTypes = new int[]{ScanCameraActivity.ScanType.VIN.getType()};
            ActivityUtil.launchScanCameraWithTypesForResult(activity, ScanCameraActivity.ScanType.VIN.getType(), scanTypes, 3);
        }

        @JavascriptInterface
        public void getCoordinate(final String callback) {
            if (webView == null || TextUtils.isEmpty(callback)) {
                return;
            }
            BaiduMapManager.getInstance().startLocation(activity, new BaiduMapManager.LocationChangedListener() {
                @Override
                public void onLocationChanged(BDLocation location) {
                    final String latitude = String.valueOf(location.getLatitude());
                    final String longitude = String.valueOf(location.getLongitude());
                    if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude))
                        return;

                    SharedPreferences.Editor editor = MyApplicationLike.defaultPrefs.edit();
                    editor.putString("latitude", String.valueOf(location.getLatitude()));
                    editor.putString("longitude", String.valueOf(location.getLongitude()));
                    editor.commit();


                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:" + callback + "(" + longitude + "," + latitude + ")");
                            BaiduMapManager.getInstance().stopLocation();
                        }
                    });
                }
            });
        }

        /**
         * 接口:goBackPayListView
         * 功能描述：打开支付保险列表页面
         * 注意事项：无
         */
        @JavascriptInterface
        public void goBackPayListView() {
            // The target screen opens before this one finishes, so going back does not return to
            // this web page; the next three methods follow the same order.
            ActivityUtil.launchInsuranceSearch(activity);
            activity.finish();
        }

        /**
         * 接口:goToPCLoginView(String loginUrl)
         * 功能描述：跳转到pc1.6登录页面
         * 注意事项：无
         */
        @JavascriptInterface
        public void goToPCLoginView(String loginUrl) {
            AppUtil.launchPCLogin(activity, false, 5, loginUrl);
            activity.finish();
        }

        /**
         * 接口：goToAXInsurance(String requestId)
         * 功能描述：跳转到爱心319页面
         * 注意事项：requestId,爱心319的参数
         */
        @JavascriptInterface
        public void goToAXInsurance(String requestId) {
            AppUtil.openAXInsurance(activity, requestId, false);
            activity.finish();
        }

        //接口：goToUpGradeView
        //功能描述：跳转到升级页面
        @JavascriptInterface
        public void goToUpGradeView() {
            ActivityUtil.launchUpGrade(activity);
            activity.finish();
        }

        //接口:webViewGoBackMark(boolean isCanGoBack)
        //功能描述：传入webview是否能返回的标记信息
        //注意事项：无
        @JavascriptInterface
        public void webViewGoBackMark(boolean isCanGoBack) {
            // The page reports whether it can handle back navigation itself, and this stays in
            // effect until resetGoBackFlag clears it.
            goBackFlag = isCanGoBack;
        }

        @JavascriptInterface
        public void setHideLoadingFlag(boolean isHide) {
        }

        //接口:setTitle(String title)
        //功能描述：接收来自web端设置标题的指令
        //注意事项：无
        @JavascriptInterface
        public void setTitle(final String title) {
            // Empty titles are ignored. Otherwise pageTitle is updated before the event is posted,
            // and the action bar is refreshed on the UI thread.
            Logger.instance.logDebug("WebViewUtil", title);
            if (!TextUtils.isEmpty(title)) {
                pageTitle = title;
                RxBus.getInstance().post(new WebViewEvent(WebViewEvent.ActionType.WebViewTitleText));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.refreshActionBar(title);
                    }
                });
            }
        }

        // 功能描述：设置头部标题栏背景颜色
        @JavascriptInterface
        public void setNavigationBarColor(final String colorStr) {
            Logger.instance.logDebug("WebViewUtil", colorStr);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The colour string from the page is passed on unchanged, and the activity
                    // interprets it.
                    activity.setActionBarColor(colorStr);
                }
            });
        }

        // 功能描述：设置进度条颜色
        @JavascriptInterface
        public void setProgressBarColor(final String colorStr) {
            Logger.instance.logDebug("WebViewUtil", colorStr);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The progress bar colour is set through the listener on the UI thread.
                    listener.setProgressBarColor(colorStr);
                }
            });
        }

        //接口:openTaltelio(String pageUrl)
        //功能描述：用浏览器打开页面
        //注意事项：无

        @JavascriptInterface
        public void openTaltelio(String pageUrl) {
            // Delegates to loadUrlByBrowser.
            loadUrlByBrowser(pageUrl);
        }

        @JavascriptInterface
        public void loadUrlByBrowser(String pageUrl) {
            // Empty URLs are ignored; any other URL is handed to the system in an ACTION_VIEW
            // intent.
            if (!TextUtils.isEmpty(pageUrl)) {
                Uri pageUri = Uri.parse(pageUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, pageUri);
                activity.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void takePhoto(final String name) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a TakePhotoActivity host shows the pick dialog; any other host ignores
                    // the call.
                    if (activity instanceof com.taltelio.legend.activity.TakePhotoActivity) {
                        ((com.taltelio.legend.activity.TakePhotoActivity) activity).showPickDialog(name);
                    }
                }
            });
        }

        //接口：copyToPasteboard(String str)
        //功能描述：复制到粘贴板
        //注意事项：无
        @JavascriptInterface
        public void copyToPasteboard(String str) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。  
            ClipData clip = ClipData.newPlainText("pasteUrlStr", str);
            if (cm != null) {
                cm.setPrimaryClip(clip);
                // The toast appears only when the primary clip's label reads back as pasteUrlStr,
                // which confirms that this clip is now the one on the clipboard.
                if (cm.getPrimaryClipDescription().getLabel().toString().equals("pasteUrlStr")) {
                    Toast.makeText(activity, "已成功添加至复制板", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @JavascriptInterface
        public void showToast(String text) {
            // Empty text is ignored, so the page cannot trigger a blank toast.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            AppUtil.showToast(activity, text);
        }

        //接口描述:是否Tqmall版
        @JavascriptInterface
        public boolean isTaltelioVersion() {
            // Reports whether the signed-in user is a Taltelio user, as stored in preferences.
            return SpUtil.isTaltelioUser();
        }

        //获取sys，客户端系统
        @JavascriptInterface
        public int getSys() {
            // Returns the Android API level as a number rather than an OS name.
            return Build.VERSION.SDK_INT;
        }

        //获取token
        @JavascriptInterface
        public String getToken() {
            // This is the same stored push token that appendNetParams uses to sign page URLs.
            return SpUtil.getPushToken();
        }

        @JavascriptInterface
        public int getSid() {
            // Gives the page the current shop id from preferences; getUid below does the same for
            // the user id.
            return SpUtil.getCurrentShopId();
        }

        @JavascriptInterface
        public int getUid() {
            return SpUtil.getUserId();
        }

    }

    public boolean isGoBackFlag() {
        // Reports the last flag the page sent through webViewGoBackMark.
        return goBackFlag;
    }

    public void loadUrl(WebView webView, String url) {
        // Always passes ignoreTitle as true, so titles of loaded pages never replace the action
        // bar title; only the setTitle bridge call can change it.
        loadPage(webView, url, true);
    }
}
