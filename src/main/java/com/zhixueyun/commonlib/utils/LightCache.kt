package com.zhixueyun.commonlib.utils

import android.content.Context

class LightCache private constructor(private val context: Context) {
    fun set(key: String, value: String) = context.getSharedPreferences("light_cache", 0).edit().putString(key, value).apply()

    companion object {
        @JvmStatic fun getInstance(context: Context) = LightCache(context)
    }
}
