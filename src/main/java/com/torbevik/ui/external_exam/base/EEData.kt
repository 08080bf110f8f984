/*
 * Holds one external exam record with up to two readings, their units, comment, gallery items,
 * timestamps, a deletion flag and optional device data, and formats the readings as text.
 */
package com.torbevik.ui.external_exam.base

import com.torbevik.medm.SpirometerAdditionalData

data class EEData constructor(
    var id: String?,
    var eeType: String,
    var eeUnit: String?,
    var eeUnit2: String?,
    var input1: Float?,
    var input2: Float?,
    var relativeInput1: Int?,
    var relativeInput2: Int?,
    var comment: String?,
    var galleryItems: List<EEGalleryItem>,
    var timestampCreated: Long,
    var timestampModified: Long,
    var markedForDeletion: Boolean,
    var eeLocalizedUnit: String?,
    var eeLocalizedSecondUnit: String?,
    var spirometerAdditionalData: SpirometerAdditionalData? = null,
    var bloodPressureAdditionalData: BloodPressureAdditionalData? = null,
    var ocrResults: String? = null,
) {
    /**
     * For BLOOD_PRESSURE the fraction is dropped, so 120.7f gives "120"; other types give "120.7";
     * a null reading gives "null" either way.
     */
    fun firstValueFormatToString(): String {
        return if (eeType == "BLOOD_PRESSURE") input1?.toInt().toString() else input1.toString()
    }

    /**
     * Applies the same rule to input2.
     */
    fun secondValueFormatToString(): String {
        return if (eeType == "BLOOD_PRESSURE") input2?.toInt().toString() else input2.toString()
    }
}
