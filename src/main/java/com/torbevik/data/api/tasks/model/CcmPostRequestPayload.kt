/*
 * Request body for a ccm post: every field defaults to null, so callers set only the fields that
 * apply, and each field carries the core parser's @SerializeNull marker.
 */
package com.torbevik.data.api.tasks.model

import com.torbevik.core.parser.SerializeNull

data class CcmPostRequestPayload(
    @SerializeNull val dosage: String? = null,
    @SerializeNull val recurrenceRules: String? = null,
    @SerializeNull val comment: String? = null,
    @SerializeNull val title: String? = null,
    @SerializeNull val medicationName: String? = null,
    @SerializeNull val clinicianName: String? = null,
    @SerializeNull val checkupTypeCode: String? = null,
    @SerializeNull val programId: Int? = null,
)
