package com.jd.sentry.strategy;

/**
 * 卡顿策略的配置 (param)，如 {"Timeout":1000,"CpuCyc":300,"StackCyc":100,"DelayTime":400}，单位毫秒：
 * 卡顿阈值、CPU 采样周期、堆栈采样周期、开始采样前的延时
 */
public class BlockParamsEntity {
    public int Timeout;
    public int CpuCyc;
    public int StackCyc;
    public int DelayTime;
}
