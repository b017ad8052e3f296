/*
 * Shows room number and nickname from intent extras.
 */
package com.gensee.room

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** Stand-in for the Gensee SDK's room screen (not served). */
class RoomActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = intent.extras!!
        setContentView(TextView(this).apply {
            text = "${if (params.getBoolean("publish")) "Publishing" else "Watching"} room ${params.getString("number")}\n${params.getString("nickName")}"
        })
    }
}
