/*
 * Holds the thresholds for main-thread block detection, built through a Builder. The defaults are
 * 1000 ms for a block, 300 ms for a warning, 100 ms as the minimum and 400 ms for a lag. The
 * config copies the builder's values at build time, but the allowed-package list is the builder's
 * own list object, which starts with two default entries.
 */
package com.jd.sentry.performance.block;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BlockConfig {
    private final int blockThresholdMs;
    private final int warnThresholdMs;
    private final int minThresholdMs;
    private final int lagThresholdMs;
    private final int startDelayMs;
    private final int sampleIntervalMs;
    private String tag;
    private List<String> allowedPackages;

    public int getLagThresholdMs() {
        return lagThresholdMs;
    }

    public int getBlockThresholdMs() {
        return blockThresholdMs;
    }

    public List<String> getAllowedPackages() {
        return allowedPackages;
    }

    public int getWarnThresholdMs() {
        return warnThresholdMs;
    }

    public int getMinThresholdMs() {
        return minThresholdMs;
    }

    /**
     * The numeric fields are final, but the list reference is shared, so two configs built from
     * one builder share one list.
     */
    public BlockConfig(Builder builder) {
        this.blockThresholdMs = builder.blockThresholdMs;
        this.warnThresholdMs = builder.warnThresholdMs;
        this.minThresholdMs = builder.minThresholdMs;
        this.sampleIntervalMs = builder.sampleIntervalMs;
        this.tag = builder.tag;
        this.startDelayMs = builder.startDelayMs;
        this.allowedPackages = builder.allowedPackages;
        this.lagThresholdMs = builder.lagThresholdMs;
    }

    public static class Builder {
        private int blockThresholdMs = 1000;
        private int warnThresholdMs = 300;
        private int minThresholdMs = 100;
        private int lagThresholdMs = 400;
        private int startDelayMs = 0;
        private int sampleIntervalMs = 60 * 1000;
        private String tag = "blockDetector";
        private String[] defaultPackages = {"jingdong" , "jd"};
        /**
         * Wrapped in an ArrayList so the list can grow, unlike the fixed-size Arrays.asList view.
         */
        private List<String> allowedPackages = new ArrayList<String>(Arrays.asList(defaultPackages));

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Setters return the builder so calls chain, e.g.
         * newBuilder().setBlockThresholdMs(2000).build(); no range checks are made.
         */
        public Builder setBlockThresholdMs(int blockThresholdMs) {
            this.blockThresholdMs = blockThresholdMs;
            return this;
        }


        public BlockConfig build() {
            return new BlockConfig(this);
        }

        public Builder setWarnThresholdMs(int warnThresholdMs) {
            this.warnThresholdMs = warnThresholdMs;
            return this;
        }

        public Builder setMinThresholdMs(int minThresholdMs) {
            this.minThresholdMs = minThresholdMs;
            return this;
        }



        public Builder setLagThresholdMs(int lagThresholdMs) {
            this.lagThresholdMs = lagThresholdMs;
            return this;
        }

    }

}
