package com.gensee.vod

import android.content.Context

/** Stand-in for the Gensee SDK's VOD site (not served): recordings play in Android's VideoView, so there is nothing to set up. */
object VodSite {
    @JvmStatic fun init(context: Context, listener: Any?) {}
}
