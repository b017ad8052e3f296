/*
 * Adds, on the UI thread, a faint, rotated, enlarged TextView that repeats the value 400 times
 * over the activity content as its last child. The value is also its content description.
 */
package com.zhixueyun.commonlib.watermask

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView

object WaterMask {
    @JvmStatic fun getInsatance() = this

    fun init(value: String, hosturl: String?, activity: Activity) = activity.runOnUiThread {
        val mask = TextView(activity).apply {
            text = List(400) { value }.joinToString("        ")
            contentDescription = value
            alpha = 0.15f
            rotation = -30f
            scaleX = 2f
            scaleY = 2f
        }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(mask)
    }
}
