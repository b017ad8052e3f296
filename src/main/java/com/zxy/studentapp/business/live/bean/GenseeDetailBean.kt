package com.zxy.studentapp.business.live.bean

/** A live's detail from the server: status 2 is live; playTerminal 0 PC, 1 app. */
class GenseeDetailBean(var status: Int = 0, var playTerminal: Int = 0, var liveType: Int = 0, 
                       var number: String? = null, var organizerToken: String? = null, var studentToken: String? = null)
