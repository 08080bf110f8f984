/*
 * Groups an integer title with optional results for six exams; a null field means no data for that
 * exam.
 */
package com.torbevik.ui.device

data class CheckupData(
    val title: Int,
    val heart: HeartExamData?,
    val heartRate: HeartRateExamData?,
    val temperature: TemperatureExamData?,
    val lungs: LungsExamData?,
    val ears: EarExamData?,
    val audio: AudioExamData?
)
