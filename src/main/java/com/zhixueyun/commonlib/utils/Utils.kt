/*
 * Process-wide helpers: one shared Gson instance, a cached thread pool that reuses idle threads
 * for submitted work, and LightCache over the private light_cache preferences file.
 */
package com.zhixueyun.commonlib.utils

import android.content.Context
import com.google.gson.Gson
import java.util.concurrent.Executors

object GsonInstance {
    private val gson = Gson()

    @JvmStatic fun getIntance() = gson
}

class LightCache(private val context: Context) {
    /**
     * apply writes in the background and reports no failure.
     */
    fun set(key: String, value: String) = context.getSharedPreferences("light_cache", Context.MODE_PRIVATE).edit().putString(key, value).apply()

    companion object {
        @JvmStatic fun getInstance(context: Context) = LightCache(context)
    }
}

object ZXYThreadPools {
    @JvmStatic fun getInstance() = this

    private val executor = Executors.newCachedThreadPool()

    fun submit(runnable: Runnable) {
        executor.submit(runnable)
    }
}
