/*
 * Wraps one optional comment, which Gson reads and writes under the key comment.
 */
package com.torbevik.data.api.tasks.model

import com.google.gson.annotations.SerializedName

data class CommentPayload(
    @SerializedName("comment")
    val comment: String? = null
)
