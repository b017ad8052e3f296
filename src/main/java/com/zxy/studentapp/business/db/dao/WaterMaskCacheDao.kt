/*
 * Reads one row of water_mask from zxy.db, creating the table when the database is first made, and
 * returns null for an empty table. A fresh helper and cursor are opened and closed on each call.
 */
package com.zxy.studentapp.business.db.dao

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zxy.studentapp.App
import com.zxy.studentapp.business.db.bean.WaterMaskCacheBean

class WaterMaskCacheDao {
    fun get(): WaterMaskCacheBean? = object : SQLiteOpenHelper(App.context, "zxy.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE water_mask (value TEXT, hosturl TEXT)")

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }.use { helper ->
        helper.readableDatabase.rawQuery("SELECT value, hosturl FROM water_mask", null).use {
            if (it.moveToFirst()) WaterMaskCacheBean(it.getString(0), it.getString(1)) else null
        }
    }
}
