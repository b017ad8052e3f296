package com.zhixueyun.commonlib.utils;

import android.content.Context;

public class LightCache {
    private final Context context;

    private LightCache(Context context) {
        this.context = context;
    }

    public static LightCache getInstance(Context context) {
        return new LightCache(context);
    }

    public void set(String key, String value) {
        context.getSharedPreferences("light_cache", 0).edit().putString(key, value).apply();
    }
}
