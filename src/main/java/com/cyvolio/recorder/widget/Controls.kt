/*
 * Recorder controls. RecorderButton reports touched on scale and pressed once held past the
 * long-press timeout; revert reports up only after pressed fired, so a short tap never records.
 * The listeners send back and flash clicks to the view's ViewEventImpl, and the flash view stays
 * selected while the torch is on.
 */
package com.cyvolio.recorder.widget

import android.content.Context
import android.util.AttributeSet
import android.view.*

class RecorderButton(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface Listener { fun onRecorderBtnTouched(); fun onRecorderBtnPressed(); fun onRecorderBtnUp() }

    var listener: Listener? = null
    private var held = false
    private val hold = Runnable { held = true; listener?.onRecorderBtnPressed() }

    fun scale() {
        listener?.onRecorderBtnTouched()
        postDelayed(hold, ViewConfiguration.getLongPressTimeout().toLong())
    }

    fun revert() {
        removeCallbacks(hold)
        if (held) listener?.onRecorderBtnUp()
        held = false
    }
}

class BackClickListener(private val c: CameraContentView) : View.OnClickListener {
    override fun onClick(v: View) = c.viewEventImpl.back()
}

class FlashClickListener(private val c: CameraContentView) : View.OnClickListener {
    override fun onClick(v: View) = v.setSelected(c.viewEventImpl.flash())
}
