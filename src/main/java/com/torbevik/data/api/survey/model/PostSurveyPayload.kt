/*
 * Every field is a nullable var defaulting to null, so an instance can start empty and be filled
 * in one field at a time.
 */
package com.torbevik.data.api.survey.model

data class PostSurveyPayload(
    var accessCode: String? = null,
    var visitId: Int? = null,
    var encounterId: String? = null,
    var type: String? = null,
    var data: List<Any>? = null,
    var isSurveySkipped: Boolean? = null,
    var taskId: Int? = null,
    var programId: Int? = null,
    var examId: Int? = null,
    var teladocConsultationId: Int? = null
)
