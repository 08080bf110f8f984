/*
 * Names a source and a target patient by id, and both ids are required.
 */
package com.torbevik.data.api.user.model

data class AssociatePatientsMergePayload(
    val sourcePatientId: Int,
    val targetPatientId: Int
)
