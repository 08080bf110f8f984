/*
 * Converts a nullable response shape into a Measurement, filling absent date, type and comment
 * with empty strings and absent results with an empty list.
 */
package com.torbevik.domain.models

data class MeasurementResponse(
    var date: String? = null,
    var type: String? = null,
    var results: List<ExternalExamResult>? = null,
    var comment: String? = null,
    var ethnicity: Any? = null,
    var qualityData: List<String>? = null,
    var hasQualityData: Boolean? = null,
    var isManual: Boolean? = null
)
{
    fun toMeasurement(): Measurement {

        var cleanEthnicity: List<String>? = null

        // A list passes through, a single string becomes a one-element list, and anything else
        // leaves ethnicity null.
        if(ethnicity is List<*>)
            cleanEthnicity = ethnicity as List<String>?

        else if(ethnicity is String)
            cleanEthnicity = listOf(ethnicity as String)

        return Measurement(
            date ?: "",
            type ?: "",
            results ?: listOf(),
            comment ?: "",
            cleanEthnicity,
            qualityData,
            hasQualityData,
            isManual
        )
    }
}
