package com.gensee.entity

/** Stand-in for the Gensee SDK (not served). */
class ChatMsg {
    var richText: String? = null
    var id: String? = null
    var content: String? = null
}
