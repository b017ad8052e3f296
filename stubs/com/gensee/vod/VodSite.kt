package com.gensee.vod

import android.content.Context

/** Stand-in for the Gensee SDK (not served); recordings play in a VideoView. */
object VodSite {
    @JvmStatic fun init(context: Context, listener: Any?) {}
}
