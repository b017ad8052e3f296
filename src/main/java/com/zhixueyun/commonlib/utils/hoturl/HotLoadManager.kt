/*
 * Passes onLoad the file URL of hotupdate/www/index.html under internal files when that file
 * exists, else the launch URL, synchronously.
 */
package com.zhixueyun.commonlib.utils.hoturl

import android.app.Activity
import java.io.File
import java.util.function.Consumer

object HotLoadManager {
    @JvmStatic fun getInstance() = this

    fun load(activity: Activity, onLoad: Consumer<String>, launchUrl: String) {
        val index = File(activity.filesDir, "hotupdate/www/index.html")
        onLoad.accept(if (index.isFile) "file://$index" else launchUrl)
    }
}
