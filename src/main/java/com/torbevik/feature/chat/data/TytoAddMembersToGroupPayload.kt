/*
 * Request body listing the user ids to add to an existing chat group.
 */
package com.torbevik.feature.chat.data

data class TytoAddMembersToGroupPayload(
    val userIds: List<Int>
)
