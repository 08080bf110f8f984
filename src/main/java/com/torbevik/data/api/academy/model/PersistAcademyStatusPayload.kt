/*
 * Request body for AcademyApi.updateAcademyState, carrying academy status and program.
 */
package com.torbevik.data.api.academy.model

data class PersistAcademyStatusPayload(
    val academyStatus: String,
    val academyProgram: String
)
