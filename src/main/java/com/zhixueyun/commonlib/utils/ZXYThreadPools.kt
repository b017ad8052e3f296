package com.zhixueyun.commonlib.utils

import java.util.concurrent.Executors

object ZXYThreadPools {
    @JvmStatic fun getInstance() = this

    private val executor = Executors.newCachedThreadPool()

    fun submit(runnable: Runnable) {
        executor.submit(runnable)
    }
}
