package com.zxy.studentapp.business.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zxy.studentapp.App;
import com.zxy.studentapp.business.db.bean.WaterMaskCacheBean;

public class WaterMaskCacheDao {
    public WaterMaskCacheBean get() {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(App.getContext(), "zxy.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE water_mask (value TEXT, hosturl TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT value, hosturl FROM water_mask", null)) {
            return cursor.moveToFirst() ? new WaterMaskCacheBean(cursor.getString(0), cursor.getString(1)) : null;
        } finally {
            helper.close();
        }
    }
}
