/*
 * Holds one temperature reading with its unit, error text, progress and calibration flag.
 */
package com.torbevik.ui.device

data class TemperatureExamData(
	val temperatureValue: Float,
	val unit: TemperatureUnit,
	val error: String?,
	val progress: Float,
	val isCalibrating: Boolean
)
