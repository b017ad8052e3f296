/*
 * Registers one non-exported receiver per call, forwarding each broadcast to a BiConsumer. It
 * remembers the receiver's context so that unregisterAll removes only that context's receivers.
 */
package com.zhixueyun.commonlib.utils

import android.content.*
import java.util.function.BiConsumer

object BroadcastReciverManager {
    @JvmStatic fun getInstance() = this

    private val registered = mutableListOf<Pair<Context, BroadcastReceiver>>()

    fun register(action: String, context: Context, onReceive: BiConsumer<Context, Intent>) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onReceive.accept(context, intent)
        }
        context.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        registered += context to receiver
    }

    /**
     * filter iterates a copy, so removing entries from registered here does not disturb the loop.
     */
    fun unregisterAll(context: Context) = registered.filter { it.first == context }.forEach {
        context.unregisterReceiver(it.second)
        registered -= it
    }
}
