/*
 * Inflates the recording layout lazily and turns touch input into calls on a ViewEventImpl.
 * Pinching on the surface and dragging vertically on the record button both become zoom steps
 * through onRecorderBtnTouch. The percent it returns drives the scale label. RecorderButton's own
 * press callbacks are forwarded unchanged. surfaceview and recorderBtn are assigned only inside
 * the lazy initializer, so reading them before contentView is first accessed throws.
 */
package com.cyvolio.recorder.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyvolio.recorder.R
import com.cyvolio.recorder.impl.ViewEventImpl

class CameraContentView(val viewEventImpl: ViewEventImpl, val context: Context,
                        inflater: LayoutInflater, container: ViewGroup?) {

    lateinit var surfaceview: SurfaceView
    lateinit var recorderBtn: RecorderButton
    private var lastTouchY = 0f

    /**
     * Inflation and every listener binding run once, on first access to this property.
     */
    public val contentView:View by lazy {
        inflater.inflate(R.layout.fragment_camera1, container, false).apply {
            surfaceview = this.findViewById(R.id.recorder_sv)
            val scaleTextView = this.findViewById<TextView>(R.id.recorder_scale)
            val flashImageView = this.findViewById<ImageView>(R.id.recorder_flash)
            recorderBtn = this.findViewById(R.id.recorder_progress)

            this.findViewById<ImageView>(R.id.recorder_back).setOnClickListener(BackClickListener(this@CameraContentView))
            flashImageView.setOnClickListener(FlashClickListener(this@CameraContentView))

            // the scale label is hidden for -1 and 100
            val setScaleViewText: ( Int) -> Unit = {
                if (it == -1 || it == 100) scaleTextView.visibility = View.GONE
                else {
                    scaleTextView.visibility = View.VISIBLE
                    // For example, a percent of 150 displays as "x 1.50".
                    scaleTextView.text = String.format("x %.2f", it / 100f)
                }
            }

            // The lambda argument is true when the fingers move apart. Returning false for changes
            // under 10 px tells the detector not to treat the event as handled, so it keeps
            // accumulating movement until the span has changed by at least 10.
            val scaleGesture by lazy { ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val spanChange = detector.currentSpan - detector.previousSpan
                    if (Math.abs(spanChange) >= 10) {
                        val percent = viewEventImpl.onRecorderBtnTouch( spanChange > 0)
                        setScaleViewText(percent)
                        return true
                    }
                    return false
                }
            }) }

            recorderBtn.listener = object : RecorderButton.Listener {
                override fun onRecorderBtnTouched() {
                    viewEventImpl.onRecorderBtnTouched()
                }

                override fun onRecorderBtnPressed() {
                    viewEventImpl.onRecorderBtnPressed()
                }

                override fun onRecorderBtnUp() {
                    viewEventImpl.onRecorderBtnUp()
                }
            }

            recorderBtn.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // This raw screen Y is the baseline that the following moves are compared
                        // against.
                        lastTouchY = event.rawY
                        recorderBtn.scale()
                        flashImageView.visibility = View.GONE
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // event.y is local to the button while recorderBtn.y is its position in
                        // the parent, so moves are skipped whenever the local value reaches that
                        // offset.
                        if (event.y >= recorderBtn.y) return@setOnTouchListener true
                        // The baseline is not updated here, so several small moves add up until
                        // they cross 10 px.
                        if (Math.abs(lastTouchY - event.rawY) < 10) return@setOnTouchListener true
                        // The argument is true when the finger has moved up. For example, from 500
                        // to 480 gives true, then the baseline becomes 480.
                        val percent = viewEventImpl.onRecorderBtnTouch(lastTouchY >= event.rawY)
                        setScaleViewText(percent)
                        lastTouchY = event.rawY
                    }

                    MotionEvent.ACTION_UP -> {
                        // The flash toggle hidden on ACTION_DOWN is shown again only on ACTION_UP.
                        flashImageView.visibility = View.VISIBLE
                        recorderBtn.revert()
                    }
                }
                // Every event is consumed, so the button gets no default click handling.
                true
            }

            surfaceview.setOnTouchListener { view, event -> scaleGesture.onTouchEvent(event) }
        }
    }

    fun onDestory() {

    }
}
