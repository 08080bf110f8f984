/*
 * Turns a comma-separated list of performed checkup types into icon models, normalizing each name
 * to the key ExternalExam uses for icon and branding lookup.
 */
package com.torbevik.domain.models

import com.torbevik.ui.external_exam.base.ExternalExam

fun String.getPerformedCheckupsIcons(): List<ExamCheckupIcon> {
    // Because split yields an eager List, onEach sets this flag for every entry before filterNot
    // runs, so the oximeter heart rate entry is dropped whether it comes before or after blood
    // oxygen.
    var isBloodOxygenExist = false
    return this.split(",")
        .map { it.normalizeCheckupTypeDisplay() }
        .onEach { if (it == "BLOOD_OXYGEN") isBloodOxygenExist = true }
        // the oximeter heart rate icon is hidden when blood oxygen was performed
        .filterNot { it == "OXIMETER_HEART_RATE" && isBloodOxygenExist }
        .map {
            ExamCheckupIcon(
                ExternalExam.examIconRes(it),
                ExternalExam.examIconBranding(it)
            )
        }
}

/**
 * For example, "blood oxygen" becomes BLOOD_OXYGEN, and "spo2" becomes SPO2, which is then
 * remapped to SP_O2.
 */
fun String.normalizeCheckupTypeDisplay(): String =
    this.uppercase().replace(" ", "_").let {
        when (it) {
            "SPO2" -> "SP_O2"
            "EARS" -> "EAR"
            else -> it
        }
    }
