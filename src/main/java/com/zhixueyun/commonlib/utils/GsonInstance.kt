package com.zhixueyun.commonlib.utils

import com.google.gson.Gson

object GsonInstance {
    private val gson = Gson()

    @JvmStatic fun getIntance() = gson
}
