/*
 * Holds one detected block and turns it into JSON rows for upload. The constructor fixes the
 * timing and reads the current page and frame count, and setters attach the sampled stacks and CPU
 * samples. toJsonList then builds a map of block-wide fields, including storage, memory and
 * battery figures read at that moment. It copies that map into one JSON object per stack entry,
 * and each StackInfo adds its own fields.
 */
package com.jd.sentry.performance.block.entity;

import android.text.TextUtils;

import com.jd.sentry.Configuration;
import com.jd.sentry.Sentry;
import com.jd.sentry.performance.block.BlockDetector;
import com.jd.sentry.performance.block.fps.FpsMonitor;
import com.jd.sentry.performance.block.utils.CpuUtils;
import com.jd.sentry.performance.block.utils.MemoryUtils;
import com.jd.sentry.performance.block.utils.StorageProbe;
import com.jd.sentry.util.IdGenerator;
import com.jd.sentry.util.Log;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BlockInfo implements Serializable {
    public String sessionId;
    /**
     * 发生时间
     */
    public long occurTime;
    /**
     * 卡顿时长
     */
    public long catonTime;
    /**
     * 发生页面
     */
    public String pageName;
    public int pageFramesNum;

    /**
     * 是否root
     */
    private boolean isRoot = BaseInfo.isRoot();
    /**
     * cpu 信息
     */
    public List<CpuInfo> cpuInfos;
    /**
     * 栈信息
     */
    public List<StackInfo> stackInfos;


    public BlockInfo(long occurTime, long blockEndTime) {
        this.occurTime = occurTime;
        // Duration is end minus start, e.g. 1000 and 2500 give 1500.
        this.catonTime = blockEndTime - occurTime;
        this.pageName = BlockDetector.getInstance().getCurrentPageName();
        this.pageFramesNum =FpsMonitor.getInstance().getFrameCount();
    }


    private Map<String, Object> toMap() {
        // Insertion order is kept, so the map holds its keys in the order they are put here.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("dataType", Configuration.DATA_TYPE_BLOCK);
        map.put("launchId", IdGenerator.getLaunchId());
        map.put("sessionId", sessionId);
        map.put("isRoot", isRoot ? 1 : 0);// 是否root
        map.put("occurTime", occurTime);
        map.put("catonTime", catonTime);
        map.put("pageName", pageName);// 发生页面
        map.put("pageFramesNum", pageFramesNum);
        map.put("romVersion", BaseInfo.getRomName());
        map.put("cpuArchitecture", getCpuArchitecture());
        map.put("cpuRate", String.valueOf(getCpuRate()));
        map.put("storeInfo", buildStoreInfo());
        map.put("memoryInfo", buildMemoryInfo());
        map.put("batteryInfo", buildBatteryInfo());

        return map;
    }

    /**
     * Each builder catches its own failure, so a failing probe leaves that section with the keys
     * set before it rather than dropping the whole row.
     */
    private JSONObject buildBatteryInfo() {
        JSONObject batteryObj = new JSONObject();
        try {
            batteryObj.put("capacity", String.valueOf(MemoryUtils.getBatteryLevel(Sentry.getApplication())));
            batteryObj.put("link", isLinkLow() ? "1" : "0");
        } catch (Throwable e) {
            Log.e("", e);
        }

        return batteryObj;
    }

    private String getCpuArchitecture() {
        return TextUtils.join(",", BaseInfo.getDeviceSuppportedABIs());
    }

    private int getCpuRate() {
        // Averages the per-sample values parsed from processName with integer division, e.g. 30
        // and 45 give 37; with no samples the result is 0.
        if (cpuInfos.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (CpuInfo cpuInfo : cpuInfos) {
            Log.d("cpuInfo.app=" + cpuInfo.processName);
            sum = sum + CpuUtils.parseCpuRate(cpuInfo.processName);
        }
        return sum / cpuInfos.size();

    }

    private JSONObject buildMemoryInfo() {
        JSONObject memoryObj = new JSONObject();
        try {
            // Total and available sizes are multiplied by 1024 before formatSize, while used
            // memory is passed as returned.
            memoryObj.put("capacity", MemoryUtils.formatSize(BaseInfo.getMemTotalSize() * 1024));
            memoryObj.put("use", MemoryUtils.formatSize(MemoryUtils.getUsedMemory(Sentry.getApplication())));
            memoryObj.put("surplus", MemoryUtils.formatSize(BaseInfo.getMemAvailSize() * 1024));
            memoryObj.put("isFew", MemoryUtils.isLowMemory(Sentry.getApplication()) ? "1" : "0");
        } catch (Exception e) {
            Log.e("", e);
        }
        return memoryObj;
    }


    private JSONObject buildStoreInfo() {
        JSONObject storeObj = new JSONObject();
        try {
            storeObj.put("capacity", MemoryUtils.formatSize(BaseInfo.getRomSize()));
            storeObj.put("surplus", MemoryUtils.formatSize(StorageProbe.getInstance().getAvailableSize(StorageProbe.StorageType.INTERNAL)));
        } catch (Exception e) {
            Log.e("", e);
        }
        return storeObj;
    }


    /**
     * 网络类型为 2 或 5 时返回 true
     */
    private static boolean isLinkLow() {
        int linkStatus = MemoryUtils.getNetworkType(Sentry.getApplication());
        return linkStatus == 2 || linkStatus == 5;
    }


    public void setCpuInfos(List<CpuInfo> mCpuInfos) {
        this.cpuInfos = mCpuInfos;

    }

    public void setStackInfos(List<StackInfo> mStackInfos) {
        this.stackInfos = mStackInfos;
    }

    /**
     * Drops references to both sample lists and leaves the block-wide fields intact.
     */
    public void clearData() {
        this.stackInfos = null;
        this.cpuInfos = null;
    }

    /**
     * 转换为Json列表，每条栈信息一个对象
     */
    public ArrayList<JSONObject> toJsonList() {
        ArrayList<JSONObject> list = new ArrayList<JSONObject>();
        JSONObject object;
        // The shared map is built once and copied into each row, so all rows carry the same block
        // fields; an empty stack list yields an empty result.
        Map<String, Object> map = toMap();
        for (StackInfo stackInfo : this.stackInfos) {
            object = new JSONObject(map);
            try {
                // If fillJson throws, the row is still added with whatever fields were set before
                // the failure.
                stackInfo.fillJson(object);
            } catch (Exception e) {
                Log.e("convert to json error", e);
            }
            list.add(object);
        }
        return list;
    }
}
