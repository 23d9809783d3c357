package com.jd.sentry.performance.activity.core.sample;

import com.jd.sentry.performance.activity.report.PageReport;

/**
 * ActivitySampler 每次采样时把自己的数据填入当前页面的报告
 */
public abstract class SampleTrace {
    public abstract void fillReport(PageReport report);
}
