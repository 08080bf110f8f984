/*
 * Configures the pulse oximetry entry, with SpO2 in percent as the first field and heart rate as
 * the second, each with its own localized unit, plus optional photo attachments. validateInputs
 * parses both strings and checks each against its own range. It reports missing fields by testing
 * for null, and returns an InputsValidationError for any message or false flag, otherwise null.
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

class PulseOximeterExamConfig(val context: Context) : BaseExternalExamConfig() {

  companion object {
    /**
     * Inclusive bounds: saturation 1..100 percent, pulse rate 30..350.
     */
    const val SATURATION_MIN = 1;
    const val SATURATION_MAX = 100;
    const val PULSE_RATE_MIN = 30;
    const val PULSE_RATE_MAX = 350;
  }

  override fun eeType() = "OXIMETER"
  override fun eeUnit() = "%"
  override fun eeLocalizedUnit() = context.getTytoString(R.string.SPO2_INPUT_UNIT)
  /**
   * Supplies the heart rate unit used by the second input below.
   */
  override fun eeLocalizedSecondUnitOrEmpty() = context.getTytoString(R.string.HEART_RATE_INPUT_UNIT)
  override var showRepeatButton = false
  override var inputEnabled = true
  override val analyticsEventName: IAnalyticsActionNames = AnalyticsActionNames.PULSE_OXIMETER

  override fun getUrl() = "tyto://external_exam?extra_screen=OXIMETER"
  /**
   * The title comes from a fixed string resource rather than from ExternalExam.examTitle.
   */
  override fun title() = context.getTytoString(R.string.PULSE_OXIMETRY)
  override fun examIconResourceId() = ExternalExam.examIconRes(eeType())

  override fun inputsConfig() = Pair(
    EEInputConfig(context.getTytoString(R.string.SPO2_INPUT_TITLE), this.eeLocalizedUnit(), -1, inputEnabled),
    EEInputConfig(context.getTytoString(R.string.HEART_RATE_INPUT_TITLE), this.eeLocalizedSecondUnitOrEmpty(), -1, inputEnabled)
  )

  override fun validateInputs(input1: String?, input2: String?): InputsValidationError? {
    val sb = StringBuilder(128)
    var valid1 =  true
    var valid2 =  true
    var input1Int = -1F
    var input2Int = -1F

    try {
      // toFloat throws NumberFormatException on empty or non-numeric text, while a null string
      // becomes -1.
      input1Int = (input1?.toFloat() ?: -1f)
      input2Int = (input2?.toFloat() ?: -1f)
      val hasBothValues = input1Int >= 0 && input2Int >= 0
      // A missing or negative value fails the range check, but the range message below is only
      // added for values of 0 or more, e.g. "0" or "120" for SpO2.
      valid1 = input1Int in SATURATION_MIN.toFloat()..SATURATION_MAX.toFloat()

      if (!valid1 && input1Int >= 0) {
        sb.append(context.getTytoString(R.string.SPO2_VALUE_BETWEEN_RANGE, *arrayOf(SATURATION_MIN.toString(), SATURATION_MAX.toString())))
        sb.append("\n")
      }

      valid2 = input2Int in PULSE_RATE_MIN.toFloat()..PULSE_RATE_MAX.toFloat()

      if (!valid2 && input2Int >= 0) {
        sb.append(context.getTytoString(R.string.HEART_RATE_VALUE_BETWEEN_RANGE, *arrayOf(PULSE_RATE_MIN.toString(), PULSE_RATE_MAX.toString())))
        sb.append("\n")
      }

      // Missing is tested on the raw string, so a null field gets a missing message, while a typed
      // negative value gets a false flag and no text.
      if (!hasBothValues) {
        if (input1 == null) {
          sb.append(context.getTytoString(R.string.SPO2_NO_VALUE))
          sb.append("\n")
        }

        if (input2 == null) {
          sb.append(context.getTytoString(R.string.HEART_RATE_NO_VALUE))
          sb.append("\n")
        }
      }
    } catch (e: NumberFormatException) {
      // This is reached before any flag is reassigned, so both flags stay true and only this
      // message makes the result an error.
      sb.append(context.getTytoString(R.string.PLEASE_ENTER_NUMBER))
    }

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
