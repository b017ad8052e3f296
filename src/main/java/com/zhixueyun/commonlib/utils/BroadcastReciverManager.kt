package com.zhixueyun.commonlib.utils

import android.content.*

object BroadcastReciverManager {
    @JvmStatic fun getInstance() = this

    private val registered = mutableListOf<Pair<Context, BroadcastReceiver>>()

    fun interface OnReceive {
        fun onReceive(context: Context, intent: Intent)
    }

    fun register(action: String, context: Context, onReceive: OnReceive) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onReceive.onReceive(context, intent)
        }
        context.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        registered += context to receiver
    }

    fun unregisterAll(context: Context) = registered.filter { it.first == context }.forEach {
        context.unregisterReceiver(it.second)
        registered -= it
    }
}
