/*
 * Keeps the most recent CPU usage readings for the block monitor. On API 26 and above each tick
 * runs "top -n 1" and reads this process's CPU column. On earlier levels it reads the aggregate
 * line of /proc/stat and this process's /proc/<pid>/stat, then computes shares as deltas from the
 * previous reading. Each reading is stored as percentage strings in a PooledInfo, keyed by
 * timestamp in a map capped at five entries. getSamples copies the readings inside a time window
 * into CpuInfo objects, and start clears the previous counters.
 */
package com.jd.sentry.performance.block.Sampler;

import android.os.Build;
import android.text.TextUtils;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.block.entity.CpuInfo;
import com.jd.sentry.performance.block.entity.PooledInfo;
import com.jd.sentry.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 采样 Cpu 信息
 */
public class CpuSampler extends BaseSampler {
    private final int capacity;
    /**
     * This is static, so the cap is shared by every CpuSampler; putSample evicts the oldest entry
     * once the size goes above it.
     */
    private static int maxEntries = 5;  //保留最近5条采样记录
    /**
     * Keys are capture times in milliseconds. Insertion order makes the first iterator entry the
     * oldest, which eviction relies on. All reads and writes lock this map.
     */
    private final LinkedHashMap<Long, PooledInfo> samples = new LinkedHashMap<>();

    /**
     * Cached on the first /proc read, so myPid is called once.
     */
    private int pid = 0;
    /**
     * Counters from the previous /proc reading; prevTotal of 0 means no baseline exists yet.
     */
    private long prevUser = 0;
    private long prevSystem = 0;
    private long prevIdle = 0;
    private long prevIowait = 0;
    private long prevTotal = 0;
    private long prevProcessTime = 0;

    public CpuSampler(long interval) {
        super(interval);
        capacity = (int) (getInterval() * 1.2f);
    }

    /**
     * 从一行里面获取到 cpu 所在列的索引
     */
    private int findCpuColumn(String line) {
        // The line arrives already trimmed. For the header "PID USER PR NI VIRT RES SHR S %CPU
        // %MEM" this returns 8, the first token containing "CPU".
        if (line.contains("CPU")) {
            String[] elements = line.split("\\s+");
            for (int i = 0; i < elements.length; i++) {
                if (elements[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 存入采样信息，超出上限时移除并回收最早的一条
     */
    private void putSample(long key, PooledInfo sample) {
        synchronized (samples) {
            // A put with an existing timestamp replaces that entry, so the map does not grow.
            samples.put(key, sample);
            //移除最早的信息采样
            if (samples.size() > maxEntries) {
                Iterator<Map.Entry<Long, PooledInfo>> iterator = samples.entrySet().iterator();
                if (iterator.hasNext()) {
                    Long key2 = iterator.next().getKey();
                    PooledInfo pooledInfo = samples.remove(key2);
                    if (pooledInfo != null) {
                        pooledInfo.recycle();
                    }
                }
            }
        }
    }

    /**
     * 解析 /proc/stat 与 /proc/pid/stat 的内容，与上一次采样比较，计算各项 cpu 占比
     */
    private void parseStats(String cpuCatLine, String pidCatLine) {
        // The aggregate line starts with "cpu" followed by two spaces, so a single-space split
        // leaves an empty token at index 1 and user time at index 2.
        String[] cpuInfoArray = cpuCatLine.split(" ");
        // An empty line from a null read also fails this check, and the method returns without
        // changing the previous counters.
        if (cpuInfoArray.length < 9) {
            return;
        }
        long userTime = Long.parseLong(cpuInfoArray[2]);
        long niceTime = Long.parseLong(cpuInfoArray[3]);
        long systemTime = Long.parseLong(cpuInfoArray[4]);
        long idleTime = Long.parseLong(cpuInfoArray[5]);
        long iowaitTime = Long.parseLong(cpuInfoArray[6]);
        long irqTime = Long.parseLong(cpuInfoArray[7]);
        long softIrqTime = Long.parseLong(cpuInfoArray[8]);
        // The total is the sum of the seven fields read here; any later fields on the line are not
        // counted.
        long totalTime = userTime + niceTime + systemTime + idleTime + iowaitTime + irqTime + softIrqTime;

        // /proc/pid/stat.
        String[] pidStat = pidCatLine.split(" ");
        if (pidStat.length < 17) {
            return;
        }
        // Indexes 13 to 16 are utime, stime, cutime and cstime in clock ticks.
        long processTime = Long.parseLong(pidStat[13])
                + Long.parseLong(pidStat[14])
                + Long.parseLong(pidStat[15])
                + Long.parseLong(pidStat[16]);

        // Shares are only computed once a baseline exists. Example: an idle delta of 300 out of a
        // total delta of 1000 gives totalCpu 0.7.
        if (prevTotal != 0) {
            PooledInfo pooledInfo = PooledInfo.obtain();

            long idleTimeD = idleTime - prevIdle;
            long totalTimeD = totalTime - prevTotal;
            double totalCpu = (double) (totalTimeD - idleTimeD) / totalTimeD;
            double processCpu = (double) (processTime - prevProcessTime) / totalTimeD;
            double userCpu = (double) (userTime - prevUser) / totalTimeD;
            double systemCpu = (double) (systemTime - prevSystem) / totalTimeD;
            double iowaitCpu = (double) (iowaitTime - prevIowait) / totalTimeD;

            long timeStamp = System.currentTimeMillis();
            // The percent format multiplies by 100 and keeps two decimals in the default locale,
            // so 0.1234 becomes "12.34%".
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            numberFormat.setMaximumFractionDigits(2);
            // The generic fields carry: tag = total, message = process, threadName = user, stack =
            // system, extra = iowait. getSamples maps them onto CpuInfo.
            pooledInfo.timestamp = timeStamp;
            pooledInfo.tag = numberFormat.format(totalCpu);
            pooledInfo.message = numberFormat.format(processCpu);
            pooledInfo.threadName = numberFormat.format(userCpu);
            pooledInfo.stack = numberFormat.format(systemCpu);
            pooledInfo.extra = numberFormat.format(iowaitCpu);
            putSample(timeStamp, pooledInfo);
        }

        // Stored even when no sample was made, so the next call has a baseline.
        prevUser = userTime;
        prevSystem = systemTime;
        prevIdle = idleTime;
        prevIowait = iowaitTime;
        prevTotal = totalTime;
        prevProcessTime = processTime;
    }

    // 通过 top 命令采样当前进程的 cpu 使用率
    private void sampleTop() {
        // Obtained up front, but stored only if a matching process row is parsed.
        PooledInfo pooledInfo = PooledInfo.obtain();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("top -n 1");
            final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String pid = String.valueOf(android.os.Process.myPid());
            int cpuColumn = -1;
            String line;
            while ((line = reader.readLine()) != null) {
                String columnCpu = line.trim();
                if (TextUtils.isEmpty(columnCpu))
                    continue;

                // A header row sets cpuColumn and is skipped. Process rows seen before any header
                // are ignored by the cpuColumn check below.
                int column = findCpuColumn(columnCpu);
                if (column != -1) {
                    cpuColumn = column;
                    continue;
                }
                // Only rows whose trimmed text begins with this process's pid are read.
                if (!columnCpu.startsWith(pid))
                    continue;
                if (cpuColumn != -1) {
                    String[] cpuInfoArray = columnCpu.split("\\s+");
                    if (cpuInfoArray.length <= cpuColumn)
                        continue;
                    String cpu = cpuInfoArray[cpuColumn];
                    if (cpu.endsWith("%"))
                        cpu = cpu.substring(0, cpu.lastIndexOf("%"));

                    // top reports percent of one core, so it is scaled by core count and turned
                    // into a fraction for the percent format; "160%" on 8 cores gives 0.2 ("20%").
                    float pCpuValue = Float.parseFloat(cpu) / 100f / Runtime.getRuntime().availableProcessors();
                    long timeStamp = System.currentTimeMillis();
                    NumberFormat numberFormat = NumberFormat.getPercentInstance();
                    numberFormat.setMaximumFractionDigits(2);
                    pooledInfo.timestamp = timeStamp;
                    pooledInfo.message = numberFormat.format(pCpuValue);
                    // top only gives the process figure, so the other shares are filled with a
                    // formatted zero.
                    pooledInfo.tag = numberFormat.format(0);
                    pooledInfo.threadName = numberFormat.format(0);
                    pooledInfo.stack = numberFormat.format(0);
                    pooledInfo.extra = numberFormat.format(0);
                    putSample(timeStamp, pooledInfo);
                }
            }
        } catch (Throwable e) {
        } finally {
            if (process == null)
                return;
            // The top child process is destroyed after each tick, whether or not parsing
            // succeeded.
            process.destroy();
        }
    }

    // 读取 /proc/stat 与 /proc/pid/stat 计算 cpu 使用率
    private void sampleProcStat() {
        BufferedReader cpuCatReader = null;
        BufferedReader pidCatReader = null;

        try {
            // Only the first line is read, which is the aggregate cpu line.
            cpuCatReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String cpuLine = cpuCatReader.readLine();
            // A null line becomes empty so parseStats's length check rejects it.
            if (cpuLine == null)
                cpuLine = "";

            if (pid == 0) pid = android.os.Process.myPid();
            pidCatReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String pidLine = pidCatReader.readLine();
            if (pidLine == null)
                pidLine = "";

            // Any read or number-format failure is swallowed, and the tick records nothing.
            parseStats(cpuLine, pidLine);
        } catch (Throwable e) {
        } finally {
            try {
                if (null != cpuCatReader)
                    cpuCatReader.close();
                if (null != pidCatReader)
                    pidCatReader.close();
            } catch (IOException e) {

            }
        }
    }

    private void resetPrev() {
        prevUser = 0;
        prevSystem = 0;
        prevIdle = 0;
        prevIowait = 0;
        prevTotal = 0;
        prevProcessTime = 0;
    }

    // 返回从 start -> end 的采样数据
    public List<CpuInfo> getSamples(String startView, long start, long end) {
        List<CpuInfo> samples = new ArrayList<>();
        synchronized (this.samples) {
            Set<Long> keys = this.samples.keySet();
            for (Long key : keys) {
                if (start < key && key < end) {
                    PooledInfo value = this.samples.get(key);

                    CpuInfo cpuSample = new CpuInfo();
                    if (value != null) {
                        cpuSample.name = startView;
                        cpuSample.cpuTime = value.timestamp;
                        cpuSample.cpuLoad = value.extra;
                        cpuSample.maxFreq = value.tag;
                        cpuSample.processName = value.message;
                        cpuSample.cpuTemp = value.stack;
                        cpuSample.cpuFreq = value.threadName;
                    }
                    samples.add(cpuSample);
                }
            }
        }

        return samples;
    }


    @Override
    protected void doSample() {
        if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK)
            Log.d("block", "CpuSamper doSample");

        // API 26 and above use top; earlier levels read /proc directly.
        if (Build.VERSION.SDK_INT >= 26) {
            sampleTop();
        } else {
            sampleProcStat();
        }

    }

    @Override
    long getInterval() {
        // BaseSampler uses this as the delay between runs after the first; the constructor also
        // uses it to derive capacity.
        return Sentry.getSentryConfig().getBlockContext().getWarnThresholdMs();
    }

    @Override
    public void start() {
        super.start();
        // This runs even when super.start returned early because the sampler was already running.
        // It drops the baseline, so the next /proc reading only primes the counters.
        resetPrev();
    }
}
