/*
 * Latest height and weight, each as an integer major part, a decimal minor part and a
 * measurement-system label, plus ethnicity; only id is required.
 */
package com.torbevik.domain.models

data class PatientVitalsEntry(
    var id: Int,
    var lastHeightMajor: Int? = null,
    var lastHeightMinor: Double? = null,
    var lastHeightMeasurementSystem: String? = null,
    var lastWeightMajor: Int? = null,
    var lastWeightMinor: Double? = null,
    var lastWeightMeasurementSystem: String? = null,
    var ethnicity: List<EthnicityType>? = null
)
