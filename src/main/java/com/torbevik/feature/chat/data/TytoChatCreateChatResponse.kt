/*
 * Create-group response; groupId is null when the server omits it.
 */
package com.torbevik.feature.chat.data

data class TytoChatCreateChatResponse(
    val groupId: String? = null
)
