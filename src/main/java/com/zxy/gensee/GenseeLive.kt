/*
 * Starts RoomActivity from the given activity, with the caller's Bundle copied into the intent
 * extras.
 */
package com.zxy.gensee

import android.app.Activity
import android.content.*
import android.os.Bundle
import com.gensee.room.RoomActivity

object GenseeLive {
    @JvmStatic fun initConfiguration(context: Context) {}

    @JvmStatic fun startLive(activity: Activity, params: Bundle, publish: Boolean) =
        activity.startActivity(Intent(activity, RoomActivity::class.java).putExtras(params))
}
