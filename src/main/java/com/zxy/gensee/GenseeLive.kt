package com.zxy.gensee

import android.app.Activity
import android.content.*
import android.os.Bundle
import com.gensee.room.RoomActivity

object GenseeLive {
    /** The Gensee stand-in takes no configuration. */
    @JvmStatic fun initConfiguration(context: Context) {}

    @JvmStatic fun startLive(activity: Activity, params: Bundle, publish: Boolean) =
        activity.startActivity(Intent(activity, RoomActivity::class.java).putExtras(params).putExtra("publish", publish))
}
