package com.jd.amon.sdk.JdBaseReporter.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 待上报数据库，按数据的重要程度分三张表
 */
public class ReportDatabase extends SQLiteOpenHelper {
    private static ReportDatabase instance;
    private final Map<ReportLevel, ReportTable> tables = new EnumMap<>(ReportLevel.class);

    private ReportDatabase(Context context) {
        super(context, "jd_base_report.db", null, 1);
        for (ReportLevel level : ReportLevel.values()) {
            tables.put(level, new ReportTable(this, level.tableName));
        }
    }

    public static synchronized ReportDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ReportDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (ReportLevel level : ReportLevel.values()) {
            db.execSQL("CREATE TABLE " + level.tableName + " (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT NOT NULL)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ReportTable getTable(ReportLevel level) {
        return tables.get(level);
    }

    /**
     * 各级数据分别存入对应的表，没有数据的一级传 null
     */
    public void insertAll(List<JSONObject> coreDatas, List<JSONObject> mediumDatas, List<JSONObject> normalDatas) {
        int maxCount = ReportSdk.getInstance().getUserProfile().getMaxDataCount();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            getTable(ReportLevel.CORE).insertAll(db, coreDatas, maxCount);
            getTable(ReportLevel.MEDIUM).insertAll(db, mediumDatas, maxCount);
            getTable(ReportLevel.NORMAL).insertAll(db, normalDatas, maxCount);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 三张表的记录总数
     */
    public long count() {
        long count = 0;
        for (ReportTable table : tables.values()) {
            count += table.count();
        }
        return count;
    }

    public enum ReportLevel {
        CORE("report_core"), MEDIUM("report_medium"), NORMAL("report_normal");

        final String tableName;

        ReportLevel(String tableName) {
            this.tableName = tableName;
        }

        /**
         * 卡顿 (4)、启动 (5) 为核心数据；网络 (1)、页面 (3)、WebView (6) 为中等；其余 (图片、日志、前台时长等) 为普通
         */
        public static ReportLevel fromDataType(String dataType) {
            switch (dataType) {
                case "4":
                case "5":
                    return CORE;
                case "1":
                case "3":
                case "6":
                    return MEDIUM;
                default:
                    return NORMAL;
            }
        }
    }
}
