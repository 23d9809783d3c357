package com.jd.sentry.performance.block.memory;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.block.entity.BlockInfo;

/**
 * 收集卡顿记录并交给卡顿策略上报；BlockDetector 停止后 (应用进入后台) 不再收集
 */
public class MemoryCollector {
    private volatile boolean collecting;

    public void startCollect() {
        collecting = true;
    }

    public void stopCollect() {
        collecting = false;
    }

    public void collect(BlockInfo blockInfo) {
        if (collecting) {
            Sentry.getSentryConfig().getBlockDetectStratety().reportData(blockInfo.toJsonList());
        }
    }
}
