package com.zxy.studentapp.business.live.controller

import com.gensee.entity.ChatMsg
import com.zxy.studentapp.business.live.bean.*
import com.zxy.studentapp.business.live.view.PcPlayerView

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
