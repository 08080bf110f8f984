/*
 * Response model that maps the server's JSON "text" field to serverMessage.
 */
package com.torbevik.data.api.user.model

import com.google.gson.annotations.SerializedName

data class DeleteUserResponse(
    @SerializedName("text")
    val serverMessage: String? = null,
)
