/*
 * Configures the SpO2 saturation entry as a single unlabeled field in percent, with optional photo
 * attachments and no second input. validateInputs checks only input1 against 1..100. input2 is
 * ignored, and its flag is always reported as true.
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

class SaturationSpO2ExamConfig(val context: Context) : BaseExternalExamConfig() {

  companion object {
    const val SATURATION_MIN = 1
    const val SATURATION_MAX = 100
  }

  override fun eeType() = "SP_O2"

  override fun eeUnit() = "%"

  override fun eeLocalizedUnit() = context.getTytoString(R.string.external_exam_saturation_spo2_unit)

  override var showRepeatButton = false

  override var inputEnabled = true

  override val analyticsEventName: IAnalyticsActionNames = AnalyticsActionNames.SP_O2

  override fun getUrl() = "tyto://external_exam?extra_screen=SPO2"

  override fun title() = ExternalExam.examTitle(context, eeType())
  override fun examIconResourceId() = ExternalExam.examIconRes(eeType())

  /**
   * An empty label and a null second config produce a one-field screen.
   */
  override fun inputsConfig() = Pair(
    EEInputConfig("", this.eeLocalizedUnit(), -1, inputEnabled),
    null
  )

  override fun validateInputs(input1: String?, input2: String?): InputsValidationError? {
    val errorMessage = StringBuilder(128)
    var isValid1 = false
    var isValid2 = true

    try {
      // Null becomes 0, which is outside 1..100, so an absent value gets the range message rather
      // than a separate missing message. toFloat throws on empty or non-numeric text.
      var input1Int = (input1?.toFloat() ?: 0F)
      // Example: "97" passes and the method returns null, while "101" adds the range message.
      isValid1 = input1Int in SATURATION_MIN.toFloat()..SATURATION_MAX.toFloat()

      if (!isValid1) {
        errorMessage.append(context.getTytoString(R.string.VALUES_BETWEEN_RANGE, *arrayOf(SATURATION_MIN.toString(), SATURATION_MAX.toString())))
        errorMessage.append("\n")
      }

    } catch (e: NumberFormatException) {
      errorMessage.append(context.getTytoString(R.string.PLEASE_ENTER_NUMBER))
      // The flag is set back to true so that only the message marks the problem. The result is
      // still an error because the message is not empty.
      isValid1 = true
    }

    return if (isValid1 && errorMessage.toString().isEmpty()) null
    else InputsValidationError(isValid1, isValid2, errorMessage.toString())
  }

  /**
   * Only the first field counts, because it is the only input.
   */
  override fun hasEnteredData(input1: String?, input2: String?) =
    !input1.isNullOrEmpty()

  override fun getAttachOptions() =
    EnumSet.of(AttachOption.TAKE_PICTURE, AttachOption.PHOTO_GALLERY)
  override fun attachmentRequired() = false

  override fun getHint(): String? = null

  override fun multipleAttachmentMode() = false
}
