package com.zxy.studentapp.business.live.impl

import com.cordova.utils.LivePlugin

class RtsdkController(livePlugin: LivePlugin) : PlayerSdkController(livePlugin) {
    override val lecturer = true
}
