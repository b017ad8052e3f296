package com.zxy.studentapp.business.live.bean

import android.os.Bundle

/** The Gensee join parameters; publishing takes the organizer's token, watching the student's. */
class InitParamsProvider {
    fun initMobileParams(initBean: GenssInitBean, detailBean: GenseeDetailBean, publish: Boolean) = Bundle().apply {
        putString("number", detailBean.number)
        putString("nickName", initBean.name)
        putString("joinPwd", if (publish) detailBean.organizerToken else detailBean.studentToken)
    }
}
