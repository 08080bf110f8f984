/*
 * Pairs a search query with the users found for it.
 */
package com.torbevik.feature.chat.ui.chat_select_users

import com.torbevik.feature.chat.domain.TytoChatSearchUser

data class TytoChatSearchUsersWithQuery(
    val query: String,
    val users: List<TytoChatSearchUser>
)
