/*
 * Holds an optional userSpace string and a nested DTO whose optional properties are named as their
 * keys.
 */
package com.torbevik.data.api.user.model

data class UserSpaceResponse(
    val userSpace: String? = null
) {
    data class UserSpaceDTO(
        val EXAM_ID_DATA_KEY: Any? = null,
        val OPERATING_SYSTEM_DATA_KEY: String? = null,
        val PATIENT_ID_DATA_KEY: String? = null,
        val PLATFORM_OS_VERSION_DATA_KEY: String? = null,
        val TIMEINTERVAL_DATA_KEY: Any? = null
    )
}
