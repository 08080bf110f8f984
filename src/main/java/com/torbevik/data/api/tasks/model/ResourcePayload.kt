/*
 * Holds the resource codes as one string rather than as a list.
 */
package com.torbevik.data.api.tasks.model

data class ResourcePayload(val codes: String)
