/*
 * Raw search hit; every field is nullable, so id and name are checked before conversion.
 */
package com.torbevik.feature.chat.data

data class TytoChatSearchUserResponse(
    val id: Int? = null,
    val name: String? = null,
    val chatIdentifier: String? = null,
    val roleName: String? = null,
    val teamName: String? = null,
)
