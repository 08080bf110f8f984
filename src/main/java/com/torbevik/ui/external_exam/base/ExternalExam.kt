/*
 * Maps external exam types and device models to the drawables, string resources and titles the UI
 * shows, and converts entered exam values between text and Float. Exam types arrive as plain
 * strings such as "WEIGHT" or "EAR" and are matched in when blocks, each with its own fallback for
 * unknown strings. The device-specific images and instructions read the blood pressure or weight
 * scale model from SettingsManager user params on each call. parseFloat rounds input to
 * EEInputConfig.decimalPlaces, and parseStoredValueToString uses the same field to format stored
 * values back to text.
 */
package com.torbevik.ui.external_exam.base

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torbevik.R
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.device.CheckupStep
import com.torbevik.ui.helper.getTytoString
import kotlin.math.pow
import kotlin.math.roundToInt

class ExternalExam {
    /**
     * Every member lives in the companion, so callers use them without an instance and the two
     * vars below are shared process-wide.
     */
    companion object {

        /**
         * Mutable shared defaults; the resource lookups in this object read the model from
         * settings rather than from these fields.
         */
        var weightType: WeightScaleType = WeightScaleType.AANDD
        var bpType: BloodPressureType = BloodPressureType.EVOLV

        /**
         * True when any of the four external device toggles is on; the || chain stops fetching
         * user params at the first enabled one.
         */
        fun atLeastOneExternalExamOn(settingsManager: SettingsManager): Boolean {
            return (
                    settingsManager.getUserParams().omronWeightEnabled ||
                            settingsManager.getUserParams().omronBloodPressureEnabled ||
                            settingsManager.getUserParams().spirometerEnabled ||
                            settingsManager.getUserParams().externalPulseOximeterEnabled
                    )
        }

        /**
         * Only HEM9200T has its own exam image; every other model, EVOLV included, falls through
         * to the Evolv drawable below.
         */
        fun externalBloodPressureExamImageRes(settingsManager: SettingsManager): Int {
            val bloodPressureType = settingsManager.getUserParams().bloodPressureType
            when (bloodPressureType) {
                BloodPressureType.HEM9200T -> return R.drawable.ic_bp_hem9200_exam
                else -> {}
            }

            return R.drawable.ic_bp_evolv_exam
        }

        fun externalWeightExamImageRes(settingsManager: SettingsManager): Int {
            val weightScaleType = settingsManager.getUserParams().weightScaleType
            when (weightScaleType) {
                WeightScaleType.OMRON -> return R.drawable.ic_weight_omron

                WeightScaleType.AANDD -> return R.drawable.ic_ws_ad_exam
            }

            // Reached only when the scale type matches neither OMRON nor AANDD above.
            return R.drawable.omron_weight_front
        }

        fun externalWeightPairingImageRes(settingsManager: SettingsManager): Int {
            val weightScaleType = settingsManager.getUserParams().weightScaleType
            when (weightScaleType) {
                WeightScaleType.OMRON -> return R.drawable.omron_weight_back

                WeightScaleType.AANDD -> return R.drawable.ic_ws_ad_pairing
            }
            return R.drawable.omron_weight_back
        }

        /**
         * Same split as the exam image: HEM9200T gets its own pairing drawable and every other
         * model gets the animated one.
         */
        fun externalBloodPressurePairingImageRes(settingsManager: SettingsManager): Int {
            val bloodPressureType = settingsManager.getUserParams().bloodPressureType
            when (bloodPressureType) {
                BloodPressureType.HEM9200T -> return R.drawable.ic_bp_hem9200_pairing
                else -> {}
            }

            return R.drawable.anim_omron_bp
        }

        fun externalBloodPressureExamPairingTextRes(settingsManager: SettingsManager): Int {
            val bloodPressureType = settingsManager.getUserParams().bloodPressureType
            when (bloodPressureType) {
                BloodPressureType.HEM9200T -> return R.string.OMRON_BP_PAIRING_INSTRUCTIONS_HEM9200
                else -> return R.string.OMRON_BP_PAIRING_INSTRUCTIONS
            }
        }

        /**
         * Any type other than AANDD, including the else branch, shares the OMRON pairing text.
         */
        fun externalWeightExamPairingTextRes(settingsManager: SettingsManager): Int {
            val weightScaleType = settingsManager.getUserParams().weightScaleType
            when (weightScaleType) {
                WeightScaleType.OMRON -> return R.string.OMRON_WS_PAIRING_TITLE
                WeightScaleType.AANDD -> return R.string.A_D_WEIGHT_SCALE_PAIRING_INSTRUCTIONS
                else -> return R.string.OMRON_WS_PAIRING_TITLE
            }
        }

        fun externalBloodPressureExamTextRes(settingsManager: SettingsManager): Int {
            val bloodPressureType = settingsManager.getUserParams().bloodPressureType
            when (bloodPressureType) {
                BloodPressureType.HEM9200T -> return R.string.OMRON_BP_EXAM_INSTRUCTIONS_HEM9200
                else -> return R.string.OMRON_FETCH_INSTRUCTIONS_BP
            }
        }

        fun externalWeightExamTextRes(settingsManager: SettingsManager): Int {
            val weightScaleType = settingsManager.getUserParams().weightScaleType
            when (weightScaleType) {
                WeightScaleType.OMRON -> return R.string.OMRON_FETCH_INSTRUCTIONS_WS
                WeightScaleType.AANDD -> return R.string.A_D_WEIGHT_SCALE_EXAM_INSTRUCTIONS
                else -> return R.string.OMRON_FETCH_INSTRUCTIONS_WS
            }
        }

        /**
         * Unknown type strings get the general icon, and so does GENERAL_IMPRESSION, which has no
         * case here.
         */
        @DrawableRes
        fun examIconRes(examType: String): Int {
            return when (examType) {
                "HEART_RATE" -> R.drawable.exam_icon_heart_rate
                "THROAT" -> R.drawable.exam_icon_throat
                "TEMPERATURE" -> R.drawable.exam_icon_temperature
                "WEIGHT" -> R.drawable.ee_weight
                "SPIROMETRY" -> R.drawable.exam_icon_spirometer
                "OXIMETER" -> R.drawable.exam_icon_oximeter_saturation
                "OXIMETER_HEART_RATE" -> R.drawable.exam_icon_heart_rate
                "MEDICAL_DOCUMENT" -> R.drawable.ee_medical_documents
                "EAR" -> R.drawable.exam_icon_ear
                "SKIN" -> R.drawable.exam_icon_skin
                "AUDIO" -> R.drawable.exam_icon_abdomen
                "HEART" -> R.drawable.exam_icon_heart
                "LUNGS" -> R.drawable.exam_icon_lungs
                "OTHER" -> R.drawable.ee_other
                "SP_O2" -> R.drawable.exam_icon_oximeter_saturation_gray
                "BLOOD_OXYGEN" -> R.drawable.exam_icon_oximeter_saturation
                "BLOOD_PRESSURE" -> R.drawable.ee_blood_pressure
                "BLOOD_GLUCOSE" -> R.drawable.ee_blood_glucose
                "OXIMETER_SATURATION" -> R.drawable.exam_icon_oximeter_saturation
                "LAB_RESULTS" -> R.drawable.ee_lab_results
                else -> R.drawable.exam_icon_general
            }
        }

        /**
         * Outlined variant of examIconRes; THROAT, EAR, SKIN, AUDIO and HEART reuse the filled
         * icons, and BLOOD_OXYGEN has no case here, so it gets the general icon.
         */
        @DrawableRes
        fun examIconResOutlined(examType: String): Int {
            return when (examType) {
                "HEART_RATE" -> R.drawable.ic_checkup_heart_rate_outlined
                "THROAT" -> R.drawable.exam_icon_throat
                "TEMPERATURE" -> R.drawable.ic_checkup_temperature_outlined
                "WEIGHT" -> R.drawable.ic_checkup_weight_outlined
                "SPIROMETRY" -> R.drawable.ic_checkup_spirometer_outlined
                "OXIMETER" -> R.drawable.ic_checkup_oximeter_outlined
                "OXIMETER_HEART_RATE" -> R.drawable.ic_checkup_heart_rate_outlined
                "MEDICAL_DOCUMENT" -> R.drawable.ee_medical_documents
                "EAR" -> R.drawable.exam_icon_ear
                "SKIN" -> R.drawable.exam_icon_skin
                "AUDIO" -> R.drawable.exam_icon_abdomen
                "HEART" -> R.drawable.exam_icon_heart
                "LUNGS" -> R.drawable.ic_checkup_lungs_outlined
                "OTHER" -> R.drawable.ee_other
                "SP_O2" -> R.drawable.ic_checkup_tyto_spo2_outlined
                "BLOOD_PRESSURE" -> R.drawable.ic_checkup_blood_pressure_outlined
                "BLOOD_GLUCOSE" -> R.drawable.ic_checkup_blood_glucose_outlined
                "OXIMETER_SATURATION" -> R.drawable.ic_checkup_tyto_spo2_outlined
                "LAB_RESULTS" -> R.drawable.ee_lab_results
                else -> R.drawable.exam_icon_general
            }
        }

        /**
         * True only for the ten type strings listed; any other string gives false.
         */
        fun examIconBranding(examType: String): Boolean {
            return when (examType) {
                "WEIGHT",
                "SPIROMETRY",
                "OXIMETER",
                "GENERAL_IMPRESSION",
                "MEDICAL_DOCUMENT",
                "OTHER",
                "SP_O2",
                "BLOOD_PRESSURE",
                "BLOOD_GLUCOSE",
                "LAB_RESULTS" -> true
                else -> false
            }
        }

        /**
         * Unknown types fall back to the generic KEY_EXAM string, so this never returns -1, unlike
         * examTitleRes.
         */
        @StringRes()
        fun checkupTypeToFriendlyName(examType: String): Int {
            return when (examType) {
                "HEART_RATE" -> R.string.HEART_RATE_EXAM
                "THROAT" -> R.string.ACADEMY_FLOW_THROAT_EXAM
                "TEMPERATURE" -> R.string.TEMPERATURE_EXAM
                "WEIGHT" -> R.string.WEIGHT
                "SPIROMETRY" -> R.string.KEY_SPIROMETRY
                "OXIMETER" -> R.string.OXIMETER
                "OXIMETER_HEART_RATE" -> R.string.HEART_RATE_EXAM
                "GENERAL_IMPRESSION" -> R.string.GENERAL_IMPRESSION_VIDEO_TITLE
                "MEDICAL_DOCUMENT" -> R.string.MEDICAL_DOCUMENT
                "EAR" -> R.string.ACADEMY_FLOW_EAR_EXAM_TITLE
                "SKIN" -> R.string.SKIN_EXAM
                "AUDIO" -> R.string.AUDIO
                "HEART" -> R.string.ACADEMY_HART_EXAM_TITLE
                "LUNGS" -> R.string.ACADEMY_FLOW_LUNGS_EXAM
                "OTHER" -> R.string.OTHER
                "SP_O2" -> R.string.SPO2_EXAM
                "BLOOD_PRESSURE" -> R.string.BLOOD_PRESSURE
                "BLOOD_GLUCOSE" -> R.string.BLOOD_GLUCOSE
                "OXIMETER_SATURATION" -> R.string.SPO2_EXAM
                "LAB_RESULTS" -> R.string.LAB_RESULTS

                else -> R.string.KEY_EXAM
            }
        }

        /**
         * Returns -1 for unknown types instead of a fallback string; examTitle and getTitleString
         * check for that value.
         */
        fun examTitleRes(examType: String, attachment: AttachmentEntry? = null): Int {
            when (examType) {
                "HEART_RATE" -> return R.string.HEART_RATE
                "THROAT" -> return R.string.THROAT
                "TEMPERATURE" -> return R.string.TEMPERATURE
                "WEIGHT" -> return R.string.WEIGHT
                "SPIROMETRY" -> return R.string.KEY_SPIROMETRY
                "OXIMETER" -> return R.string.OXIMETER
                "OXIMETER_HEART_RATE" -> return R.string.HEART_RATE
                "GENERAL_IMPRESSION" -> return R.string.GENERAL_IMPRESSION_VIDEO_TITLE
                "MEDICAL_DOCUMENT" -> return R.string.MEDICAL_DOCUMENT
                "EAR" -> return if (attachment != null && !attachment.checkupStep.isNullOrEmpty()) {
                    // Any non-empty step other than the RIGHT name picks the left ear, e.g. "LEFT"
                    // or any unrecognised value; a null attachment or a null or empty step gives
                    // the generic ear title.
                    if (CheckupStep.RIGHT.toString() == attachment.checkupStep)
                        R.string.RIGHT_EAR
                    else
                        R.string.LEFT_EAR
                } else R.string.EAR
                "SKIN" -> return R.string.SKIN
                "AUDIO" -> return R.string.AUDIO
                "HEART" -> return R.string.HEART
                "LUNGS" -> return R.string.LUNG
                "OTHER" -> return R.string.OTHER
                "SP_O2" -> return R.string.SP_O2
                "BLOOD_PRESSURE" -> return R.string.BLOOD_PRESSURE
                "BLOOD_GLUCOSE" -> return R.string.BLOOD_GLUCOSE
                "OXIMETER_SATURATION" -> return R.string.SP_O2
                "LAB_RESULTS" -> return R.string.LAB_RESULTS
            }
            // -1 is never a valid resource id, so it marks an unmatched type.
            return -1
        }

        /**
         * Short-label twin of examTitleRes with the same EAR side logic and the same -1 result for
         * unknown types.
         */
        fun examShortTitleRes(examType: String, attachment: AttachmentEntry? = null): Int {
            when (examType) {
                "HEART_RATE" -> return R.string.HEART_RATE_SHORT
                "THROAT" -> return R.string.THROAT_SHORT
                "TEMPERATURE" -> return R.string.TEMPERATURE_SHORT
                "WEIGHT" -> return R.string.WEIGHT_SHORT
                "SPIROMETRY" -> return R.string.KEY_SPIROMETRY
                "OXIMETER" -> return R.string.OXIMETER
                "OXIMETER_HEART_RATE" -> return R.string.HEART_RATE_SHORT
                "GENERAL_IMPRESSION" -> return R.string.GENERAL_IMPRESSION_VIDEO_TITLE
                "MEDICAL_DOCUMENT" -> return R.string.MEDICAL_DOCUMENT_SHORT
                "EAR" -> return if (attachment != null && !attachment.checkupStep.isNullOrEmpty()) {
                    if (CheckupStep.RIGHT.toString() == attachment.checkupStep)
                        R.string.RIGHT_EAR_SHORT
                    else R.string.LEFT_EAR_SHORT
                } else R.string.EAR_SHORT
                "SKIN" -> return R.string.SKIN_SHORT
                "AUDIO" -> return R.string.AUDIO_SHORT
                "HEART" -> return R.string.HEART_SHORT
                "LUNGS" -> return R.string.LUNG_SHORT
                "OTHER" -> return R.string.OTHER_SHORT
                "SP_O2" -> return R.string.SP_O2_SHORT
                "BLOOD_PRESSURE" -> return R.string.BLOOD_PRESSURE_SHORT
                "BLOOD_GLUCOSE" -> return R.string.BLOOD_GLUCOSE_SHORT
                "OXIMETER_SATURATION" -> return R.string.SP_O2_SHORT
                "LAB_RESULTS" -> return R.string.LAB_RESULTS_SHORT

            }
            return -1
        }

        fun examTitle(context: Context, examType: String): String {
            // No attachment is passed, so EAR always resolves to the generic ear title here.
            val id = examTitleRes(examType)
            if (id > 0) {
                return context.getTytoString(id)
            }
            // Unknown types are shown as their raw name with underscores turned into spaces, e.g.
            // "NEW_EXAM" becomes "NEW EXAM".
            return examType.replace('_', ' ')
        }

        /**
         * Returns null instead of throwing when the text is not a number, e.g. "" or "abc"; with a
         * config, the parsed value is rounded to its decimal places.
         */
        fun parseFloat(value: String, inputConfig: EEInputConfig?): Float? {
            try {
                val parsedFloat =
                    if (inputConfig == null) {
                        // Without a config, the value is returned exactly as parsed.
                        value.toFloat()
                    } else if (inputConfig.decimalPlaces >= 0) {
                        // round to the configured number of decimal places
                        val k = 10.0f.pow(inputConfig.decimalPlaces)
                        (value.toFloat() * k).roundToInt() / k
                    } else value.toFloat()

                // With decimalPlaces 1, "36.66" gives 366.6, which rounds to 367, divided by 10
                // gives 36.7; with 0 places k is 1, so "72.5" rounds up to 73.
                return parsedFloat
            } catch (e: NumberFormatException) {
                // Only NumberFormatException is caught; anything else thrown during parsing or
                // rounding propagates to the caller.
                return null
            }
        }

        /**
         * Turns a stored Float back into display text; a null value always gives an empty string.
         */
        fun parseStoredValueToString(value: Float?, inputConfig: EEInputConfig?): String {
            if (inputConfig == null) {
                // Without a config, Float.toString is used as is, so 70f shows as "70.0".
                return value?.toString() ?: ""
            }

            // if no decimal places, we are dealing with integer value, so we should present it as correct integer
            if (inputConfig.decimalPlaces == 0) {
                // toInt truncates toward zero, e.g. 72.9 shows as "72", though values rounded by
                // parseFloat with 0 places are already whole.
                return value?.toInt()?.toString() ?: ""
            }

            // if float value is actually decimal, we should pass it as is
            // if float value is actually integer convert it to int to remove floating part
            return if (value != null && value == value.toInt().toFloat()) {
                // A whole value drops its fraction, e.g. 80f shows as "80", while 36.6f keeps its
                // decimals.
                value.toInt().toString()
            } else {
                value?.toString() ?: ""
            }
        }
    }
}

/**
 * Unlike examTitle, an unknown type yields an empty string rather than the type name.
 */
fun Context.getTitleString(type: String): String {
    val stringRes = ExternalExam.examTitleRes(type)
    return if (stringRes != -1) this.getTytoString(stringRes) else ""
}
