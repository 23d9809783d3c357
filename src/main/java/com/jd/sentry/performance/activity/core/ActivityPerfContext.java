/*
 * Immutable page-performance settings (sampling, FPS collection, single-frame monitoring and four
 * frame-drop thresholds) created through ActivityPerfContextBuilder. The builder starts from
 * defaults with every monitor off. Its setters chain, and build() copies the values into the final
 * fields. The period and interval setters only accept values at least as large as the current
 * ones, so those two values can only grow.
 */
package com.jd.sentry.performance.activity.core;

/**
 * 页面性能参数配置类
 */
public class ActivityPerfContext {

    /**
     * Copied from the builder, which clamps it to zero or more.
     */
    private int traceOffset;
    private final boolean sampleEnabled;
    private final boolean fpsEnabled;
    private final boolean singleFrameEnabled;
    private final int sampleInterval;
    private final int fpsPeriod;
    private final int singleFramePeriod;
    private final int fpsDropFrozenLimit;
    private final int fpsDropHighLimit;
    private final int fpsDropMiddleLimit;
    private final int fpsDropNormalLimit;

    public ActivityPerfContext(ActivityPerfContextBuilder builder) {
        this.sampleEnabled = builder.sampleEnabled;
        this.sampleInterval = builder.sampleInterval;
        this.traceOffset = builder.traceOffset;

        this.fpsEnabled = builder.fpsEnabled;
        this.fpsPeriod = builder.fpsPeriod;

        this.fpsDropFrozenLimit = builder.fpsDropFrozenLimit;
        this.fpsDropHighLimit = builder.fpsDropHighLimit;
        this.fpsDropMiddleLimit = builder.fpsDropMiddleLimit;
        this.fpsDropNormalLimit = builder.fpsDropNormalLimit;

        this.singleFrameEnabled = builder.singleFrameEnabled;
        this.singleFramePeriod = builder.singleFramePeriod;
    }

    /**
     * 冻结级掉帧阈值，默认42
     *
     * @return int
     */
    public int getFpsDropFrozenLimit() {
        return fpsDropFrozenLimit;
    }

    /**
     * 高度掉帧阈值，默认24
     *
     * @return int
     */
    public int getFpsDropHighLimit() {
        return fpsDropHighLimit;
    }

    /**
     * 中度掉帧阈值，默认9
     *
     * @return int
     */
    public int getFpsDropMiddleLimit() {
        return fpsDropMiddleLimit;
    }

    /**
     * 轻度掉帧阈值，默认3
     *
     * @return int
     */
    public int getFpsDropNormalLimit() {
        return fpsDropNormalLimit;
    }

    /**
     * 获取Fps收集周期（毫秒），默认2000ms
     *
     * @return int
     */
    public int getFpsPeriodMillis() {
        // The period is stored in seconds and converted here; for example the default 2 becomes
        // 2000.
        return fpsPeriod * 1000;
    }

    /**
     * 是否开启FPS采集
     *
     * @return boolean
     */
    public boolean isFpsEnabled() {
        return fpsEnabled;
    }

    /**
     * 是否开启采样
     *
     * @return boolean
     */
    public boolean isSampleEnabled() {
        return sampleEnabled;
    }

    @Override
    public String toString() {
        return "ActivtyPerfContext{" +
                "sampleEnable=" + sampleEnabled +
                ", sampleInterval=" + sampleInterval +
                ", fpsEnable=" + fpsEnabled +
                ", fpsPeriod=" + fpsPeriod +
                ", fpsDropForzenLimit=" + fpsDropFrozenLimit +
                ", fpsDropHighLimit=" + fpsDropHighLimit +
                ", fpsDropMiddleLimit=" + fpsDropMiddleLimit +
                ", fpsDropNormalLimit=" + fpsDropNormalLimit +
                ", singleFrameEnable=" + singleFrameEnabled +
                ", singleFramePeriod=" + singleFramePeriod +
                '}';
    }

    /**
     * Starts with sampling, FPS and single-frame monitoring disabled; every setter returns this
     * for chaining.
     */
    public static class ActivityPerfContextBuilder {

        // 默认不开启采样
        private boolean sampleEnabled = false;
        /**
         * Also the lower bound for setSampleInterval, which rejects anything smaller.
         */
        private int sampleInterval = 3;

        // 默认不开启FPS
        private boolean fpsEnabled = false;

        /**
         * Period in seconds and lower bound for setFpsPeriod. The four limits below are the
         * frame-drop thresholds read through the context getters.
         */
        private int fpsPeriod = 2;
        private int fpsDropFrozenLimit = 42;
        private int fpsDropHighLimit = 24;
        private int fpsDropMiddleLimit = 9;
        private int fpsDropNormalLimit = 3;

        // 默认不开启单帧监控
        private boolean singleFrameEnabled = false;
        /**
         * The builder has no setter for this, so it stays at 20.
         */
        private int singleFramePeriod = 20;

        private int traceOffset = 0;

        public static ActivityPerfContextBuilder create(){
            return new ActivityPerfContextBuilder();
        }
        public ActivityPerfContextBuilder setFpsDropFrozenLimit(int fpsDropFrozenLimit) {
            this.fpsDropFrozenLimit = fpsDropFrozenLimit;
            return this;
        }

        public ActivityPerfContextBuilder setFpsEnabled(boolean fpsEnabled) {
            this.fpsEnabled = fpsEnabled;
            return this;
        }

        public ActivityPerfContext build() {
            return new ActivityPerfContext(this);
        }

        public ActivityPerfContextBuilder setSampleEnabled(boolean sampleEnabled) {
            this.sampleEnabled = sampleEnabled;
            return this;
        }

        public ActivityPerfContextBuilder setFpsDropHighLimit(int fpsDropHighLimit) {
            this.fpsDropHighLimit = fpsDropHighLimit;
            return this;
        }

        public ActivityPerfContextBuilder setFpsDropMiddleLimit(int fpsDropMiddleLimit) {
            this.fpsDropMiddleLimit = fpsDropMiddleLimit;
            return this;
        }

        public ActivityPerfContextBuilder setFpsDropNormalLimit(int fpsDropNormalLimit) {
            this.fpsDropNormalLimit = fpsDropNormalLimit;
            return this;
        }

        public ActivityPerfContextBuilder setFpsPeriod(int fpsPeriod) {
            // Values below the current period are silently ignored. From the default 2,
            // setFpsPeriod(1) keeps 2 and setFpsPeriod(5) sets 5. A following setFpsPeriod(3) then
            // keeps 5.
            if (fpsPeriod >= this.fpsPeriod) {
                this.fpsPeriod = fpsPeriod;
            }
            return this;
        }

        public ActivityPerfContextBuilder setSampleInterval(int sampleInterval) {
            // Same rule as setFpsPeriod, starting from 3: setSampleInterval(2) is ignored, while
            // 10 is kept.
            if (sampleInterval >= this.sampleInterval) {
                this.sampleInterval = sampleInterval;
            }
            return this;
        }

        public ActivityPerfContextBuilder setTraceOffset(int traceOffset) {
            // Negative offsets become 0, e.g. -5 gives 0 while 7 stays 7.
            this.traceOffset = traceOffset < 0 ? 0 : traceOffset;
            return this;
        }
    }
}
