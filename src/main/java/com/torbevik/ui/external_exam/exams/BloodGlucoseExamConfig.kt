/*
 * Configures the blood glucose exam: one numeric input whose unit, mg/dL or mmol/L, follows the
 * user's preferences, with optional photo attachments. validateInputs checks the typed value
 * against the range for that unit and builds the message shown to the user. The remaining members
 * supply the type key, deep link, title, icon, analytics name and attach options.
 */
package com.torbevik.ui.external_exam.exams

import android.content.Context
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.models.ConcentrationUnit
import com.torbevik.ui.external_exam.AttachOption
import com.torbevik.ui.external_exam.base.BaseExternalExamConfig
import com.torbevik.ui.external_exam.base.EEInputConfig
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.external_exam.base.InputsValidationError
import com.torbevik.ui.external_exam.interfaces.MeasurementSystemPreferences
import com.torbevik.ui.helper.getTytoString
import java.util.EnumSet

class BloodGlucoseExamConfig(
    val context: Context,
    measurementSystemPreferences: MeasurementSystemPreferences?
) : BaseExternalExamConfig() {

    /**
     * The init block overwrites this value. Missing preferences, or any unit other than MG, select
     * mmol/L.
     */
    private var isShowConcentrationInMass: Boolean = true

    init {
        isShowConcentrationInMass =
            measurementSystemPreferences?.bloodGlucoseUnit == ConcentrationUnit.MG
    }

    override fun eeType() = "BLOOD_GLUCOSE"

    override fun eeLocalizedUnit() = eeUnit()

    override fun eeUnit(): String {
        return if (isShowConcentrationInMass) {
            "mg/dL"
        } else {
            "mmol/L"
        }
    }

    override fun getUrl() = "tyto://external_exam?extra_screen=BLOOD_GLUCOSE"

    override fun title(): String {
        return ExternalExam.examTitle(context, eeType())
    }

    override fun examIconResourceId() = ExternalExam.examIconRes(eeType())

    override fun inputsConfig(): Pair<EEInputConfig, EEInputConfig?> {
        // A single input with an empty label and the current unit; there is no second input.
        return Pair(
            EEInputConfig("", eeLocalizedUnit(), -1, inputEnabled), null
        )
    }

    /**
     * Only value1 is checked. The method returns null when the value is valid and an
     * InputsValidationError otherwise.
     */
    override fun validateInputs(value1: String?, value2: String?): InputsValidationError? {
        val messageBuilder = StringBuilder(128)
        // True when the value is in range or could not be parsed as a number
        var isValueInRange: Boolean

        try {
            isValueInRange = false
            // Example: in mg/dL the bounds are 20.0 to 600.0, so 15 fails and the message is built
            // from "20.0" and "600.0". In mmol/L the bounds are 0.0 to 34.0.
            val min = (if (isShowConcentrationInMass) GLUCOSE_MASS_MIN else GLUCOSE_MOLAR_MIN).toFloat()
            val max = (if (isShowConcentrationInMass) GLUCOSE_MASS_MAX else GLUCOSE_MOLAR_MAX).toFloat()

            // A null value counts as 0, which fails in mg/dL (below 20) but passes in mmol/L. Text
            // that is not a number, such as "abc", makes toFloat throw NumberFormatException.
            val glucoseValue = value1?.toFloat() ?: 0.0f

            isValueInRange = glucoseValue in min..max
            if (!isValueInRange) {
                messageBuilder.append(
                    context.getTytoString(
                        R.string.VALUES_BETWEEN_RANGE,
                        min.toString(), max.toString()
                    )
                )
                    .append("\n")
            }
        } catch (nfe: NumberFormatException) {
            messageBuilder.append(context.getTytoString(R.string.PLEASE_ENTER_NUMBER))
            // A parse failure is reported with the range flag set to true, so the resulting error
            // carries only the prompt to enter a number.
            isValueInRange = true
        }

        return if (isValueInRange && messageBuilder.isEmpty()) {
            null
        } else {
            // An out-of-range value returns false with the range text. Unparseable input returns
            // true with the number prompt.
            InputsValidationError(isValueInRange, true, messageBuilder.toString())
        }
    }

    override var inputEnabled: Boolean = true

    override fun attachmentRequired() = false

    override fun hasEnteredData(value1: String?, value2: String?): Boolean {
        // Only the first field is checked for entered data.
        return !(value1.isNullOrEmpty())
    }

    override var showRepeatButton: Boolean = false

    override val analyticsEventName: IAnalyticsActionNames = AnalyticsActionNames.BLOOD_GLUCOSE

    override fun getAttachOptions(): EnumSet<AttachOption> = EnumSet.of(
        AttachOption.TAKE_PICTURE, AttachOption.PHOTO_GALLERY
    )


    override fun getHint(): String? {
        return null
    }

    override fun multipleAttachmentMode() = false

    /**
     * Bounds for each unit; isShowConcentrationInMass picks the mass pair (mg/dL) or the molar
     * pair (mmol/L).
     */
    companion object {
        const val GLUCOSE_MASS_MIN = 20
        const val GLUCOSE_MASS_MAX = 600
        const val GLUCOSE_MOLAR_MIN = 0
        const val GLUCOSE_MOLAR_MAX = 34
    }
}
