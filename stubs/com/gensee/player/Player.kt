/*
 * Adds a TextView on join; chat, questions and pauses append text lines until leave.
 */
package com.gensee.player

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.gensee.entity.ChatMsg

/** Stand-in for the Gensee SDK's live session (not served): shows the room, chat and questions as text. */
class Player {
    private var screen: TextView? = null
    val isDocsEmpty = true

    fun join(params: Bundle, view: ViewGroup) {
        screen = TextView(view.context).apply {
            text = "${if (params.getBoolean("publish")) "Lecturing" else "Watching"} room ${params.getString("number")} as ${params.getString("nickName")}"
            view.addView(this)
        }
    }

    fun chatWithPublic(msg: ChatMsg) = show("\nChat: " + msg.content)

    fun question(question: String) = show("\nQ: $question")

    fun pause(paused: Boolean) = show(if (paused) "\n(paused)" else "\n(resumed)")

    fun leave() {
        screen = null
    }

    private fun show(text: String) {
        screen?.let { it.post { it.append(text) } }
    }
}
