/*
 * Callback contracts: ViewEventImpl carries recorder view events to CenterController, and
 * ControllerImpl lets CenterController ask its host to leave or preview.
 */
package com.cyvolio.recorder.impl

import android.util.DisplayMetrics

interface ViewEventImpl {
    fun onRecorderBtnTouch(zoomIn: Boolean): Int
    fun onRecorderBtnTouched() {}
    fun onRecorderBtnPressed()
    fun onRecorderBtnUp()
    fun back()
    fun flash(): Boolean
}

interface ControllerImpl {
    fun back()
    fun getDisplayMetrix(): DisplayMetrics
    fun previewVideo(duration: Int, pair: Pair<Int, Int>)
}
