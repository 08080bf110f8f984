/*
 * Configures the free-form "other" external exam, which has no input fields and relies on
 * attachments alone. Because inputsConfig is null, validateInputs always returns null and
 * hasEnteredData always returns false, so the attached files carry all of the exam data.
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

/**
 * Declared open, so subclasses can replace any of these defaults.
 */
open class OtherExamConfig(val context: Context) : BaseExternalExamConfig() {
  override fun eeType() = "OTHER"
  override fun inputsConfig(): Pair<EEInputConfig, EEInputConfig?>? = null
  override fun getUrl() = "tyto://external_exam?extra_screen=OTHER"
  override var showRepeatButton = false
  override var inputEnabled = true
  override val analyticsEventName: IAnalyticsActionNames = AnalyticsActionNames.OTHER
  override fun title() = ExternalExam.examTitle(context, eeType())
  override fun examIconResourceId() = ExternalExam.examIconRes(eeType())
  override fun validateInputs(input1: String?, input2: String?): InputsValidationError? = null
  override fun hasEnteredData(input1: String?, input2: String?) = false
  override fun getHint() = context.getTytoString(R.string.KEY_ATTACH_DATA)
  /**
   * This is the widest attach set in these configs: video and PDF uploads are added to camera and
   * gallery.
   */
  override fun getAttachOptions() = EnumSet.of(
    AttachOption.TAKE_PICTURE,
    AttachOption.PHOTO_GALLERY,
    AttachOption.UPLOAD_VIDEO,
    AttachOption.UPLOAD_PDF
  )

  /**
   * Together with multipleAttachmentMode, this means the user must attach something and may attach
   * several files.
   */
  override fun attachmentRequired() = true
  override fun multipleAttachmentMode() = true
}
