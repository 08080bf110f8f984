/*
 * Reads a user's metadata into a TytoChatUserMetaData, and uses its team id to add a team name to
 * a group member's display name.
 */
package com.torbevik.feature.chat.vendor.comet_chat

import com.beldetro.chat.models.GroupMember
import com.beldetro.chat.models.User
import com.torbevik.feature.chat.domain.TytoChatUserMetaData

internal object TytoBeldeTroModelsHelper {
    fun tytoChatProcessGroupMember(groupMember: GroupMember, teamsInfo: Map<String, String>?) : GroupMember {
        val userMetaData = getTytoChatUserMetaData(groupMember)
        val teamId = userMetaData?.teamId
        if (teamsInfo != null && teamId != null) {
            val teamName = teamsInfo[teamId]

            if (!teamName.isNullOrBlank()) {
                // Changes the member in place, e.g. "Ana" with team "Red" becomes "Ana (Red)".
                groupMember.name += " ($teamName)"
            }
        }
        return groupMember
    }

    fun getTytoChatUserMetaData(user: User): TytoChatUserMetaData? {
        val metadata = user.metadata ?: return null
        // Each key is read on its own, so a missing or wrongly typed key only nulls that field.
        val environment = runCatching { metadata.getString("environment") }.getOrNull()
        val organizationId = runCatching { metadata.getInt("organizationId") }.getOrNull()
        val organizationName = runCatching { metadata.getString("organizationName") }.getOrNull()
        val teamId = runCatching { metadata.getString("teamId") }.getOrNull()

        return TytoChatUserMetaData(
            environment, organizationId, organizationName, teamId
        )
    }
}
