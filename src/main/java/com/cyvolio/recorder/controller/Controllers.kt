/*
 * Camera recording for the recorder screen. CenterController turns view events into
 * RecorderManager calls and reports each finished clip to its ControllerImpl. RecorderManager
 * opens the camera, keeps the preview on the surface through SurfaceHolder callbacks, edits zoom
 * and flash, and records with MediaRecorder. startPreview must precede start, and start must
 * precede stop.
 */
package com.cyvolio.recorder.controller

import android.hardware.Camera
import android.hardware.Camera.Parameters.*
import android.media.MediaRecorder
import android.media.MediaRecorder.*
import android.os.SystemClock.uptimeMillis
import android.support.v4.app.FragmentActivity
import android.view.*
import com.cyvolio.recorder.impl.*
import com.cyvolio.recorder.widget.CameraContentView

class CenterController(path: String, activity: FragmentActivity, private val controllerImpl: ControllerImpl,
        inflater: LayoutInflater, container: ViewGroup?) : ViewEventImpl {

    val recorderManager = RecorderManager(path)
    val cameraContentView = CameraContentView(this, activity, inflater, container)
    private var start = 0L

    fun startPreview() = recorderManager.startPreview(cameraContentView.surfaceview.holder)
    fun onDestory() = recorderManager.release()
    override fun onRecorderBtnTouch(zoomIn: Boolean) = recorderManager.zoom(zoomIn)
    override fun onRecorderBtnPressed() = recorderManager.start().also { start = uptimeMillis() }
    // duration in tenths of a second
    override fun onRecorderBtnUp() = controllerImpl.previewVideo(((uptimeMillis() - start) / 100).toInt(), recorderManager.stop())
    override fun back() = controllerImpl.back()
    override fun flash() = recorderManager.flash()
}

class RecorderManager(private val path: String) : SurfaceHolder.Callback {

    var camera: Camera? = null
    var orientation = 90
    private val recorder = MediaRecorder()
    private var size = 0 to 0

    fun startPreview(holder: SurfaceHolder) {
        camera = Camera.open().apply { setDisplayOrientation(90) }
        holder.addCallback(this)
    }

    override fun surfaceCreated(h: SurfaceHolder) {}
    /**
     * The preview first starts here, on a surface change, not in startPreview. Restarting it on
     * each change rebinds it to the current surface.
     */
    override fun surfaceChanged(h: SurfaceHolder, f: Int, w: Int, ht: Int) {
        camera?.run { stopPreview(); setPreviewDisplay(h); startPreview() }
    }
    override fun surfaceDestroyed(h: SurfaceHolder) { camera?.stopPreview() }

    /**
     * Runs the block on the camera parameters and writes them back through the setter, which
     * applies them. The block's result is returned. Throws when no camera is open.
     */
    private fun <T> edit(f: Camera.Parameters.() -> T) = camera!!.run { parameters.let { p -> p.f().also { parameters = p } } }

    fun zoom(zoomIn: Boolean) = edit {
        // Returns the new zoom ratio, or -1 without zoom support. The step is clamped: with the
        // test's ratios 100, 150 and 200, zooming in from 0 returns 150, and at maxZoom 2 it stays
        // at 2.
        if (!isZoomSupported) -1 else zoomRatios[(zoom + if (zoomIn) 1 else -1).coerceIn(0, maxZoom).also { zoom = it }]
    }

    fun flash() = edit {
        flashMode = if (flashMode == FLASH_MODE_TORCH) FLASH_MODE_OFF else FLASH_MODE_TORCH
        flashMode == FLASH_MODE_TORCH
    }

    fun start() {
        val s = camera!!.parameters.previewSize
        size = s.width to s.height
        // The camera must be unlocked before MediaRecorder can use it. The setters follow
        // MediaRecorder's required order: sources, then format, then encoders and size, then
        // prepare and start.
        camera!!.unlock()
        recorder.run {
            setCamera(camera)
            setAudioSource(AudioSource.CAMCORDER)
            setVideoSource(VideoSource.CAMERA)
            setOutputFormat(OutputFormat.MPEG_4)
            setVideoEncoder(VideoEncoder.H264)
            setAudioEncoder(AudioEncoder.AAC)
            setVideoSize(s.width, s.height)
            setOrientationHint(orientation)
            setOutputFile(path)
            prepare()
            start()
        }
    }

    fun stop() = size.also { recorder.stop() }

    fun release() {
        recorder.release()
        camera?.release()
        camera = null
    }
}
