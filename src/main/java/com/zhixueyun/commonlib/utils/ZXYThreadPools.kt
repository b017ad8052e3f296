package com.zhixueyun.commonlib.utils

import java.util.concurrent.Executors

class ZXYThreadPools {
    private val executor = Executors.newCachedThreadPool()

    fun submit(runnable: Runnable) {
        executor.submit(runnable)
    }

    companion object {
        @JvmStatic val instance = ZXYThreadPools()
    }
}
