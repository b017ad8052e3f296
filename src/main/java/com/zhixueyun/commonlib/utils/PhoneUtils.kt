/*
 * Stateless helpers that act on an Activity's window, its audio service or LightCache.
 */
package com.zhixueyun.commonlib.utils

import android.app.Activity
import android.graphics.Color
import android.media.AudioManager
import android.media.AudioManager.*
import android.view.KeyEvent.*
import android.view.View.*
import java.io.File

object PhoneUtils {
    @JvmStatic fun getRootStatus(activity: Activity) {
        // Stores "true" when an su file exists in any of the three directories, else "false".
        val root = listOf("/system/bin/", "/system/xbin/", "/sbin/").any { File(it + "su").exists() }
        LightCache.getInstance(activity).set("root", root.toString())
    }

    @JvmStatic fun immersive(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic fun keyVolumeOption(activity: Activity, keyCode: Int) {
        // Only the two volume keys change anything, by one step on the voice-call stream with the
        // system UI shown, for example from 3 to 4.
        val direction = when (keyCode) {
            KEYCODE_VOLUME_UP -> ADJUST_RAISE
            KEYCODE_VOLUME_DOWN -> ADJUST_LOWER
            else -> return
        }
        activity.getSystemService(AudioManager::class.java).adjustStreamVolume(STREAM_VOICE_CALL, direction, FLAG_SHOW_UI)
    }
}
