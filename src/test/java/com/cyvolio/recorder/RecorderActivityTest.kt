/*
 * Robolectric tests for the recorder screen, started with path /v. The fields reach the fake
 * surface holder, the RecorderManager registered on it and its camera, and give the camera zoom
 * ratios 100, 150 and 200. t sends MotionEvent action 0 (down), 1 (up) or 2 (move) at a y offset,
 * and label is empty unless the zoom label is shown.
 */
package com.cyvolio.recorder

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.*
import android.widget.TextView
import com.cyvolio.recorder.controller.RecorderManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration.ofMillis

@RunWith(RobolectricTestRunner::class)
class RecorderActivityTest {
    val a = Robolectric.buildActivity(RecorderActivity::class.java, Intent().putExtra("path", "/v")).setup().get()
    val h = shadowOf(a.findViewById<SurfaceView>(R.id.recorder_sv)).fakeSurfaceHolder
    val cam = (h.callbacks.first() as RecorderManager).camera!!
    val p = cam.parameters.apply { set("zoom-supported", "true"); set("max-zoom", 2); set("zoom-ratios", "100,150,200") }
    fun v(id: Int) = a.findViewById<View>(id)
    fun t(act: Int, y: Int) = v(R.id.recorder_progress).dispatchTouchEvent(MotionEvent.obtain(0, 0, act, 0f, y * 1f, 0))
    fun label() = a.findViewById<TextView>(R.id.recorder_scale).run { if (isShown) "$text" else "" }
    fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(ofMillis(ms))

    /**
     * Holding 2600 ms passes the long-press timeout, so recording starts and stops and the preview
     * opens. OK then returns RESULT_OK (-1) with the clip.
     */
    @Test fun recordsAndReturns() {
        h.emitSurfaceChanged(0, 1, 1)
        assertTrue(shadowOf(cam).isPreviewing)
        t(0, 0); t(2, -12); t(1, 0)
        assertEquals("x 1.50", label())
        v(R.id.recorder_flash).performClick()
        assertEquals("torch", p.flashMode)
        t(0, 0); idle(2600); t(1, 0); idle(0)
        v(R.id.recorder_ok).performClick()
        shadowOf(a).run { assertEquals(-1 to RecorderResult("/v", 2, 640, 480), resultCode to resultIntent.getSerializableExtra("result")) }
    }

    /**
     * Touches released before the long-press timeout never record, so no preview appears, and back
     * finishes the activity.
     */
    @Test fun rules() {
        t(0, 0); t(2, -5); assertEquals("", label())
        t(2, -12); t(2, -1); assertEquals("", label())
        t(2, -12); p.set("zoom-supported", "false"); t(2, -30); assertEquals("", label())
        t(1, 0); idle(2000)
        assertNull(v(R.id.recorder_ok))
        v(R.id.recorder_back).performClick()
        assertTrue(a.isFinishing)
    }
}
