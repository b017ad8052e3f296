/*
 * Cordova plugin that forwards every call to a GenseeNewController built with this plugin.
 * Lifecycle callbacks pass through one to one, and JavaScript actions are matched to LiveConInter
 * methods by name through reflection.
 */
package com.cordova.utils

import android.content.res.Configuration
import com.zxy.studentapp.business.live.controller.GenseeNewController
import com.zxy.studentapp.business.live.controller.LiveConInter
import org.apache.cordova.*

class LivePlugin : CordovaPlugin() {
    private val controller: LiveConInter = GenseeNewController(this)

    override fun initialize(cordova: CordovaInterface, webView: CordovaWebView) = controller.initialize(cordova, webView)

    override fun execute(action: String, args: CordovaArgs, callbackContext: CallbackContext?): Boolean {
        // Only methods whose first parameter is CordovaArgs can match, so JavaScript cannot reach
        // the lifecycle methods. An unknown action returns false.
        val method = LiveConInter::class.java.methods.find { it.name == action && it.parameterTypes.firstOrNull() == CordovaArgs::class.java } ?: return false
        method.invoke(controller, args, callbackContext)
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) = controller.onConfigurationChanged(newConfig)

    override fun onPause(multitasking: Boolean) = controller.onPause(multitasking)

    override fun onResume(multitasking: Boolean) = controller.onResume(multitasking)

    override fun onDestroy() = controller.onDestroy()
}
