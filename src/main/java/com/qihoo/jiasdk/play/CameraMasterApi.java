/*
 * Queries a camera's cloud event list for a time range, with paging and a sort order.
 */
package com.qihoo.jiasdk.play;

import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.entity.CloudRecordDayList;
import com.qihoo.jiasdk.net.HttpApi;

import java.util.TreeMap;

public class CameraMasterApi {

    public static CloudRecordDayList listEventsByTs(Camera camera, long startTs, long endTs, int pageSize, int page, int order) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("sn", camera.getSn());
        treeMap.put("sn_token", camera.getSnToken());
        // The timestamps go in as longs while page, count and sort are strings; signing uses each
        // value's text, so both forms sign the same way.
        treeMap.put("start_ts", startTs);
        treeMap.put("end_ts", endTs);
        treeMap.put("page", String.valueOf(page));
        treeMap.put("count", String.valueOf(pageSize));
        treeMap.put("sort", String.valueOf(order));
        return HttpApi.getInstance().post(treeMap,
                "%DEFAULT_DOMAIN%/cloud/eventListByTs", CloudRecordDayList.class);
    }
}
