package com.zxy.studentapp.business.live.controller

import android.content.Intent
import com.cordova.utils.LivePlugin
import com.zhixueyun.commonlib.utils.GsonInstance

/** Calls the page's window.liveMessage({type, data}). */
object PcLiveMessageHandler {
    @JvmStatic fun getInstance() = this

    private lateinit var livePlugin: LivePlugin

    fun setLivePlugin(livePlugin: LivePlugin) {
        this.livePlugin = livePlugin
    }

    fun sendMsgToJs(type: String, data: Any) = livePlugin.cordova.activity.sendBroadcast(Intent("com.js.callback")
        .putExtra("js_func", "liveMessage").putExtra("js_msg", GsonInstance.getIntance().toJson(mapOf("type" to type, "data" to data))))
}
