/*
 * Builds a request whose fetched pages pass through processMembers, handing that function to each
 * request it creates.
 */
package com.beldetro.chat.core

import com.beldetro.chat.models.GroupMember

import io.reactivex.Single

/**
 * Builds TytoBeldeTroGroupMembersRequest so pages fetched through it pass through processMembers.
 */
internal class TytoBeldeTroGroupMembersRequestBuilder(
    groupId: String,
    private val processMembers: (List<GroupMember>) -> Single<List<GroupMember>>,
) : GroupMembersRequest.GroupMembersRequestBuilder(groupId) {

    override fun build(): GroupMembersRequest =
        TytoBeldeTroGroupMembersRequest(this, processMembers)

    /**
     * Null, empty or whitespace-only guids skip super.setGuid and return this, so any guid already
     * set stays in place.
     */
    override fun setGuid(guid: String?): GroupMembersRequest.GroupMembersRequestBuilder =
        if (!guid.isNullOrBlank()) {
            super.setGuid(guid)
        } else {
            this
        }
}
