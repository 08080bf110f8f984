/*
 * Configures the blood pressure entry of the external exam flow: two numeric fields, systolic then
 * diastolic, that share one localized unit, plus optional photo attachments. The base class drives
 * the screen through these overrides. validateInputs turns the two raw strings into either null,
 * meaning acceptable, or an InputsValidationError that carries a flag for each field and a
 * newline-joined message.
 */
package com.torbevik.ui.external_exam.exams

import android.content.Context
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.ui.external_exam.AttachOption
import com.torbevik.ui.external_exam.base.BaseExternalExamConfig
import com.torbevik.ui.external_exam.base.EEInputConfig
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.external_exam.base.InputsValidationError
import com.torbevik.ui.helper.getTytoString
import java.util.EnumSet

class OmronBloodPressureExamConfig(val context: Context) : BaseExternalExamConfig() {

  companion object {
    /**
     * Inclusive bounds in mmHg for both fields, converted to Float when compared.
     */
    const val PRESSURE_MIN = 1;
    const val PRESSURE_MAX = 300;
  }

  override fun eeType() = "BLOOD_PRESSURE"
  override fun eeUnit() = "mmHg"
  override fun eeLocalizedUnit() = context.getTytoString(R.string.omron_mmhg)
  override var showRepeatButton = false
  override var inputEnabled = true
  override val analyticsEventName: IAnalyticsActionNames = AnalyticsActionNames.BLOOD_PRESSURE
  override fun getUrl() = "tyto://external_exam?extra_screen=BLOOD_PRESSURE"

  override fun title() = ExternalExam.examTitle(context, eeType())
  override fun examIconResourceId() = ExternalExam.examIconRes(eeType())

  /**
   * Both fields read inputEnabled when this is called, so changing that var only affects configs
   * built afterwards.
   */
  override fun inputsConfig() = Pair(
    EEInputConfig(context.getTytoString(R.string.KEY_SYSTOLIC), eeLocalizedUnit(), -1, inputEnabled),
    EEInputConfig(context.getTytoString(R.string.KEY_DIASTOLIC), eeLocalizedUnit(), -1, inputEnabled)
  )

  override fun validateInputs(input1: String?, input2: String?): InputsValidationError? {
    val sb = StringBuilder(128)
    var valid1 = true
    var valid2 = false

    try {
      // -1 marks a missing value
      var input1Int = (input1?.toFloatOrNull() ?: -1F)
      var input2Int = (input2?.toFloatOrNull() ?: -1F)
      // A missing value keeps its flag true, while 0 or 301 fails and adds the range message
      // below.
      valid1 = input1Int in PRESSURE_MIN.toFloat()..PRESSURE_MAX.toFloat() || input1Int == -1F
      valid2 = input2Int in PRESSURE_MIN.toFloat()..PRESSURE_MAX.toFloat() || input2Int == -1F
      // Example: "120" and "80" pass every check below, and the method returns null.
      val hasBothValues = (input1Int > -1) && (input2Int > -1)

      if (!valid1 || !valid2) {
        sb.append(context.getTytoString(R.string.VALUES_BETWEEN_RANGE, *arrayOf(PRESSURE_MIN.toString(), PRESSURE_MAX.toString())))
        sb.append("\n")
      }

      // A systolic value at or below the diastolic one, e.g. "80" and "120", adds the compare
      // message and marks both fields invalid.
      if (input1Int <= input2Int && input1Int >= 0 && input2Int >= 0) {
        if (hasBothValues) {
          sb.append(context.getTytoString(R.string.BLOOD_PRESSURE_COMPARE_MESSAGE))
          sb.append("\n")
          valid1 = false
          valid2 = false
        }
      }

      // A missing field keeps its flag true but adds its own message, so the result is still an
      // error.
      if (!hasBothValues) {
        if (input1Int == -1F) {
          sb.append(context.getTytoString(R.string.blood_pressure_no_systolic_value))
          sb.append("\n")
        }

        if (input2Int == -1F) {
          sb.append(context.getTytoString(R.string.blood_pressure_no_diastolic_value))
          sb.append("\n")
        }
      }
    } catch (e: NumberFormatException) {
      sb.append(context.getTytoString(R.string.PLEASE_ENTER_NUMBER))
    }

    // Any message forces an error even when both flags are true.
    return if (valid1 && valid2 && sb.toString().isEmpty()) null
    else InputsValidationError(valid1, valid2, sb.toString())
  }

  override fun hasEnteredData(input1: String?, input2: String?) =
    !input1.isNullOrEmpty() || !input2.isNullOrEmpty()

  override fun getAttachOptions() =
    EnumSet.of(AttachOption.TAKE_PICTURE, AttachOption.PHOTO_GALLERY)

  override fun attachmentRequired() = false
  override fun multipleAttachmentMode() = false

  override fun getHint(): String? = null
}
