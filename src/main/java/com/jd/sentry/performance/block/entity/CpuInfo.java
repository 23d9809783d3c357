/*
 * Carries one CPU sample, with every value a string except cpuTime; BlockInfo averages the rates
 * parsed from processName across a block's samples.
 */
package com.jd.sentry.performance.block.entity;

import com.jd.sentry.Configuration;

import java.io.Serializable;

public class CpuInfo implements Serializable {
    public String name;
    public String module = Configuration.MODULE_BLOCK;
    public String item = Configuration.ITEM_BLOCK;
    public String infoType = "cpuInfo";
    public String processName;
    public String cpuLoad;
    public String cpuFreq;
    public String maxFreq;
    public String cpuTemp;
    public long cpuTime;
}
