/*
 * Request body for creating a chat group with its name and member ids.
 */
package com.torbevik.feature.chat.data

data class TytoCreateChatPayload(
    val groupName: String,
    val userIds: List<Int>
)
