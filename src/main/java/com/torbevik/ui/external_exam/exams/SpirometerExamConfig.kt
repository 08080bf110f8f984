/*
 * Configures the spirometry external exam: two manual inputs (PEF in L/min, FEV1 in L), their
 * range checks, attachment options and the step flow opened for the exam. validateInputs parses
 * both strings, checks each against the companion bounds and gathers every localized message into
 * one InputsValidationError, returning null only when both pass. getAction runs a flow on the
 * parent step's model and moves the parent forward or back depending on how that flow ended.
 */
package com.torbevik.ui.external_exam.exams

import android.content.Context

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.exam.ExternalExamsStep
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.step.Step
import com.torbevik.ui.ethnicity.HeightAndEthnicityStep
import com.torbevik.ui.external_exam.AttachOption
import com.torbevik.ui.external_exam.base.EEInputConfig
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.external_exam.base.ExternalExamConfig
import com.torbevik.ui.external_exam.base.InputsValidationError
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.medm.PrepareForSpirometryStep

import java.util.EnumSet

class SpirometerExamConfig(val context: Context) : ExternalExamConfig {

    override var inputEnabled: Boolean = true

    override var showRepeatButton: Boolean = false

    override val analyticsEventName: IAnalyticsActionNames = AnalyticsActionNames.SPIROMETER

    override fun eeType(): String = "SPIROMETRY"

    companion object {
        const val PEF_MIN: Int = 0
        const val PEF_MAX: Int = 960
        const val FEV1_MIN: Int = 0
        const val FEV1_MAX: Int = 10

        /**
         * Clamps negatives to zero and leaves other values unchanged, e.g. -3 becomes 0 and 12
         * stays 12.
         */
        fun normalizeValues(value: Int): Int {
            return if (value < 0) 0 else value
        }
    }

    override fun eeUnit(): String = "L/min"

    override fun eeLocalizedSecondUnitOrEmpty(): String = context.getTytoString(R.string.KEY_SPIROMETER_FEV1_UNIT)

    override fun eeSecondUnitOrEmpty(): String = "L"

    override fun getUrl(): String = ""

    override fun eeLocalizedUnit(): String = context.getTytoString(R.string.KEY_SPIROMETER_PEF_UNIT)

    override fun title(): String {
        return ExternalExam.examTitle(context, eeType())
    }

    override fun examIconResourceId(): Int {
        return ExternalExam.examIconRes(eeType())
    }

    /**
     * The first input takes the PEF title and unit, the second the FEV1 ones; both copy
     * inputEnabled as it is when this is called.
     */
    override fun inputsConfig(): Pair<EEInputConfig, EEInputConfig> = Pair(
        EEInputConfig(
            context.getTytoString(R.string.KEY_SPIROMETER_PEF_UNIT_TITLE),
            eeLocalizedUnit(),
            1,
            inputEnabled
        ),
        EEInputConfig(
            context.getTytoString(R.string.KEY_SPIROMETER_FEV1_UNIT_TITLE),
            eeLocalizedSecondUnitOrEmpty(),
            2,
            inputEnabled
        )
    )

    /**
     * Each flag passed to InputsValidationError is true when its value lies within bounds; a range
     * message is added only for a non-negative value outside them, a missing message only when the
     * value is exactly -1.
     */
    override fun validateInputs(value1: String?, value2: String?): InputsValidationError? {
        val errorMessages: StringBuilder = StringBuilder(128)
        var value1ValidationError = true
        var value2ValidationError = true

        try {
            // -1 marks a missing or unparsable value
            val pef = value1?.toFloatOrNull() ?: -1f
            val fev1 = value2?.toFloatOrNull() ?: -1f
            val enteredBothValues = pef >= 0f && fev1 >= 0f

            value1ValidationError = PEF_MIN.toFloat() <= pef && pef <= PEF_MAX.toFloat()
            value2ValidationError = FEV1_MIN.toFloat() <= fev1 && fev1 <= FEV1_MAX.toFloat()

            // Example: PEF "1000" with FEV1 empty gives pef 1000 and fev1 -1, so the PEF range
            // message is added here, no FEV1 range message follows because fev1 is negative, and
            // the FEV1 missing message is added below.
            if (!value1ValidationError && pef >= 0f) {
                errorMessages.append(context.getTytoString(R.string.VALUES_BETWEEN_RANGE, PEF_MIN.toString(), PEF_MAX.toString()))
                    .append("\n")
            }
            if (!value2ValidationError && fev1 >= 0f) {
                errorMessages.append(context.getTytoString(R.string.VALUES_BETWEEN_RANGE, FEV1_MIN.toString(), FEV1_MAX.toString()))
                    .append("\n")
            }
            // A negative entry other than -1, such as "-5", clears its flag but adds neither
            // message, so the result can carry an empty text.
            if (!enteredBothValues) {
                if (pef == -1f) errorMessages.append(context.getTytoString(R.string.SPIROMETER_NO_PEF_VALUE)).append("\n")
                if (fev1 == -1f) errorMessages.append(context.getTytoString(R.string.SPIROMETER_NO_FEV1_VALUE)).append("\n")
            }
        } catch (e: NumberFormatException) {
            errorMessages.append(context.getTytoString(R.string.PLEASE_ENTER_NUMBER))
        }

        return if (value1ValidationError && value2ValidationError && errorMessages.toString().isEmpty()) {
            null
        } else InputsValidationError(value1ValidationError, value2ValidationError, errorMessages.toString())
    }

    /**
     * True when either field holds any text, even if it is not a number.
     */
    override fun hasEnteredData(value1: String?, value2: String?): Boolean = !(value1.isNullOrEmpty() && value2.isNullOrEmpty())

    override fun getAttachOptions(): EnumSet<AttachOption> = EnumSet.of(AttachOption.TAKE_PICTURE, AttachOption.PHOTO_GALLERY)

    override fun attachmentRequired(): Boolean = false

    /**
     * Height and ethnicity runs only when the user's privileges enable the pre-spirometer form,
     * then preparation, then the exam entry step, all sharing the parent step's model.
     */
    override fun getAction(): (Step) -> Unit = { parentStep ->
        flowBuilder {
            if (TorbeVikApplication.instance.settingsManager.getUserPrivileges().enablePreSpirometerForm) {
                step { HeightAndEthnicityStep() }
            }
            step { PrepareForSpirometryStep() }
            step { ExternalExamsStep() }
        }.runFlow(parentStep.model) { _, reason ->
            parentStep.model.remove("FlowModelConsts_EXTERNAL_EXAM_OPEN_URL")

            // A completed flow advances the parent; any other end discards when the parent is an
            // ExternalExamsStep and otherwise goes back.
            if (reason == FlowEndReason.COMPLETED) {
                parentStep.onNext()
            } else {
                (parentStep as? ExternalExamsStep)?.onDiscard() ?: parentStep.onBack()
            }
        }
    }

    override fun getHint(): String? = null

    override fun multipleAttachmentMode(): Boolean {
        return false
    }
}
