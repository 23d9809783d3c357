/*
 * Moves stored report rows between the database and upload payloads. divideQuota picks how many
 * rows to take from the core, medium and normal tables under a total limit. toJsonArray turns
 * those rows into one JSON array and drops a table's rows that cannot be parsed. deleteUploaded
 * removes the sent rows after a good response. All three work on an array whose index 0, 1 and 2
 * map to core, medium and normal, the same mapping that getStore applies.
 */
package com.jd.amon.sdk.JdBaseReporter.core.upload;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.ReportEntity;
import com.jd.amon.sdk.JdBaseReporter.storage.ReportDatabase;
import com.jd.amon.sdk.JdBaseReporter.storage.ReportDatabase.ReportLevel;
import com.jd.amon.sdk.JdBaseReporter.storage.ReportTable;
import com.jd.amon.sdk.JdBaseReporter.utils.Logger2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据解析和处理
 */
public class DataResolver {
    private ReportDatabase database;

    public DataResolver() {
        // The database handle is taken once from the SDK context, so ReportSdk must already hold a
        // context when a resolver is built.
        database = ReportDatabase.getInstance(ReportSdk.getInstance().getContext());
    }

    /**
     * True when every slot is null or empty, including a zero-length array; one non-empty list
     * makes it false.
     */
    private static boolean allEmpty(ArrayList<ReportEntity>[] datas) {
        boolean allEmpty = true;
        for (ArrayList<ReportEntity> data : datas) {
            allEmpty = allEmpty && (data == null || data.size() <= 0);
        }
        return allEmpty;
    }

    /**
     * 根据数据分类 获取不同的表
     * @param orderIndex 数据分类序号
     */
    public ReportTable getStore(int orderIndex) {
        // Index order must match the array that divideQuota returns, or deletions would hit the
        // wrong table.
        switch (orderIndex) {
            case 0:
                return database.getTable(ReportLevel.CORE);
            case 1:
                return database.getTable(ReportLevel.MEDIUM);
            case 2:
                return database.getTable(ReportLevel.NORMAL);
            default:
                return null;
        }
    }

    /**
     * 将从数据库中查出来的符合条件的记录转换成要上报的数据
     */
    public JSONArray toJsonArray(ArrayList<ReportEntity>[] datas, ReportTemplate.ReportCallback callback) {
        JSONArray array = new JSONArray();

        // 检查是否有待上传的数据
        if (allEmpty(datas)) {
            return array;
        }

        long firstId, lastId;
        // 循环遍历返回的待上传数据
        for (int index = 0; index < datas.length; index++) {
            ArrayList<ReportEntity> data = datas[index];
            // Null slots are skipped; a slot can be null when an earlier failed conversion cleared
            // the later tables.
            if (data == null || data.size() <= 0) {
                continue;
            }
            // Reset per table so that ids from an earlier table are never used for this table's
            // deletion.
            firstId = lastId = -1;
            try {
                for (int i = 0; i < data.size(); i++) {
                    ReportEntity record = data.get(i);
                    if (i == 0) {
                        // 记录第一条数据的id
                        firstId = Long.parseLong(record.getDataId());
                    }
                    if (i == data.size() - 1) {
                        // 记录最后一条数据的id
                        lastId = Long.parseLong(record.getDataId());
                    }
                    // Each row's stored content must be a JSON object string; a bad one throws
                    // here and sends control to the catch below.
                    array.put(new JSONObject(record.getContent()));
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Logger2.getInstance().logException("ReportDataResolver", "数据格式可能已毁坏，丢弃数据", e);
                ReportTable store = getStore(index);

                // 根据firstId和lastId删除数据
                if (store != null) {
                    // If the bad row came before the last one, lastId is still -1 when deleteRange
                    // is called.
                    store.deleteRange(firstId, lastId);
                }
                // 调用回调接口
                callback.onUploadFailure();
                // 后续表的数据未放入本次上报，不能在上报成功后被删除
                for (int j = index + 1; j < datas.length; j++) {
                    // The failing table's own slot is left in place, so a later deleteUploaded
                    // still covers that table.
                    datas[j] = null;
                }
                return array;
            }
        }

        return array;
    }

    /**
     * 上报成功后，删除所有已上报数据
     */
    public void deleteUploaded(ArrayList<ReportEntity>[] datas) {
        // Example: a medium list with ids 40, 41, 42 leads to deleteRange(40, 42) on the medium
        // table.
        long firstId, lastId;
        for (int i = 0; i < datas.length; i++) {
            ArrayList<ReportEntity> data = datas[i];
            // Null slots, such as tables cleared by toJsonArray after a bad row, are skipped and
            // their rows are kept.
            if (data == null || data.size() <= 0) {
                continue;
            }
            firstId = lastId = -1;
            try {
                for (int j = 0; j < data.size(); j++) {
                    ReportEntity record = data.get(j);
                    if (j == 0) {
                        firstId = Long.parseLong(record.getDataId());
                    }
                    if (j == data.size() - 1) {
                        lastId = Long.parseLong(record.getDataId());
                    }
                }

                ReportTable store = getStore(i);

                if (store != null) {
                    store.deleteRange(firstId, lastId);
                    if (Logger2.isDebug()) {
                        Logger2.debugWithTag("ReportDataResolver", "上传成功后删除" + store.getTableName() + "的firstId :" + firstId + "lastId :" + lastId);
                    }
                }
            } catch (Throwable e) {
                // A parse error in one list's id is logged and that table is skipped, while the
                // remaining tables are still processed.
                e.printStackTrace();
            }
        }
    }

    /**
     * 按 5:3:2 的比例把本次上报量分给 core、medium、normal 三个表，
     * 某个表数据不足时把剩余配额分给其他表
     */
    public ArrayList<ReportEntity>[] divideQuota(long maxReportCount) {
        // Worked example with 100: core gets round(50.0) = 50, medium gets round(30.0) = 30, and
        // normal gets the rest, 20. With 7: core round(3.5) = 4, medium round(2.1) = 2, normal 1.
        // Taking normal as the remainder keeps the three shares summing to maxReportCount despite
        // rounding.
        double doubleMaxReportCount = (double) maxReportCount;
        // Math.round 它的作用是将一个数字四舍五入取整
        long causeCoreCount = Math.round(doubleMaxReportCount * 5d / 10d);
        long causeMediumCount = Math.round(doubleMaxReportCount * 3d / 10d);
        long causeNormalCount = maxReportCount - causeCoreCount - causeMediumCount;

        // 分别获取各个表
        ReportTable table0 = database.getTable(ReportLevel.CORE);
        ReportTable table1 = database.getTable(ReportLevel.MEDIUM);
        ReportTable table2 = database.getTable(ReportLevel.NORMAL);

        // 数据库中真实的记录数
        long realActualCount0 = table0.count();
        long realActualCount1 = table1.count();
        long realActualCount2 = table2.count();

        // 实际获取到的记录数
        long actualCount0, actualCount1, actualCount2;

        // The branches cover every mix of each table being above or at most its share; "above"
        // uses a strict comparison, so a table holding exactly its share counts as fitting.
        if (realActualCount0 > causeCoreCount && realActualCount1 > causeMediumCount && realActualCount2 > causeNormalCount) {
            // 三者都大于预估值，则不必做调整
            actualCount0 = causeCoreCount;
            actualCount1 = causeMediumCount;
            actualCount2 = causeNormalCount;
        } else if (realActualCount0 <= causeCoreCount
                && realActualCount1 <= causeMediumCount
                && realActualCount2 <= causeNormalCount) {
            // 三者都不超过预估值，全部取出
            actualCount0 = realActualCount0;
            actualCount1 = realActualCount1;
            actualCount2 = realActualCount2;
        } else if (realActualCount0 <= causeCoreCount
                && realActualCount1 > causeMediumCount
                && realActualCount2 <= causeNormalCount) {
            // 只有一者超过预估值，剩余配额全部给它
            actualCount1 = Math.min(maxReportCount - (realActualCount0 + realActualCount2), realActualCount1);
            actualCount0 = realActualCount0;
            actualCount2 = realActualCount2;
        } else if (realActualCount0 <= causeCoreCount
                && realActualCount1 <= causeMediumCount
                && realActualCount2 > causeNormalCount) {
            actualCount2 = Math.min(maxReportCount - (realActualCount0 + realActualCount1), realActualCount2);
            actualCount0 = realActualCount0;
            actualCount1 = realActualCount1;
        } else if (realActualCount0 > causeCoreCount
                && realActualCount1 <= causeMediumCount
                && realActualCount2 <= causeNormalCount) {
            actualCount0 = Math.min(maxReportCount - (realActualCount1 + realActualCount2), realActualCount0);
            actualCount1 = realActualCount1;
            actualCount2 = realActualCount2;
        } else if (realActualCount0 > causeCoreCount
                && realActualCount1 > causeMediumCount
                && realActualCount2 <= causeNormalCount) {
            // 两者超过预估值，另一者腾出的配额按 5:3 分给前两者
            double actualExFromNormal = causeNormalCount - realActualCount2;
            actualCount0 = Math.min(causeCoreCount + Math.round(actualExFromNormal * 5d / 8d), realActualCount0);
            // Medium takes whatever core left, so rounding of the 5:8 split can never push the
            // total over the limit.
            actualCount1 = Math.min(maxReportCount - realActualCount2 - actualCount0, realActualCount1);
            actualCount2 = realActualCount2;
        } else if (realActualCount0 <= causeCoreCount
                && realActualCount1 > causeMediumCount
                && realActualCount2 > causeNormalCount) {
            // 按 3:2 分配 core 腾出的配额
            double actualExFromCore = causeCoreCount - realActualCount0;
            actualCount1 = Math.min(causeMediumCount + Math.round(actualExFromCore * 3d / 5d), realActualCount1);
            actualCount2 = Math.min(maxReportCount - realActualCount0 - actualCount1, realActualCount2);
            actualCount0 = realActualCount0;
        } else if (realActualCount0 > causeCoreCount
                && realActualCount1 <= causeMediumCount
                && realActualCount2 > causeNormalCount) {
            // 按 5:2 分配 medium 腾出的配额
            double actualExFromMedium = causeMediumCount - realActualCount1;
            actualCount0 = Math.min(causeCoreCount + Math.round(actualExFromMedium * 5d / 7d), realActualCount0);
            actualCount2 = Math.min(maxReportCount - realActualCount1 - actualCount0, realActualCount2);
            actualCount1 = realActualCount1;
        } else {
            actualCount0 = actualCount1 = actualCount2 = 0;
        }

        if (Logger2.isDebug()) {
            Logger2.debugWithTag("ReportDataResolver", "当前数据库中的数据量 core:" + realActualCount0 + " medium:" + realActualCount1 + " normal:" + realActualCount2);
            Logger2.debugWithTag("ReportDataResolver", "当前上报的数据量 core:" + actualCount0 + " medium:" + actualCount1 + " normal:" + actualCount2);
        }
        // Each table is queried for its computed count, and the result keeps the index order that
        // getStore and deleteUploaded rely on.
        return new ArrayList[]{
                table0.query(actualCount0),
                table1.query(actualCount1),
                table2.query(actualCount2)
        };
    }
}
