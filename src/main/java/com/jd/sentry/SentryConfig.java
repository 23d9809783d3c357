/*
 * Holds the monitoring setup built through its nested Builder: the builder collects logging,
 * socket-hook, WebView and user-profile options, and build() passes itself to the private
 * constructor. That constructor initializes ReportSdk if it is not yet initialized. It then
 * creates the block, network, image, WebView, activity, app-foreground and start-up strategies and
 * registers each with ReportSdk as a strategy-change listener. Getters create a strategy lazily
 * when its field is null, so an instance from getDefault still hands out strategies. The isEnable*
 * checks instead report false for a null field. Context getters cast the strategy to its concrete
 * type to reach its settings.
 */
package com.jd.sentry;

import android.app.Application;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.UserProfile;
import com.jd.sentry.performance.activity.core.ActivityPerfContext;
import com.jd.sentry.performance.block.BlockConfig;
import com.jd.sentry.performance.network.NetWorkContext;
import com.jd.sentry.performance.network.ImageContext;
import com.jd.sentry.performance.network.setting.DefaultRequestIdentityResolver;
import com.jd.sentry.performance.network.setting.RequestIdentityResolver;
import com.jd.sentry.performance.startup.StartUpState;
import com.jd.sentry.performance.startup.StartUpTimeRecorder;
import com.jd.sentry.strategy.ActivityStrategy;
import com.jd.sentry.strategy.AppForegroundStrategy;
import com.jd.sentry.strategy.BaseStrategy;
import com.jd.sentry.strategy.BlockStrategy;
import com.jd.sentry.strategy.ImageStrategy;
import com.jd.sentry.strategy.NetworkStrategy;
import com.jd.sentry.strategy.StartUpStrategy;
import com.jd.sentry.strategy.WebViewStrategy;
import com.jd.sentry.util.Log;
import com.jd.sentry.util.ProcessUtil;
import com.weltetia.lib.lightlog.Logger;

/**
 * 性能分析模块初始化参数设置
 */
public class SentryConfig {
    private boolean isInitialized = false;
    /**
     * Taken from the builder; the builder already passed this same Application to
     * Sentry.setApplication when it was created.
     */
    private Application application;
    /*是否是主进程*/
    private boolean isMainProcess;
    /*请求适配context*/
    private RequestIdentityResolver requestIdentityResolver;
    /*全局监听startUp pageview 流量*/
    private BaseStrategy activityStrategy;
    /*全局监听卡顿*/
    private BaseStrategy blockDetectStrategy;
    /**
     * Tracks foreground and background switches; like every strategy field here, it is only ever
     * assigned its one concrete strategy type.
     */
    private BaseStrategy appForegroundStrategy;
    /*全局监听图片加载*/
    private BaseStrategy imageStrategy;
    /*全局监听网络请求*/
    private BaseStrategy networkStrategy;
    /*是否开启hookSocket*/
    private boolean isHookSocket;

    /**
     * Created only after the constructor has taken the start-up state snapshot.
     */
    private BaseStrategy startUpStrategy;
    /*webview性能模块*/
    private BaseStrategy webviewStrategy;

    /**
     * Leaves every field at its default: strategies null, not main process, no socket hook; only
     * getDefault uses it.
     */
    private SentryConfig() {

    }

    private SentryConfig(Builder builder) {
        this.application = builder.application();
        // Computed once here; isMainProcess() returns this cached value.
        isMainProcess = ProcessUtil.isMainProcess(application);
        isHookSocket = builder.isHookSocket;
        // Debug mode follows the same builder flag that enables logging.
        Sentry.setIsDebug(builder.isDebug());

        // ReportSdk is set up only if nothing has done so already. When it is already running, the
        // builder's user profile (account, app id, thresholds, real-time flag) is not handed to
        // it.
        if (!ReportSdk.getInstance().isInitialized()) {
            Log.i("init report sdk by shooter, userProfile: " + builder.userProfile);
            Logger logger = new Logger(builder.enableLog)
                    .setFixedTag("ReportSdk")
                    .setDefaultDynamicTag("shooter");

            ReportSdk.getInstance().init(application, builder.userProfile, logger);
        }

        blockDetectStrategy = new BlockStrategy();
        networkStrategy = new NetworkStrategy();
        imageStrategy = new ImageStrategy();
        // Only the WebView strategy receives builder options at construction; the lazy getter
        // later creates one without them.
        webviewStrategy = new WebViewStrategy(builder.webViewAllowFileAccess, builder.webViewSavePassword);

        requestIdentityResolver = builder.requestIdentityResolver;
        activityStrategy = new ActivityStrategy();
        appForegroundStrategy = new AppForegroundStrategy();
        // The recorder's state is copied before it is reset; swapping these two lines would
        // publish the reset state instead of the recorded one.
        StartUpState.state = StartUpTimeRecorder.getInstance().getState();
        StartUpTimeRecorder.getInstance().resetState();

        startUpStrategy = new StartUpStrategy();

        // All seven strategies are registered so each can react when ReportSdk delivers a changed
        // strategy. A strategy created later by a lazy getter is not registered here.
        ReportSdk.getInstance().registerStrategyChangeListener(blockDetectStrategy);
        ReportSdk.getInstance().registerStrategyChangeListener(networkStrategy);
        ReportSdk.getInstance().registerStrategyChangeListener(imageStrategy);
        ReportSdk.getInstance().registerStrategyChangeListener(webviewStrategy);
        ReportSdk.getInstance().registerStrategyChangeListener(activityStrategy);
        ReportSdk.getInstance().registerStrategyChangeListener(startUpStrategy);
        ReportSdk.getInstance().registerStrategyChangeListener(appForegroundStrategy);

        isInitialized = true;
    }

    /**
     * Returns an unconfigured instance with no application, no strategies and no ReportSdk setup.
     * Every isEnable* call returns false until a getter creates the matching strategy.
     */
    public static SentryConfig getDefault() {
        return new SentryConfig();
    }

    public static Builder newBuilder(Application application) {
        return new Builder(application);
    }

    /**
     * pageView,StartUp 流量监控
     * 获取模块
     */
    public BaseStrategy getActivityStrategy() {
        // Lazy creation lets instances from getDefault still return a usable strategy.
        if (activityStrategy == null) {
            activityStrategy = new ActivityStrategy();
        }
        return activityStrategy;
    }

    public ActivityPerfContext getActivtyPerfContext() {
        // The cast holds because activityStrategy is only ever assigned an ActivityStrategy.
        return ((ActivityStrategy) getActivityStrategy()).getContext();
    }

    /**
     * 前后台切换
     */
    public BaseStrategy getAppForegroudStrategy() {
        if (appForegroundStrategy == null) {
            appForegroundStrategy = new AppForegroundStrategy();
        }
        return appForegroundStrategy;
    }

    public Application getApplication() {
        return application;
    }

    public BlockConfig getBlockContext() {
        return ((BlockStrategy) getBlockDetectStratety()).getContext();
    }

    /**
     * 卡顿监控模块
     */
    public BaseStrategy getBlockDetectStratety() {
        if (blockDetectStrategy == null) {
            blockDetectStrategy = new BlockStrategy();
        }
        return blockDetectStrategy;
    }

    public ImageContext getImageContext() {
        return ((ImageStrategy) getImageStrategy()).getContext();
    }

    /**
     * 图片监控模块
     */
    public BaseStrategy getImageStrategy() {
        if (imageStrategy == null) {
            imageStrategy = new ImageStrategy();
        }
        return imageStrategy;
    }

    public NetWorkContext getNetWorkContext() {
        NetWorkContext wc = ((NetworkStrategy) getNetworkStrategy()).getContext();
        return wc;
    }

    /**
     * 网络监控模块
     */
    public BaseStrategy getNetworkStrategy() {
        if (networkStrategy == null) {
            networkStrategy = new NetworkStrategy();
        }
        return networkStrategy;
    }

    public RequestIdentityResolver getRequestIdentityResolver() {
        // Falls back to DefaultRequestIdentityResolver when the builder supplied none, and keeps
        // it for later calls.
        if (requestIdentityResolver == null) {
            requestIdentityResolver = new DefaultRequestIdentityResolver();
        }
        return requestIdentityResolver;
    }

    public WebViewStrategy getSentryWebViewStrategy() {
        return (WebViewStrategy) getWebviewStrategy();
    }

    /**
     * 统计启动时间
     */
    public BaseStrategy getStartUpStratety() {
        if (startUpStrategy == null) {
            startUpStrategy = new StartUpStrategy();
        }
        return startUpStrategy;
    }

    public BaseStrategy getWebviewStrategy() {
        if (webviewStrategy == null) {
            // Created with the no-argument constructor, so the builder's WebView file-access and
            // password options don't apply on this path.
            webviewStrategy = new WebViewStrategy();
        }
        return webviewStrategy;
    }

    public boolean isEnableActivityInstrument() {
        // Reads the field directly without lazy creation, so a strategy that was never created
        // counts as disabled.
        return activityStrategy != null && activityStrategy.isEnabled();
    }

    public boolean isEnableAppForegroud() {
        return appForegroundStrategy != null && appForegroundStrategy.isEnabled();
    }

    public boolean isEnableBlockDetect() {
        return blockDetectStrategy != null && blockDetectStrategy.isEnabled();
    }

    public boolean isEnableImageInstrument() {
        return imageStrategy != null && imageStrategy.isEnabled();
    }

    public boolean isEnableNetworkInstrument() {
        return networkStrategy != null && networkStrategy.isEnabled();
    }

    public boolean isEnableStartUpTime() {
        return startUpStrategy != null && startUpStrategy.isEnabled();
    }

    public boolean isEnableWebViewInstrument() {
        return webviewStrategy != null && webviewStrategy.isEnabled();
    }

    public boolean isHookSocket() {
        return isHookSocket;
    }

    public boolean isMainProcess() {
        return isMainProcess;
    }

    public static class Builder {
        /*是否开启log*/
        private boolean enableLog = false;
        /**
         * Created in the Builder constructor and filled by the setters. It reaches ReportSdk.init
         * only when ReportSdk is not yet initialized.
         */
        private UserProfile userProfile;
        /*请求适配context*/
        private RequestIdentityResolver requestIdentityResolver;
        /*blockMonitor 配置信息*/
        private BlockConfig blockContext;
        /**
         * Socket hooking, WebView file access and password saving all default to off.
         */
        private boolean isHookSocket = false;
        private boolean webViewAllowFileAccess = false;
        private boolean webViewSavePassword = false;
        private Application application;

        private Builder(Application application) {
            // Registers the application with Sentry as soon as newBuilder is called, before
            // build() runs.
            Sentry.setApplication(application);
            this.application = application;

            userProfile = new UserProfile();
            // Stamps the profile with the SDK version that is sent alongside the data.
            userProfile.setSdkVersion("3.0.8");
        }

        public Application application() {
            return application;
        }

        public SentryConfig build() {
            // Each call constructs a new SentryConfig, which repeats strategy creation and
            // listener registration.
            return new SentryConfig(this);
        }

        private boolean isDebug() {
            // The same flag drives both Sentry debug mode and the Logger handed to ReportSdk.
            return this.enableLog;
        }

        public Builder setAccountId(String accountId) {
            userProfile.setAccountId(accountId);
            return this;
        }

        public Builder setAccountIdConfig(UserProfile.IAccountIdCallBack accountIdConfig) {
            userProfile.setAccountIdCallBack(accountIdConfig);
            return this;
        }

        public Builder setAppId(String appId) {
            userProfile.setAppId(appId);
            return this;
        }

        public Builder setAvailableRomSizeThreshold(int availableRomSizeThreshold) {
            userProfile.setAvailableRomSizeThreshold(availableRomSizeThreshold);
            return this;
        }

        /**
         * SDK中的log是否开启
         */
        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        /**
         * Writes the same field as setEnableLog; whichever of the two is called last wins.
         */
        public Builder setIsDebug(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder setIsHookSocket(boolean isHookSocket) {
            this.isHookSocket = isHookSocket;
            return this;
        }

        /**
         * 是否实时上报
         */
        public Builder setIsReportByRealTime(boolean isReportByRealTime) {
            userProfile.setReportByRealTime(isReportByRealTime);
            return this;
        }

        public Builder setMaxDBDataCount(int maxDataCount) {
            userProfile.setMaxDataCount(maxDataCount);
            return this;
        }

        public Builder setOnline(Boolean isOnline) {
            userProfile.setOnline(isOnline);
            return this;
        }

        public Builder setRequestIdentityResolver(RequestIdentityResolver requestIdentityResolver) {
            this.requestIdentityResolver = requestIdentityResolver;
            return this;
        }

        public Builder setWebViewAllowFileAccess(boolean webViewAllowFileAccess) {
            this.webViewAllowFileAccess = webViewAllowFileAccess;
            return this;
        }

        public Builder setWebViewSavePassword(boolean webViewSavePassword) {
            this.webViewSavePassword = webViewSavePassword;
            return this;
        }
    }
}
