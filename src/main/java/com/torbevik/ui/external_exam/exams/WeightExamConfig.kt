/*
 * Configures the weight external exam with one numeric input whose stored unit, localized label
 * and upper bound follow a kg/lbs choice. That choice starts from the measurement preferences and
 * can be replaced through setEeUnit, which also keeps the exact string eeUnit then reports.
 * validateInputs parses the first value and checks it against WEIGHT_MIN and the limit for the
 * current unit, returning null when it passes.
 */
package com.torbevik.ui.external_exam.exams

import android.content.Context

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.models.WeightUnit
import com.torbevik.ui.exam.attachments.cell.AttachmentCell
import com.torbevik.ui.external_exam.AttachOption
import com.torbevik.ui.external_exam.base.BaseExternalExamConfig
import com.torbevik.ui.external_exam.base.DynamicExternalExamConfig
import com.torbevik.ui.external_exam.base.EEInputConfig
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.external_exam.base.InputsValidationError
import com.torbevik.ui.external_exam.interfaces.MeasurementSystemPreferences
import com.torbevik.ui.helper.getTytoString

import java.util.EnumSet

class WeightExamConfig(
    val context: Context,
    measurementSystemPreferences: MeasurementSystemPreferences?
) : BaseExternalExamConfig(), DynamicExternalExamConfig {

    override var inputEnabled: Boolean = true

    override var showRepeatButton: Boolean = false

    override val analyticsEventName: IAnalyticsActionNames = AnalyticsActionNames.WEIGHT

    companion object {
        const val WEIGHT_MIN: Int = 1
        const val WEIGHT_MAX_KGS: Int = 250
        const val WEIGHT_MAX_LBS: Int = 500
    }

    // region DynamicExternalExamConfig
    private var overriddenUnit: String? = null
    /**
     * Kilograms unless the preferences name LBS, so null preferences also mean kilograms.
     */
    private var isShowInKgs: Boolean = measurementSystemPreferences?.weightUnit != WeightUnit.LBS

    /**
     * Only the exact string "kg" selects kilograms; "KG" or "kgs" switch to the pounds label and
     * the 500 limit, while eeUnit still returns the string as given.
     */
    override fun setEeUnit(unit: String) {
        overriddenUnit = unit
        isShowInKgs = unit == "kg"
    }
    // endregion

override fun eeType(): String = "WEIGHT"

    override fun eeLocalizedUnit(): String =
        if (isShowInKgs) {
            AttachmentCell.getLocalizedWeight(WeightUnit.KG)
        } else {
            AttachmentCell.getLocalizedWeight(WeightUnit.LBS)
        }

    override fun eeUnit(): String {
        // A unit set through setEeUnit takes precedence over the kg/lbs choice.
        overriddenUnit?.let { return it }

        return if (isShowInKgs) {
            "kg"
        } else {
            "lbs"
        }
    }

    override fun getUrl(): String = "tyto://external_exam?extra_screen=WEIGHT"

    override fun title(): String {
        return ExternalExam.examTitle(context, eeType())
    }

    override fun examIconResourceId(): Int {
        return ExternalExam.examIconRes(eeType())
    }

    /**
     * A single input with an empty title and the current unit label; the second slot is null.
     */
    override fun inputsConfig(): Pair<EEInputConfig, EEInputConfig?> =
        Pair(EEInputConfig("", eeLocalizedUnit(), -1, inputEnabled), null)

    /**
     * Bounds are inclusive: in kg, 250 passes and 250.5 fails; in lbs the limit is 500. A null
     * value becomes 0 and fails the minimum of 1 with a range message, while text such as "abc"
     * makes toFloat throw and yields the number prompt instead. The second flag is always true, as
     * no second input is checked.
     */
    override fun validateInputs(value1: String?, value2: String?): InputsValidationError? {
        val maxLimit = if (isShowInKgs) WEIGHT_MAX_KGS else WEIGHT_MAX_LBS
        val errorMessages: StringBuilder = StringBuilder(128)
        return try {
            val value1ValidationError = (value1?.toFloat() ?: 0f) in WEIGHT_MIN.toFloat()..maxLimit.toFloat()

            if (!value1ValidationError) {
                errorMessages.append(context.getTytoString(R.string.VALUES_BETWEEN_RANGE, WEIGHT_MIN.toString(), maxLimit.toString()))
                    .append("\n")
            }
            if (value1ValidationError && errorMessages.toString().isEmpty()) {
                null
            } else InputsValidationError(value1ValidationError, true, errorMessages.toString())
        } catch (e: NumberFormatException) {
            errorMessages.append(context.getTytoString(R.string.PLEASE_ENTER_NUMBER))
            // An unparsable value marks the first input invalid, as the out-of-range path does.
            InputsValidationError(false, true, errorMessages.toString())
        }
    }

    /**
     * Only the first field counts; value2 is ignored.
     */
    override fun hasEnteredData(value1: String?, value2: String?): Boolean = !value1.isNullOrEmpty()

    override fun getAttachOptions(): EnumSet<AttachOption> = EnumSet.of(AttachOption.TAKE_PICTURE, AttachOption.PHOTO_GALLERY)

    override fun attachmentRequired(): Boolean = false

    override fun getHint(): String? = null

    override fun multipleAttachmentMode(): Boolean {
        return false
    }
}
