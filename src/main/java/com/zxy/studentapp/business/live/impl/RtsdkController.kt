package com.zxy.studentapp.business.live.impl

import com.cordova.utils.LivePlugin

/** Joins a PC live as its lecturer. */
class RtsdkController(livePlugin: LivePlugin) : PlayerSdkController(livePlugin) {
    override val lecturer = true
}
