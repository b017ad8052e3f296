package com.zhixueyun.commonlib.utils.hoturl

import android.app.Activity
import java.io.File

object HotLoadManager {
    @JvmStatic fun getInstance() = this

    fun interface OnLoad {
        fun load(url: String)
    }

    fun load(activity: Activity, onLoad: OnLoad, launchUrl: String) {
        val index = File(activity.filesDir, "hotupdate/www/index.html")
        onLoad.load(if (index.isFile) "file://$index" else launchUrl)
    }
}
