/*
 * Turns a list of checkup type codes into recommendations. Each type appears at most once, in a
 * fixed order: temperature, heart rate, skin, heart, lungs, throat, ear, oximeter. Input order,
 * duplicates and unknown codes have no effect, and an empty list yields an empty result.
 */
package com.torbevik.utils

import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.settings.SettingsManager

fun SettingsManager.prepareRecommendedCheckups(checkupTypes: List<String>): ArrayList<RecommendedCheckup> {
    var temperature = false
    var heartRate = false
    var exteriorSkin = false
    var heartSounds = false
    var lungSounds = false
    var throatImage = false
    var earImage = false
    var oximeter = false

    checkupTypes.forEach { checkupType ->
        if (checkupType == "TEMPERATURE") temperature = true
        if (checkupType == "HEART_RATE") heartRate = true
        if (checkupType == "SKIN") exteriorSkin = true
        if (checkupType == "HEART") heartSounds = true
        if (checkupType == "LUNGS") lungSounds = true
        if (checkupType == "THROAT") throatImage = true
        if (checkupType == "EAR") earImage = true
        // Several oximeter codes collapse into one OXIMETER_SATURATION entry.
        if (checkupType == "OXIMETER" || checkupType == "OXIMETER_HEART_RATE") oximeter =
            true
        // SP_O2 counts unconditionally, but OXIMETER_SATURATION counts only when the user has the
        // blood-oxygen add-on and the SpO2 add-on parameter is on. Example:
        // ["EAR","SP_O2","TEMPERATURE","EAR"] gives TEMPERATURE, EAR, OXIMETER_SATURATION.
        if (checkupType == "SP_O2" || (checkupType == "OXIMETER_SATURATION" && getUserHasBloodOxygenAddon() && getUseSpO2AddonParam())) oximeter =
            true
    }

    val recommendations: ArrayList<RecommendedCheckup> = ArrayList()

    // Every recommendation is created with false as its second argument.
    if (temperature) recommendations.add(RecommendedCheckup("TEMPERATURE", false))
    if (heartRate) recommendations.add(RecommendedCheckup("HEART_RATE", false))
    if (exteriorSkin) recommendations.add(RecommendedCheckup("SKIN", false))
    if (heartSounds) recommendations.add(RecommendedCheckup("HEART", false))
    if (lungSounds) recommendations.add(RecommendedCheckup("LUNGS", false))
    if (throatImage) recommendations.add(RecommendedCheckup("THROAT", false))
    if (earImage) recommendations.add(RecommendedCheckup("EAR", false))
    if (oximeter) recommendations.add(RecommendedCheckup("OXIMETER_SATURATION", false))

    return recommendations
}
