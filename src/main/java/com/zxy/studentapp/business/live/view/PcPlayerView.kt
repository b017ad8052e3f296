/*
 * Builds a hidden white panel that stacks a player container taking the spare height, a document
 * line and a collect-status line. initView must run once, first, to attach it to the content view,
 * and showPlayer reveals it. The updaters post to the UI thread so other threads can call them;
 * onConfigurationChanged does not post and needs the UI thread.
 */
package com.zxy.studentapp.business.live.view

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.view.*
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.*
import com.cordova.utils.LivePlugin

class PcPlayerView(private val activity: Activity, livePlugin: LivePlugin) {
    private val player = FrameLayout(activity)
    private val docView = TextView(activity)
    private val collectView = TextView(activity)
    private val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE); visibility = View.GONE }

    fun initView() {
        root.addView(player, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        root.addView(docView)
        root.addView(collectView)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(root, MATCH_PARENT, height(activity.resources.configuration))
    }

    fun showPlayer(): ViewGroup = player.also { root.visibility = View.VISIBLE }

    fun toast(text: String) = activity.runOnUiThread { Toast.makeText(activity, text, Toast.LENGTH_SHORT).show() }

    /**
     * The line is shown only when it is not hidden and documents exist, so hide false with no
     * documents still gives GONE.
     */
    fun optionDoc(hide: Boolean, docsEmpty: Boolean) = activity.runOnUiThread { docView.visibility = if (hide || docsEmpty) View.GONE else View.VISIBLE }

    fun hidePlayer() = activity.runOnUiThread { root.visibility = View.GONE }

    fun releaseVod() = activity.runOnUiThread { player.removeAllViews() }

    fun getCollect(collected: Boolean) = activity.runOnUiThread { collectView.text = if (collected) "Collected" else "Not collected" }

    fun onConfigurationChanged(newConfig: Configuration) {
        root.layoutParams.height = height(newConfig)
        root.requestLayout()
    }

    /**
     * Landscape fills the parent. Portrait is 16:9 from the screen width, so 1080 px gives 607 px
     * after integer division.
     */
    private fun height(config: Configuration) =
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) MATCH_PARENT else activity.resources.displayMetrics.widthPixels * 9 / 16
}
