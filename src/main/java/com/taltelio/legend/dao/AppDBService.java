package com.taltelio.legend.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.entity.CustomerSearchData;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database: the customer search history, newest first. Saving a car that is
 * already in the history moves it to the front.
 */
public class AppDBService {
    private static final String TABLE_SEARCH_HISTORY = "search_history";

    private static DBHelper helper;

    private static class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            super(context, "legend.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_SEARCH_HISTORY + " (car_id INTEGER PRIMARY KEY, license TEXT,"
                    + " customer_name TEXT, is_self_shop TEXT, saved_at INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH_HISTORY);
            onCreate(db);
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new DBHelper(MyApplicationLike.appContext);
        }
        return helper.getWritableDatabase();
    }

    public static void saveSearchHistory(CustomerSearchData data) {
        if (data == null) {
            return;
        }
        SQLiteDatabase db = db();
        db.execSQL("INSERT OR REPLACE INTO " + TABLE_SEARCH_HISTORY + " (car_id, license, customer_name, is_self_shop, saved_at)"
                        + " VALUES (?, ?, ?, ?, (SELECT IFNULL(MAX(saved_at), 0) + 1 FROM " + TABLE_SEARCH_HISTORY + "))",
                new Object[]{data.carId, data.license, data.customerName, data.isSelfShop});
    }

    public static List<CustomerSearchData> getSearchHistory() {
        List<CustomerSearchData> list = new ArrayList<>();
        Cursor cursor = db().query(TABLE_SEARCH_HISTORY, new String[]{"car_id", "license", "customer_name", "is_self_shop"},
                null, null, null, null, "saved_at DESC");
        try {
            while (cursor.moveToNext()) {
                CustomerSearchData data = new CustomerSearchData();
                data.carId = cursor.getInt(0);
                data.license = cursor.getString(1);
                data.customerName = cursor.getString(2);
                data.isSelfShop = cursor.getString(3);
                list.add(data);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static void clearSearchHistory() {
        db().delete(TABLE_SEARCH_HISTORY, null, null);
    }

    /** Empties every table of the database. */
    public static void clearAll() {
        clearSearchHistory();
    }

    public static void clearDatabase() {
        clearAll();
    }
}
