/*
 * Builds the block-detection BlockConfig from the block feature's JSON parameter, mapping Timeout,
 * CpuCyc, StackCyc and DelayTime onto the builder's four thresholds. Each threshold has a fixed
 * floor, so values at or below it are replaced by the floor. The built config is kept in a static
 * field that every instance shares.
 */
package com.jd.sentry.strategy;

import android.text.TextUtils;

import com.jd.sentry.Configuration;
import com.jd.sentry.performance.block.BlockConfig;
import com.jd.sentry.util.JsonUtil;
import com.jd.sentry.util.Log;

public class BlockStrategy extends BaseStrategy {
    /**
     * Floors, in the same units the builder takes: each parsed value must be above its floor to be
     * used as given.
     */
    private static int timeoutDefault = 200;
    private static int cpuCycDefault = 60;
    private static int stackCycDefault = 17;
    private static int delayDefault = 80;
    private String lastConfig;
    /**
     * Static, so all BlockStrategy instances share one config, while lastConfig is tracked per
     * instance.
     */
    private static BlockConfig blockContext;

    public BlockStrategy() {
        super(Configuration.DATA_TYPE_BLOCK);
    }

    public BlockConfig getContext() {
        String config = getParam();
        if ((lastConfig == null || !TextUtils.equals(lastConfig, config)) && !TextUtils.isEmpty(config) && isEnabled()) {
            // The fresh entity's own field values stand if JSON parsing throws.
            BlockParamsEntity blockParams = new BlockParamsEntity();
            try {
                blockParams = (BlockParamsEntity) JsonUtil.fromJson(config, BlockParamsEntity.class);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Example: Timeout 150 gives a 200 ms block threshold, since 150 <= 200; Timeout 500
            // gives 500. The same rule applies to CpuCyc with floor 60, StackCyc with floor 17 and
            // DelayTime with floor 80.
            blockContext = BlockConfig.Builder.newBuilder()
                    .setBlockThresholdMs(blockParams.Timeout <= timeoutDefault ? timeoutDefault : blockParams.Timeout)
                    .setWarnThresholdMs(blockParams.CpuCyc <= cpuCycDefault ? cpuCycDefault : blockParams.CpuCyc)
                    .setMinThresholdMs(blockParams.StackCyc <= stackCycDefault ? stackCycDefault : blockParams.StackCyc)
                    .setLagThresholdMs(blockParams.DelayTime <= delayDefault ? delayDefault : blockParams.DelayTime)
                    .build();
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                Log.d("SentryBlockStrategy", "blockParams.Timeout is " + blockParams.Timeout);
                Log.d("SentryBlockStrategy", "blockParams.CpuCyc is " + blockParams.CpuCyc);
                Log.d("SentryBlockStrategy", "blockParams.StackCyc is " + blockParams.StackCyc);
                Log.d("SentryBlockStrategy", "blockParams.DelayTime is " + blockParams.DelayTime);
            }
            // Recorded even when parsing failed, so the same text is not parsed again until the
            // parameter changes.
            lastConfig = config;
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                Log.d("SentryBlockStrategy", "blockContext 解析成功");
        }
        // Fallback when the feature is disabled or the parameter is empty and nothing was built
        // yet.
        if (blockContext == null) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                Log.d("SentryBlockStrategy", "blockContext is null");
            blockContext = BlockConfig.Builder.newBuilder().build();
        }
        return blockContext;
    }
}
