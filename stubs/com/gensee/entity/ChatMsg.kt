package com.gensee.entity

/** Stand-in for the Gensee SDK's chat message (the SDK is not served). */
class ChatMsg {
    var richText: String? = null
    var id: String? = null
    var content: String? = null
}
