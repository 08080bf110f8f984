/*
 * Gson target holding the messagingToken string, left null when the JSON omits it.
 */
package com.torbevik.web_rtc.google_webrtc.data

import com.google.gson.annotations.SerializedName

class MessagingTokenResult {
    @SerializedName("messagingToken")
    var messagingToken: String? = null
}
