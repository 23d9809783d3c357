/*
 * Shows a web page inside the app, under a header title. The URL and title come from the starting
 * intent's "url" and "title" extras. onCreate builds the WebView in code, adds it to root_layout,
 * configures it, then loads the URL. Both the header back button and the device back key step back
 * through the WebView's history before they close the screen, and onDestroy takes the WebView
 * apart.
 */
package com.obnefen.privacy_dialog.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebViewClient;
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation;
import com.obnefen.privacy_dialog.R;
import com.obnefen.privacy_dialog.utils.StatusBarUtil;

public class PrivacyWebActivity extends AppCompatActivity {

    private static final String TAG = PrivacyWebActivity.class.getSimpleName();

    private TextView titleView; // 显示页面标题的TextView
    private ViewGroup rootLayout; // 根布局容器
    private WebView webView; // 核心组件，用于加载和显示网页内容

    /**
     * 设置URL，解析intent
     */
    private void loadUrlFromIntent() {
        // Either extra may be missing; an empty or null title leaves the layout's title text as it
        // is.
        String title = getIntent().getStringExtra("title"); // 获取传递过来的标题
        String url = getIntent().getStringExtra("url"); // 获取传递过来的URL

        // 如果标题非空，并且titleView已经被初始化（非空），则设置标题到TextView。
        // 这一步是确保标题更新到用户界面，前提是提供了标题且显示组件存在。
        if (!TextUtils.isEmpty(title) && null != titleView) {
            titleView.setText(title);
        }

        // 如果webView已经被初始化，同时URL非空并以"http"开头，则加载该URL。
        // 这一步是加载网页的核心操作，确保只加载合法的网络资源。
        if (null != webView && !TextUtils.isEmpty(url) && url.startsWith("http")) {
            // The startsWith("http") check admits both http and https; any other scheme, or a
            // missing URL, is skipped with no message, so the page stays blank.
            webView.loadUrl(url); // 加载指定URL
            String info = "getUserAgent -> " + webView.getSettings().getUserAgentString(); // 拼接用户代理信息
        }
    }

    /**
     * 配置WebView，设置和优化浏览器的相关功能
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        try {
            // Reached when initView failed before the WebView was assigned; the screen shows an
            // error toast and closes.
            if (null == webView) {
                Toast.makeText(this, R.string.error_open_m_page, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            WebSettings webSettings = webView.getSettings();
            if (null == webSettings) {
                Toast.makeText(this, R.string.error_open_m_page, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            // 使用try-catch确保WebSettings的调用不会因为某些异常而中断程序
            try {
                // 以下配置是为了支持页面的基本功能和适配性，包括JavaScript启用、视口控制等
                webSettings.setJavaScriptEnabled(true); // 启用JavaScript
                // These calls sit in their own try so that a failure here does not stop the
                // settings after the inner catch.
                webSettings.setUseWideViewPort(true); // 设置视口支持HTML的<meta>标签
                webSettings.setLoadWithOverviewMode(true); // 设置加载模式为概览模式
                webSettings.setTextZoom(100); // 设置文本缩放
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置布局算法
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JavaScript自动打开窗口

                // 以下设置提高了安全性，限制了从文件URL访问本地资源的能力
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccess(true); // 允许加载文件系统
            } catch (Throwable e1) {
                e1.printStackTrace();
            }

            // Runs even if the inner try above threw, because that block catches every Throwable.
            webSettings.setSavePassword(false); // 不保存密码到本地
            webSettings.setBuiltInZoomControls(false); // 关闭内置缩放控件
            webSettings.setGeolocationEnabled(false); // 禁止地理位置信息访问

            // 针对SDK版本21及以上设置混合内容模式，允许同时加载HTTP和HTTPS内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // 使用ShooterWebViewInstrumentation监控WebViewClient
            ShooterWebviewInstrumentation.setWebViewClient(webView,new ShooterWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning false lets the WebView load each navigation itself instead of
                    // handing the URL to another app.
                    return false; // 由WebView自身处理所有URL加载请求
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    private void initView() {
        try {
            // The WebView is created in code and added to the layout, not declared in XML, so
            // onDestroy can remove and destroy it.
            webView = new WebView(this);
            rootLayout = findViewById(R.id.root_layout); // 获取布局中定义的ViewGroup作为容器
            rootLayout.addView(webView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            titleView = (TextView) findViewById(R.id.tv_title); // 获取标题的TextView
            findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps back through page history first and only closes the screen when there
                    // is none left.
                    if (null != webView && webView.canGoBack()) {
                        webView.goBack(); // 如果可以返回，则后退一页
                    } else {
                        finish(); // 否则关闭Activity
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even if the try above failed; configureWebView copes with a null webView by closing
        // the screen.
        configureWebView(); // 配置WebView
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_webview); // 设置布局

        // 设置状态栏为白色
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        StatusBarUtil.setLightMode(this);

        initView();

        // Must follow initView, because loadUrlFromIntent needs both webView and titleView
        // assigned.
        loadUrlFromIntent(); // 加载网页
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) { // 如果WebView不为空
            webView.stopLoading(); // 停止加载
            // Loading empty data clears the current page before the history is wiped and the view
            // is released.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory(); // 清除浏览历史

            // 从布局中移除WebView
            if (rootLayout != null) {
                // The WebView is detached from its parent before destroy() is called.
                rootLayout.removeView(webView);
            }

            webView.destroy(); // 销毁WebView
            // Nulling the field makes the null checks in the back handlers skip the destroyed
            // view.
            webView = null; // 清除引用
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity does not also close; in every other case
        // the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            // 如果有返回键被按下，并且WebView可以返回，则后退一页
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event); // 其他情况交给父类处理
    }

}
