package com.zxy.gensee

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gensee.room.RoomActivity

/** Opens the Gensee room to watch or publish a live from the app. */
object GenseeLive {
    /** The Gensee stand-in takes no configuration. */
    @JvmStatic fun initConfiguration(context: Context) {}

    @JvmStatic fun startLive(activity: Activity, params: Bundle, publish: Boolean) =
        activity.startActivity(Intent(activity, RoomActivity::class.java).putExtras(params).putExtra("publish", publish))
}
