/*
 * Mutable holders for a live session. GenssInitBean carries the URLs, cookie and user fields that
 * RequestContro and InitParamsProvider read. GenseeDetailBean's defaults let it be built without
 * arguments, and RxGenseeBean pairs one of each.
 */
package com.zxy.studentapp.business.live.bean

class GenssInitBean {
    var accessUrl: String? = null
    var hostUrl: String? = null
    var putmobileUrl: String? = null
    var id: String? = null
    var cookie: String? = null
    var name: String? = null
    var collect: String? = null
    var baseUrl: String? = null
    var number: String? = null
    var isMobilePublish = false
    var userId: String? = null
    var judgeLecture: String? = null
    var uid = 0L
    var enterUrl: String? = null
    var isLecture = false
}

/** status 2: live; playTerminal 0: PC, 1: app. */
class GenseeDetailBean(var status: Int = 0, var playTerminal: Int = 0, var liveType: Int = 0, var number: String? = null)

class RxGenseeBean(val genssInitBean: GenssInitBean, val genseeDetailBean: GenseeDetailBean)
