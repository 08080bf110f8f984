/*
 * Immutable identity and display data for a service line: numeric id, resource prefix, names,
 * image URLs, a deep link and a boolean flag.
 */
package com.torbevik.domain.models.service_selection

data class TytoServiceLineInfo(
    val serviceLineId: Int,
    val resourcePrefix: String,
    val name: String,
    val appName: String,
    val imageUrl: String,
    val introductionImageUrl: String,
    val convergeDeepLink: String,
    val isTeladoc: Boolean
)
