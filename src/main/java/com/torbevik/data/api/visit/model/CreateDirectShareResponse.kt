/*
 * Carries one optional link string that defaults to null when omitted.
 */
package com.torbevik.data.api.visit.model

data class CreateDirectShareResponse(
    val link: String? = null
)
