/*
 * Sets RecorderManager's recording orientation from device rotation, so 0 gives 90, 45 gives 180
 * and 314 gives 0; negative readings are skipped.
 */
package com.cyvolio.recorder.tools

import android.content.Context
import android.view.OrientationEventListener
import com.cyvolio.recorder.controller.RecorderManager

class OrientationImpl(context: Context?, private val manager: RecorderManager) : OrientationEventListener(context) {
    // plus the back camera sensor's 90
    override fun onOrientationChanged(o: Int) {
        if (o >= 0) manager.orientation = (o + 135) / 90 % 4 * 90
    }
}
