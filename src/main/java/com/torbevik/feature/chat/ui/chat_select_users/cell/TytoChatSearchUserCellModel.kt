/*
 * Holds the state for one search row: the user, whether that user is selected, and the query used
 * for highlighting.
 */
package com.torbevik.feature.chat.ui.chat_select_users.cell

import com.torbevik.feature.chat.domain.TytoChatSearchUser

data class TytoChatSearchUserCellModel(
    val user: TytoChatSearchUser,
    val isSelected: Boolean,
    val query: String
) {
    companion object {
        fun create(
            user: TytoChatSearchUser,
            selectedUsersIds: Set<Int>,
            query: String
        ) : TytoChatSearchUserCellModel {
            // Selection is checked by user id, so with a set of {3, 7}, a user whose id is 7 is
            // marked selected.
            return TytoChatSearchUserCellModel(user, selectedUsersIds.contains(user.id), query)
        }
    }
}
