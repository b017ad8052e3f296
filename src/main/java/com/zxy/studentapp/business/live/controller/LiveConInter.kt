/*
 * Contracts for the live feature: LiveConInter is what LivePlugin forwards to, and
 * PcLiveOptionInter is the player contract that PlayerSdkController fulfils.
 */
package com.zxy.studentapp.business.live.controller

import android.content.res.Configuration
import com.gensee.entity.ChatMsg
import com.zxy.studentapp.business.live.bean.*
import com.zxy.studentapp.business.live.view.PcPlayerView
import org.apache.cordova.*

interface LiveConInter {
    fun initialize(cordova: CordovaInterface, webView: CordovaWebView)
    // Each method of this shape, CordovaArgs then CallbackContext, is a JavaScript action named
    // after it. Adding or renaming one changes the actions LivePlugin accepts without touching the
    // plugin.
    fun vod(args: CordovaArgs, callbackContext: CallbackContext?)
    fun toast(args: CordovaArgs, callbackContext: CallbackContext?)
    fun hideDoc(args: CordovaArgs, callbackContext: CallbackContext?)
    fun leaveLive(args: CordovaArgs, callbackContext: CallbackContext?)
    fun startLive(args: CordovaArgs, callbackContext: CallbackContext?)
    fun chatLive(args: CordovaArgs, callbackContext: CallbackContext?)
    fun qaLive(args: CordovaArgs, callbackContext: CallbackContext?)
    fun getCollect(args: CordovaArgs, callbackContext: CallbackContext?)
    // The methods from here on mirror plugin lifecycle callbacks and cannot be called as actions.
    fun onConfigurationChanged(newConfig: Configuration)
    fun onDestroy()
    fun onPause(multitask: Boolean)
    fun onResume(multitask: Boolean)
}

interface PcLiveOptionInter {
    fun start(initBean: GenssInitBean, detailBean: GenseeDetailBean, playerView: PcPlayerView)
    fun isDocsEmpty(): Boolean
    fun chatLive(chatMsg: ChatMsg)
    fun qaAddLive(question: String)
    fun onRelease()
    fun onDestroy()
    fun onPause(multitask: Boolean)
    fun onResume(multitask: Boolean)
}
