/*
 * RequestContro makes the live session's HTTP calls to URLs taken from GenssInitBean, sending its
 * cookie, and hands the raw response text to onResult on a pool thread. PcLiveMessageHandler sends
 * {type, data} JSON to the page through a com.js.callback broadcast naming liveMessage.
 * setLivePlugin must be called first.
 */
package com.zxy.studentapp.business.live.controller

import android.app.Activity
import android.content.Intent
import com.cordova.utils.LivePlugin
import com.zhixueyun.commonlib.utils.GsonInstance
import com.zhixueyun.commonlib.utils.ZXYThreadPools
import com.zxy.studentapp.business.live.bean.GenssInitBean
import java.net.HttpURLConnection
import java.net.URL
import java.util.function.Consumer

class RequestContro(private val initBean: GenssInitBean, activity: Activity, livePlugin: LivePlugin) {
    fun getDetail(onResult: Consumer<String>) = request(initBean.accessUrl, "GET", null, onResult)

    fun judgeLecture(onResult: Consumer<String>) = request(initBean.judgeLecture, "GET", null, onResult)

    fun startUpStatus(status: Int, onResult: Consumer<String>) = request(initBean.putmobileUrl, "PUT", "status=$status", onResult)

    fun enterUrl(onResult: Consumer<String>) = request(initBean.enterUrl, "POST", "", onResult)

    /**
     * A null body sends nothing; any other body is written as is, for example startUpStatus(1)
     * sends status=1. If the request throws, the pool task ends and onResult is not called.
     */
    private fun request(url: String?, method: String, body: String?, onResult: Consumer<String>) = ZXYThreadPools.submit {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Cookie", initBean.cookie)
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        onResult.accept(connection.inputStream.use { it.reader().readText() })
    }
}

object PcLiveMessageHandler {
    @JvmStatic fun getInstance() = this

    private lateinit var livePlugin: LivePlugin

    fun setLivePlugin(livePlugin: LivePlugin) {
        this.livePlugin = livePlugin
    }

    /**
     * Example: type "7" with data "" sends {"type":"7","data":""}.
     */
    fun sendMsgToJs(type: String, data: Any) = livePlugin.cordova.activity.sendBroadcast(Intent("com.js.callback")
        .putExtra("js_func", "liveMessage").putExtra("js_msg", GsonInstance.getIntance().toJson(mapOf("type" to type, "data" to data))))
}
