/*
 * Builds the room-join Bundle: the detail's number, the init name as nickName, and the publish
 * flag.
 */
package com.zxy.studentapp.business.live.bean

import android.os.Bundle

class InitParamsProvider {
    fun initMobileParams(initBean: GenssInitBean, detailBean: GenseeDetailBean, publish: Boolean) = Bundle().apply {
        putString("number", detailBean.number)
        putString("nickName", initBean.name)
        putBoolean("publish", publish)
    }
}
