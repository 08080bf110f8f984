/*
 * Holds optional height and weight and flattens them into a map keyed by VisitRequest property
 * names, with each present measurement adding major, minor and measurement-system entries.
 */
package com.torbevik.domain.models

data class UserVitals(
    val height:UserVital?,
    val weight: UserVital?)

fun UserVitals.toServerMap() : Map<String, Any> {
    val map = mutableMapOf<String, Any>()

    val weightMetric = weight?.isMetric

    /**
     * A null weight adds no weight keys, and isMetric false maps to IMPERIAL.
     */
    if (weightMetric != null) {

        weight?.let { map[VisitRequest::patientWeightMajor.name] = it.major }
        weight?.let { map[VisitRequest::patientWeightMinor.name] = it.minor }

        map[VisitRequest::patientWeightMeasurementSystem.name] = if (weightMetric) "METRIC" else "IMPERIAL"
    }


    val heightMetric = height?.isMetric

    /**
     * Height follows the same rule, independently of weight.
     */
    if (heightMetric != null) {

        height?.let { map[VisitRequest::patientHeightMajor.name] = it.major }
        height?.let { map[VisitRequest::patientHeightMinor.name] = it.minor }

        map[VisitRequest::patientHeightMeasurementSystem.name] = if (heightMetric) "METRIC" else "IMPERIAL"
    }

    return map
}
