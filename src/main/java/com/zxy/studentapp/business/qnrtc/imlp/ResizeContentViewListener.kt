/*
 * Shrinks the first content child to the visible frame's bottom when more than a quarter of the
 * root height is covered, else uses MATCH_PARENT. Example: with a root of 2000, a bottom of 1200
 * gives 1200 and a bottom of 1900 gives MATCH_PARENT.
 */
package com.zxy.studentapp.business.qnrtc.imlp

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

class ResizeContentViewListener(activity: Activity) {
    private val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    fun init() = content.viewTreeObserver.addOnGlobalLayoutListener {
        val visible = Rect().also { content.getWindowVisibleDisplayFrame(it) }
        val full = content.rootView.height
        setHeight(if (full - visible.bottom > full / 4) visible.bottom else MATCH_PARENT)
    }

    fun normalHeight() = setHeight(MATCH_PARENT)

    private fun setHeight(height: Int) {
        // Skipping equal heights avoids a new layout pass, and so another callback, on every call.
        if (content.layoutParams.height == height) return
        content.layoutParams.height = height
        content.requestLayout()
    }

    companion object {
        @JvmStatic fun getInstance(activity: Activity) = ResizeContentViewListener(activity)
    }
}
