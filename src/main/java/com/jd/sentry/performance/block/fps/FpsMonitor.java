package com.jd.sentry.performance.block.fps;

import com.jd.sentry.performance.activity.core.ActivityPerfData;
import com.jd.sentry.performance.activity.core.ActivityPerfMonitor;

/**
 * 卡顿发生时当前页面的帧率：FrameTrace 经 ActivitySampler 填入页面报告的 pageFramesNum，没有页面时为 0
 */
public final class FpsMonitor {
    private static final FpsMonitor instance = new FpsMonitor();

    private FpsMonitor() {
    }

    public static FpsMonitor getInstance() {
        return instance;
    }

    public int getFrameCount() {
        ActivityPerfData data = ActivityPerfMonitor.getInstance().getCurrentPerfData();
        return data == null ? 0 : data.report.pageFramesNum;
    }
}
