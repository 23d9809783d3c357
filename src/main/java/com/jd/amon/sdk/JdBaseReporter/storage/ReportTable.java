package com.jd.amon.sdk.JdBaseReporter.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jd.amon.sdk.JdBaseReporter.entity.ReportEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 一张待上报数据表，按 id 顺序存取
 */
public class ReportTable {
    private final SQLiteOpenHelper helper;
    private final String tableName;

    ReportTable(SQLiteOpenHelper helper, String tableName) {
        this.helper = helper;
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), tableName);
    }

    /**
     * 最早的 limit 条记录
     */
    public ArrayList<ReportEntity> query(long limit) {
        ArrayList<ReportEntity> list = new ArrayList<>();
        if (limit <= 0) {
            return list;
        }
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT id, content FROM " + tableName + " ORDER BY id LIMIT ?", new String[]{String.valueOf(limit)})) {
            while (cursor.moveToNext()) {
                list.add(new ReportEntity(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }

    /**
     * 删除 id 在 [firstId, lastId] 之间的记录
     */
    public void deleteRange(long firstId, long lastId) {
        helper.getWritableDatabase().delete(tableName, "id >= ? AND id <= ?",
                new String[]{String.valueOf(firstId), String.valueOf(lastId)});
    }

    /**
     * 插入后超出 maxCount (大于 0 时) 的最早记录被删除
     */
    void insertAll(SQLiteDatabase db, List<JSONObject> datas, int maxCount) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (JSONObject data : datas) {
            ContentValues values = new ContentValues();
            values.put("content", data.toString());
            db.insert(tableName, null, values);
        }
        if (maxCount > 0) {
            db.delete(tableName, "id NOT IN (SELECT id FROM " + tableName + " ORDER BY id DESC LIMIT ?)",
                    new String[]{String.valueOf(maxCount)});
        }
    }
}
