/*
 * Plays a recording by URL in the player panel. On the UI thread, initVod first releases any
 * earlier video, which clears the container at once because runOnUiThread runs inline there, then
 * adds and starts a new VideoView. Pause and resume do nothing before the first initVod.
 */
package com.zxy.studentapp.business.live.impl

import android.app.Activity
import android.net.Uri
import android.widget.VideoView
import com.zxy.studentapp.business.live.bean.*
import com.zxy.studentapp.business.live.view.PcPlayerView

class VodController(private val activity: Activity, private val pcPlayerView: PcPlayerView) {
    private var videoView: VideoView? = null

    fun initVod(detailBean: GenseeDetailBean?, initBean: GenssInitBean?, url: String, title: String) = activity.runOnUiThread {
        releaseVod(pcPlayerView)
        videoView = VideoView(activity).apply {
            pcPlayerView.showPlayer().addView(this)
            setVideoURI(Uri.parse(url))
            start()
        }
    }

    fun releaseVod(playerView: PcPlayerView) {
        videoView?.stopPlayback()
        playerView.releaseVod()
    }

    fun onDestroy() = releaseVod(pcPlayerView)

    fun onPause(multitask: Boolean) = videoView?.pause()

    fun onResume(multitask: Boolean) = videoView?.start()
}
