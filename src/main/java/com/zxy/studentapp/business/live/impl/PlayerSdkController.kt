/*
 * Runs one Player. start joins on the UI thread with InitParamsProvider's Bundle, using lecturer
 * as its publish flag and the container from showPlayer, which also reveals the panel. The other
 * calls pass straight to Player. RtsdkController differs only in lecturer being true.
 */
package com.zxy.studentapp.business.live.impl

import com.cordova.utils.LivePlugin
import com.gensee.entity.ChatMsg
import com.gensee.player.Player
import com.zxy.studentapp.business.live.bean.*
import com.zxy.studentapp.business.live.controller.PcLiveOptionInter
import com.zxy.studentapp.business.live.view.PcPlayerView

open class PlayerSdkController(private val livePlugin: LivePlugin) : PcLiveOptionInter {
    private val player = Player()
    protected open val lecturer = false

    override fun start(initBean: GenssInitBean, detailBean: GenseeDetailBean, playerView: PcPlayerView) = livePlugin.cordova.activity.runOnUiThread {
        player.join(InitParamsProvider().initMobileParams(initBean, detailBean, lecturer), playerView.showPlayer())
    }

    override fun isDocsEmpty() = player.isDocsEmpty

    override fun chatLive(chatMsg: ChatMsg) = player.chatWithPublic(chatMsg)

    override fun qaAddLive(question: String) = player.question(question)

    override fun onRelease() = player.leave()

    override fun onDestroy() = player.leave()

    /**
     * multitask is ignored, and pause and resume both map to Player.pause.
     */
    override fun onPause(multitask: Boolean) = player.pause(true)

    override fun onResume(multitask: Boolean) = player.pause(false)
}

class RtsdkController(livePlugin: LivePlugin) : PlayerSdkController(livePlugin) {
    override val lecturer = true
}
