/*
 * Wraps a list of string ids; nothing here stops the list being empty.
 */
package com.torbevik.data.api.visit.model

data class PostAttachExamsPayload(val ids: List<String>)
