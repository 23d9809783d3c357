package com.jd.amon.sdk.JdBaseReporter.entity;

/**
 * 上报 SDK 的用户信息，随每次上报的数据一起发出
 */
public class UserProfile {
    private String accountId = "";
    private IAccountIdCallBack accountIdCallBack;
    private String appId = "";
    private int availableRomSizeThreshold;
    private boolean reportByRealTime;
    private int maxDataCount;
    private Boolean online;
    private String sdkVersion = "";

    /**
     * 账号
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * 取账号的回调，设置后优先于 setAccountId() 设置的账号
     */
    public void setAccountIdCallBack(IAccountIdCallBack accountIdCallBack) {
        this.accountIdCallBack = accountIdCallBack;
    }

    /**
     * 应用 id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 可用存储空间阈值
     */
    public void setAvailableRomSizeThreshold(int availableRomSizeThreshold) {
        this.availableRomSizeThreshold = availableRomSizeThreshold;
    }

    /**
     * 是否实时上报
     */
    public void setReportByRealTime(boolean reportByRealTime) {
        this.reportByRealTime = reportByRealTime;
    }

    /**
     * 每张表最多保留的记录数，0 为不限
     */
    public void setMaxDataCount(int maxDataCount) {
        this.maxDataCount = maxDataCount;
    }

    /**
     * 是否线上环境
     */
    public void setOnline(Boolean online) {
        this.online = online;
    }

    /**
     * SDK 版本
     */
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAccountId() {
        return accountIdCallBack != null ? accountIdCallBack.getAccountId() : accountId;
    }

    public String getAppId() {
        return appId;
    }

    public int getMaxDataCount() {
        return maxDataCount;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public String toString() {
        return "UserProfile{accountId=" + getAccountId() + ", appId=" + appId + ", sdkVersion=" + sdkVersion
                + ", maxDataCount=" + maxDataCount + ", online=" + online + ", reportByRealTime=" + reportByRealTime
                + ", availableRomSizeThreshold=" + availableRomSizeThreshold + "}";
    }

    public interface IAccountIdCallBack {
        String getAccountId();
    }
}
