/*
 * Holds a service line's details, each of which may be null: id, resource prefix, privileges,
 * names, image URLs, parameters, a deep link and a flag.
 */
package com.torbevik.data.api.patient.model

import com.torbevik.domain.models.Parameters

data class TytoServiceLineResponse(
    val serviceLineId:Int?,
    val resourcePrefix:String?,
    val privileges: List<String>?,
    val name: String?,
    val appName: String?,
    val imageUrl: String?,
    val introductionImageUrl: String?,
    val parameters: Parameters?,
    val convergeDeepLink: String?,
    val isTeladoc: Boolean?
)
