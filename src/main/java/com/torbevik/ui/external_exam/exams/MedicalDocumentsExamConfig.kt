/*
 * Configures the medical documents exam the same way as lab results: no input fields, several
 * attachments allowed from the camera, gallery or PDF, and a hint to attach data. This class
 * leaves inputEnabled and showRepeatButton to OtherExamConfig.
 */
package com.torbevik.ui.external_exam.exams

import android.content.Context
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.ui.external_exam.AttachOption
import com.torbevik.ui.external_exam.base.EEInputConfig
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoString
import java.util.EnumSet

class MedicalDocumentsExamConfig(context: Context) : OtherExamConfig(context) {
    /**
     * The type key is singular, while the screen name in getUrl is plural, so neither string can
     * be derived from the other.
     */
    override fun eeType() = "MEDICAL_DOCUMENT"

    override fun multipleAttachmentMode() = true

    override fun getUrl() = "tyto://external_exam?extra_screen=MEDICAL_DOCUMENTS"

    override fun inputsConfig(): Pair<EEInputConfig, EEInputConfig?>? = null

    /**
     * Returns false for any values, because there are no fields to fill.
     */
    override fun hasEnteredData(value1: String?, value2: String?) = false

    override fun title(): String = ExternalExam.examTitle(context, eeType())

    override fun examIconResourceId(): Int = ExternalExam.examIconRes(eeType())

    override fun getHint(): String = context.getTytoString(R.string.KEY_ATTACH_DATA)

    override val analyticsEventName: IAnalyticsActionNames = AnalyticsActionNames.MEDICAL_DOCUMENT

    override fun getAttachOptions(): EnumSet<AttachOption> =
        EnumSet.of(AttachOption.TAKE_PICTURE, AttachOption.PHOTO_GALLERY, AttachOption.UPLOAD_PDF)
}
