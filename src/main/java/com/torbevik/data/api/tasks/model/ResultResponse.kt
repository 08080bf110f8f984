/*
 * Holds one parsed result as a nullable attribute name, value and units.
 */
package com.torbevik.data.api.tasks.model

data class ResultResponse (
    val attribute: String?,
    val result: String?,
    val units:String?,
)
