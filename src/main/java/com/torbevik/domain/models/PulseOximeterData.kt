package com.torbevik.domain.models

/**
 * Data class containing pulse oximeter measurement data
 * 
 * @param spo2Rate The SpO2 (blood oxygen) rate
 * @param pulseRate The pulse rate
 * @param isMeasurementUnavailable Whether the measurement is unavailable
 * @param isDataFullyQualified Whether the data is fully qualified
 * @param isInadequateSignalDetected Whether inadequate signal was detected
 * @param isPoorSignalDetected Whether poor signal was detected
 * @param isLowPerfusionDetected Whether low perfusion was detected
 * @param isQuestionablePulseDetected Whether questionable pulse was detected
 * @param isSensorDisplaced Whether the sensor is displaced
 */
data class PulseOximeterData(
    val spo2Rate: Float?,
    val pulseRate: Float?,
    val isMeasurementUnavailable: Boolean,
    val isDataFullyQualified: Boolean,
    val isInadequateSignalDetected: Boolean,
    val isPoorSignalDetected: Boolean,
    val isLowPerfusionDetected: Boolean,
    val isQuestionablePulseDetected: Boolean,
    val isSensorDisplaced: Boolean
)
